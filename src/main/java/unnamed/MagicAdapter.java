package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

// SKELETON: compiles only; its issue fills it.
public class MagicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnMagicSelectedListener {
        void setStickerToView(int i);
    }

    public MagicAdapter(OnMagicSelectedListener listener, ArrayList<Integer> items) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
