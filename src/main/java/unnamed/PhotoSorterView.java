package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * The photos behind the frame. The first photo fills border1 (the left window) and the second
 * border2 (the right one). Each photo is clipped to its border, so neither covers the other's
 * window. A touched photo follows a drag and scales with a pinch.
 */
public class PhotoSorterView extends View {
    public static ArrayList<Drawable> images = new ArrayList<>();
    public static boolean isSaving;

    public final RelativeLayout border1;
    public final RelativeLayout border2;
    // Centre x, centre y, scale and border rectangle of each photo, in the order of images.
    public final ArrayList<float[]> places = new ArrayList<>();
    public float[] touched;
    public float lastX;
    public float lastY;
    public float lastSpan;

    public PhotoSorterView(Context context, AttributeSet attrs, RelativeLayout border1, RelativeLayout border2, RelativeLayout border3, int mode) {
        super(context, attrs);
        this.border1 = border1;
        this.border2 = border2;
    }

    public void addImage(Context context, Drawable drawable) {
        images.add(drawable);
        invalidate();
    }

    // Replaces the photo at index, keeping its place.
    public void setFrameDrawable(Context context, Drawable drawable, int index) {
        images.set(index, drawable);
        invalidate();
    }

    // Places photos that have no place yet so that they cover their window.
    public void placeNewImages() {
        while (places.size() < images.size()) {
            int index = places.size();
            View border = index == 0 ? border1 : border2;
            Drawable drawable = images.get(index);
            float scale = Math.max(border.getWidth() / (float) Math.max(1, drawable.getIntrinsicWidth()),
                    border.getHeight() / (float) Math.max(1, drawable.getIntrinsicHeight()));
            places.add(new float[]{border.getLeft() + border.getWidth() / 2f, border.getTop() + border.getHeight() / 2f, scale,
                    border.getLeft(), border.getTop(), border.getRight(), border.getBottom()});
        }
    }

    public void setBounds(int index) {
        Drawable drawable = images.get(index);
        float[] place = places.get(index);
        float halfWidth = drawable.getIntrinsicWidth() * place[2] / 2f;
        float halfHeight = drawable.getIntrinsicHeight() * place[2] / 2f;
        drawable.setBounds(Math.round(place[0] - halfWidth), Math.round(place[1] - halfHeight),
                Math.round(place[0] + halfWidth), Math.round(place[1] + halfHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0) {
            return;
        }
        placeNewImages();
        for (int i = 0; i < images.size(); i++) {
            float[] place = places.get(i);
            setBounds(i);
            canvas.save();
            canvas.clipRect(place[3], place[4], place[5], place[6]);
            images.get(i).draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A lifted finger no longer counts, so the photo does not jump when a pinch ends.
        int lifted = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int count = event.getPointerCount() - (lifted < 0 ? 0 : 1);
        float x = 0;
        float y = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                x += event.getX(i) / count;
                y += event.getY(i) / count;
            }
        }
        float span = count != 2 || lifted >= 0 ? 0 : (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                placeNewImages();
                touched = null;
                // The photo drawn last lies on top, so it is the one hit first.
                for (int i = images.size() - 1; i >= 0 && touched == null; i--) {
                    float[] place = places.get(i);
                    setBounds(i);
                    if (images.get(i).getBounds().contains((int) x, (int) y) && x >= place[3] && x < place[5] && y >= place[4] && y < place[6]) {
                        touched = places.get(i);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    touched[0] += x - lastX;
                    touched[1] += y - lastY;
                    if (count > 1 && lastSpan > 0) {
                        touched[2] *= span / lastSpan;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = null;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        return touched != null;
    }
}
