/*
 * Adapts a list of drawable resource ids for a Gallery. getView shows each id in a 48 dp square
 * ImageView and fills the background of the item at selectedPosition with the selected colour.
 * setSelectedPosition only stores the index; the highlight moves once the list rebuilds its item
 * views.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.R;

import java.util.ArrayList;

/**
 * Thumbnails of a brush panel list; the one at the selected position is framed in the
 * highlight colour.
 */
public class BrushStyleAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> thumbnails;
    /**
     * Defaults to 0, so the first thumbnail is highlighted until another position is set.
     */
    public int selectedPosition;

    public BrushStyleAdapter(Context context, ArrayList<Integer> thumbnails) {
        this.context = context;
        this.thumbnails = thumbnails;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return thumbnails.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbnails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is an ImageView; anything else is replaced by a new
        // one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // At density 3.0 this gives 144 pixels on each side.
        int size = (int) (context.getResources().getDisplayMetrics().density * 48);
        imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(4, 4, 4, 4);
        imageView.setImageResource(thumbnails.get(position));
        // The background is set in both cases, because a recycled view may still carry the
        // highlight from another position.
        imageView.setBackgroundColor(position == selectedPosition
                ? context.getResources().getColor(R.color.selected) : Color.TRANSPARENT);
        return imageView;
    }
}
