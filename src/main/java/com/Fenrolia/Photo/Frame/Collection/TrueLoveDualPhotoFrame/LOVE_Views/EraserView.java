package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_EraseImage;

import java.util.ArrayList;

/**
 * Background eraser canvas. It edits its own ARGB copy of the photo, shown scaled to fit and
 * centred. The tool comes from LOVE_Activity_EraseImage's static flags at each touch: auto-erase
 * clears the connected region of the touched colour, erase clears a round brush drawn
 * offsetDistance above the finger, draw restores the original pixels under that brush. Each
 * stroke is one undo step, kept as the changed pixels with their old and new values.
 */
public class EraserView extends View {
    public final int width;
    public final int height;
    public final int[] original;
    public final int[] pixels;
    public final int[] strokeStart;
    public final Bitmap image;
    // Each step holds {indices, before, after}.
    public final ArrayList<int[][]> undoSteps = new ArrayList<>();
    public final ArrayList<int[][]> redoSteps = new ArrayList<>();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF shownRect = new RectF();
    // The screen pushes its slider values only once a slider moves, so these match the sliders'
    // starting positions: brush 30, offset 0 (the screen's own var_offsetDistance), threshold 20.
    public int brushSize = 30;
    public int offsetDistance = 0;
    public int threshold = 20;
    public boolean stroking;
    public boolean showBrush = true;
    public float lastX;
    public float lastY;

    public EraserView(Context context, Bitmap bitmap) {
        super(context);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        original = new int[width * height];
        image.getPixels(original, 0, width, 0, 0, width, height);
        pixels = original.clone();
        strokeStart = new int[pixels.length];
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(2);
        brushPaint.setColor(Color.RED);
    }

    // Scale from bitmap pixels to view pixels; 1 before the view is laid out.
    public float scale() {
        if (getWidth() == 0 || getHeight() == 0) {
            return 1f;
        }
        return Math.min(getWidth() / (float) width, getHeight() / (float) height);
    }

