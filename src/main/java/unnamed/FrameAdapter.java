/*
 * Binds FrameItem drawables into ImageView tiles of a RecyclerView and sends taps to the hosting
 * activity. onCreateViewHolder picks the tile shape from the parent's layout manager, so the
 * parent needs a layout manager before any holder is created. onBindViewHolder sets the image and
 * attaches a click listener that looks up the holder's position when the tap happens. The listener
 * interface is checked before the picker class, so an activity that is both gets only
 * setFrameToView.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_ImageTheme;

import java.util.ArrayList;

/**
 * Frame thumbnails. In the picker a tap sets LOVE_Activity_ImageTheme.selectedFrame and opens it;
 * in a screen that is an OnFrameSelectedListener (the editor) a tap calls
 * setFrameToView(position + 1), since the editor's setFrameImage is 1-based.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder> {
    public interface OnFrameSelectedListener {
        void setFrameToView(int i);
    }

    public final Activity activity;
    public final ArrayList<FrameItem> frames;

    public FrameAdapter(Activity activity, ArrayList<FrameItem> frames) {
        this.activity = activity;
        this.frames = frames;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(activity);
        // At density 2.0 the fixed side is 192 pixels.
        int size = (int) (activity.getResources().getDisplayMetrics().density * 96);
        // A tile fills its grid column in the picker; in the editor's horizontal list it has a
        // fixed width.
        boolean horizontal = ((RecyclerView) parent).getLayoutManager().canScrollHorizontally();
        imageView.setLayoutParams(horizontal
                ? new RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(4, 4, 4, 4);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(frames.get(position).getFrameRes());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the position at tap time, instead of capturing the bound position, keeps
                // the index right after items move.
                int tapped = holder.getAdapterPosition();
                // For example, a tap on the third tile (index 2) calls setFrameToView(3).
                if (activity instanceof OnFrameSelectedListener) {
                    ((OnFrameSelectedListener) activity).setFrameToView(tapped + 1);
                } else if (activity instanceof LOVE_Activity_ImageTheme) {
                    // The picker stores the 0-based index itself before opening the frame.
                    LOVE_Activity_ImageTheme.selectedFrame = tapped;
                    ((LOVE_Activity_ImageTheme) activity).openSelectedFrame();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
