package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

// SKELETON: compiles only; its issue fills it.
public class PhotoSorterView extends View {
    public static ArrayList<Drawable> images = new ArrayList<>();
    public static boolean isSaving;

    public PhotoSorterView(Context context, AttributeSet attrs, RelativeLayout border1, RelativeLayout border2, RelativeLayout border3, int mode) {
        super(context, attrs);
    }

    public void addImage(Context context, Drawable drawable) {
        images.add(drawable);
    }

    public void setFrameDrawable(Context context, Drawable drawable, int index) {
        images.set(index, drawable);
    }
}