    public void updateShownRect() {
        float s = scale();
        float left = (getWidth() - width * s) / 2f;
        float top = (getHeight() - height * s) / 2f;
        shownRect.set(left, top, left + width * s, top + height * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateShownRect();
        canvas.drawBitmap(image, null, shownRect, bitmapPaint);
        if (stroking && showBrush) {
            canvas.drawCircle(lastX, lastY - offsetDistance, brushSize / 2f, brushPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        updateShownRect();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (LOVE_Activity_EraseImage.isAutoErasing) {
                    startStroke();
                    autoErase(x, y);
                    applyPendingChanges();
                } else if (LOVE_Activity_EraseImage.isErasing || LOVE_Activity_EraseImage.isDrawing) {
                    startStroke();
                    brushLine(x, y, x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroking) {
                    brushLine(lastX, lastY, x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                applyPendingChanges();
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    public void startStroke() {
        System.arraycopy(pixels, 0, strokeStart, 0, pixels.length);
        stroking = true;
    }

    // Dabs the brush along the segment, at most half a radius apart, so fast moves leave no gaps.
    public void brushLine(float x0, float y0, float x1, float y1) {
        float s = scale();
        int radius = Math.round(Math.max(brushSize, 1) / 2f / s);
        float bx0 = (x0 - shownRect.left) / s;
        float by0 = (y0 - offsetDistance - shownRect.top) / s;
        float bx1 = (x1 - shownRect.left) / s;
        float by1 = (y1 - offsetDistance - shownRect.top) / s;
        float length = (float) Math.hypot(bx1 - bx0, by1 - by0);
        int steps = (int) Math.ceil(length / Math.max(radius / 2f, 1f));
        for (int i = 0; i <= steps; i++) {
            float t = steps == 0 ? 1f : i / (float) steps;
            dab((int) Math.floor(bx0 + (bx1 - bx0) * t), (int) Math.floor(by0 + (by1 - by0) * t), radius);
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void dab(int cx, int cy, int radius) {
        boolean restore = !LOVE_Activity_EraseImage.isErasing;
        for (int y = Math.max(cy - radius, 0); y <= Math.min(cy + radius, height - 1); y++) {
            for (int x = Math.max(cx - radius, 0); x <= Math.min(cx + radius, width - 1); x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= radius * radius) {
                    int i = y * width + x;
                    pixels[i] = restore ? original[i] : Color.TRANSPARENT;
                }
            }
        }
    }

    // Clears the 4-connected pixels whose red, green and blue each lie within the threshold of
    // the touched pixel's. A touch outside the photo or on a cleared pixel changes nothing.
    public void autoErase(float x, float y) {
        float s = scale();
        int bx = (int) Math.floor((x - shownRect.left) / s);
        int by = (int) Math.floor((y - shownRect.top) / s);
        if (bx < 0 || by < 0 || bx >= width || by >= height || Color.alpha(pixels[by * width + bx]) == 0) {
            return;
        }
        int target = pixels[by * width + bx];
        int[] stack = new int[pixels.length];
        int top = 0;
        stack[top++] = by * width + bx;
        pixels[by * width + bx] = Color.TRANSPARENT;
        while (top > 0) {
            int i = stack[--top];
            int px = i % width;
            int[] next = {px > 0 ? i - 1 : -1, px < width - 1 ? i + 1 : -1, i - width, i + width};
            for (int n : next) {
                if (n >= 0 && n < pixels.length && Color.alpha(pixels[n]) != 0 && near(pixels[n], target)) {
                    pixels[n] = Color.TRANSPARENT;
                    stack[top++] = n;
                }
            }
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public boolean near(int color, int target) {
        return Math.abs(Color.red(color) - Color.red(target)) <= threshold
                && Math.abs(Color.green(color) - Color.green(target)) <= threshold
                && Math.abs(Color.blue(color) - Color.blue(target)) <= threshold;
    }

    public boolean hasPendingChanges() {
        return stroking;
    }

    // Ends the stroke in progress and records the pixels it changed as one undo step.
    public void applyPendingChanges() {
        if (!stroking) {
            return;
        }
        stroking = false;
        int count = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] != strokeStart[i]) {
                count++;
            }
        }
        if (count == 0) {
            return;
        }
        int[][] step = new int[3][count];
        for (int i = 0, k = 0; i < pixels.length; i++) {
            if (pixels[i] != strokeStart[i]) {
                step[0][k] = i;
                step[1][k] = strokeStart[i];
                step[2][k++] = pixels[i];
            }
        }
        undoSteps.add(step);
        redoSteps.clear();
    }

    public void undo() {
        move(undoSteps, redoSteps, 1);
    }

    public void redo() {
        move(redoSteps, undoSteps, 2);
    }

    // Takes the last step of from, writes its before (1) or after (2) values and keeps it in to.
    public void move(ArrayList<int[][]> from, ArrayList<int[][]> to, int values) {
        if (from.isEmpty()) {
            return;
        }
        int[][] step = from.remove(from.size() - 1);
        for (int k = 0; k < step[0].length; k++) {
            pixels[step[0][k]] = step[values][k];
        }
        to.add(step);
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        invalidate();
    }

    // Called on a tool change: the stroke in progress ends, so the new tool starts afresh.
    public void resetView() {
        applyPendingChanges();
    }

    public void refreshView() {
        invalidate();
    }

    // Hides the brush ring: auto-erase works by a tap, with no stroke for a ring to follow.
    public void enableAutoErase() {
        showBrush = false;
    }

    public void setErasing(boolean erase) {
        showBrush = erase;
    }

    public void setBrushSize(int size) {
        brushSize = size;
    }

    public void setOffsetDistanceSize(int offset) {
        offsetDistance = offset;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public Bitmap getBitmap() {
        return image;
    }
}
