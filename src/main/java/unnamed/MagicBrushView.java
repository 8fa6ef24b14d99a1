package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activty_EditImage;

/**
 * Magic brush: a finger stroke stamps the editor's four sticker bitmaps (stickerTop,
 * stickerMiddle, stickerLeft, stickerRight, in turn) along its path onto the view's own bitmap.
 * touchCount counts the strokes and drawCount the stamps; both are static, so the editor resets
 * them for every instance.
 */
public class MagicBrushView extends View {
    public static int touchCount;
    public static int drawCount;

    public boolean isTouch = true;
    public Bitmap layer;
    public Canvas layerCanvas;
    public float lastX;
    public float lastY;

    public MagicBrushView(Context context) {
        super(context);
    }

    // "false" stops the view taking touches; any other value lets it take them again.
    public void setIs_touch(String isTouch) {
        this.isTouch = !"false".equals(isTouch);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouch || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchCount++;
            stamp(x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // One stamp per spacing step along the path, so slow and fast strokes look alike.
            float spacing = 30 * getResources().getDisplayMetrics().density;
            float dx = x - lastX;
            float dy = y - lastY;
            int steps = (int) (Math.hypot(dx, dy) / spacing);
            float startX = lastX;
            float startY = lastY;
            for (int step = 1; step <= steps; step++) {
                stamp(startX + dx * step / steps, startY + dy * step / steps);
            }
        }
        return true;
    }

    public void stamp(float x, float y) {
        if (layer == null) {
            layer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
        }
        Bitmap[] stickers = {LOVE_Activty_EditImage.stickerTop, LOVE_Activty_EditImage.stickerMiddle,
                LOVE_Activty_EditImage.stickerLeft, LOVE_Activty_EditImage.stickerRight};
        Bitmap sticker = stickers[drawCount % stickers.length];
        lastX = x;
        lastY = y;
        if (sticker == null) {
            return;
        }
        layerCanvas.drawBitmap(sticker, x - sticker.getWidth() / 2f, y - sticker.getHeight() / 2f, null);
        drawCount++;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }
}
