package unnamed;

import android.content.Context;
import android.view.View;

// SKELETON: compiles only; its issue fills it.
public class BrushDrawingView extends View {
    public BrushDrawingView(Context context) {
        super(context);
    }

    public void setErase(boolean erase) {
    }

    public void clear() {
    }

    public void setBrushSize(int size) {
    }

    public void setPaintColor(int position) {
    }

    public void useShadowStyle1() {
    }

    public void useShadowStyle2() {
    }

    public void useShadowStyle3() {
    }

    public void useShadowStyle4() {
    }

    public void useShadowStyle5() {
    }

    public void useShadowStyle6() {
    }
}
