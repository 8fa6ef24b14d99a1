/*
 * Shows one icon per sticker category in a RecyclerView. Each bind opens the category's icon path
 * from the app's assets, decodes it and closes the stream. Nothing is cached, so scrolling an icon
 * back into view decodes it again. Taps pass the holder's current position to the listener, which
 * indexes the same categories list.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Sticker category icons of the editor's emoticons tab, read from assets; a tap calls
 * setBackgroundToView(position), which fills the sticker grid with that category.
 */
public class StickerCategoryAdapter extends RecyclerView.Adapter<StickerCategoryAdapter.Holder> {
    public interface OnCategorySelectedListener {
        void setBackgroundToView(int i);
    }

    public final OnCategorySelectedListener listener;
    public final ArrayList<StickerCategory> categories;

    public StickerCategoryAdapter(OnCategorySelectedListener listener, ArrayList<StickerCategory> categories) {
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        // 64 dp in pixels, e.g. 96 px at density 1.5.
        int size = (int) (context.getResources().getDisplayMetrics().density * 64);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(6, 6, 6, 6);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        try {
            InputStream in = imageView.getContext().getAssets().open(categories.get(position).getIconPath());
            // BitmapFactory returns null for data it cannot decode, which leaves the icon blank
            // rather than throwing.
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
            in.close();
        } catch (IOException e) {
            // A missing asset also blanks the view, so a reused holder never keeps the previous
            // category's icon.
            imageView.setImageBitmap(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taken when tapped, not when bound, so it stays right after rows shift.
                listener.setBackgroundToView(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
