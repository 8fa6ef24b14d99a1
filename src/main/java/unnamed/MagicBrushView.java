package unnamed;

import android.content.Context;
import android.view.View;

// SKELETON: compiles only; its issue fills it.
public class MagicBrushView extends View {
    public static int touchCount;
    public static int drawCount;

    public MagicBrushView(Context context) {
        super(context);
    }

    public void setIs_touch(String isTouch) {
    }
}
