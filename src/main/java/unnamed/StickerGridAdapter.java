/*
 * Feeds a grid-style AdapterView from a list of bitmaps. getView reuses the offered convertView
 * when there is one and only builds and sizes a new ImageView otherwise. It sets the bitmap in
 * either case.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker images of one category in the editor's grid; position n is bitmaps.get(n).
 */
public class StickerGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Bitmap> bitmaps;

    public StickerGridAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        return bitmaps.size();
    }

    @Override
    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be one of the ImageViews made below.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int size = (int) (context.getResources().getDisplayMetrics().density * 72);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(6, 6, 6, 6);
        }
        // Set on reused views too, so a recycled cell drops the bitmap of its old position.
        imageView.setImageBitmap(bitmaps.get(position));
        return imageView;
    }
}
