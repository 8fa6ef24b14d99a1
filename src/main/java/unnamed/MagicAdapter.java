/*
 * Turns a list of drawable resource ids into square thumbnails in a RecyclerView, each an
 * ImageView built in code rather than inflated. Binding sets the image and a new click handler,
 * and the handler looks up the holder's position only when the tap happens, then hands it to the
 * listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Thumbnails of the magic brush effects; a tap calls the listener's setStickerToView(position).
 */
public class MagicAdapter extends RecyclerView.Adapter<MagicAdapter.Holder> {
    public interface OnMagicSelectedListener {
        void setStickerToView(int i);
    }

    public final OnMagicSelectedListener listener;
    public final ArrayList<Integer> items;

    public MagicAdapter(OnMagicSelectedListener listener, ArrayList<Integer> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // 56 dp in pixels: at density 2 this is 112 px, and the cast drops any fraction.
        int size = (int) (parent.getResources().getDisplayMetrics().density * 56);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(4, 4, 4, 4);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(items.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time, so a holder reused for another row reports its current row; a
                // holder no longer bound yields RecyclerView.NO_POSITION, which is passed on as
                // is.
                listener.setStickerToView(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
