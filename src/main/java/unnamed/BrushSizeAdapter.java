package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * A BrushStyleAdapter over this list's thumbnails.
 */
public class BrushSizeAdapter extends BrushStyleAdapter {
    public BrushSizeAdapter(Context context, ArrayList<Integer> thumbnails) {
        super(context, thumbnails);
    }
}
