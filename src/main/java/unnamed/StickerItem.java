package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * One sticker of LOVE_Custom_StickerView: its content and the matrix that places it on the view.
 */
public abstract class StickerItem {
    public final Matrix matrix = new Matrix();

    public Matrix getMatrix() {
        return matrix;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    // Draws the content through the matrix onto the view's canvas.
    public abstract void draw(Canvas canvas);

    // The sticker's rectangle as placed on the view.
    public RectF getMappedBounds() {
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bounds);
        return bounds;
    }
}
