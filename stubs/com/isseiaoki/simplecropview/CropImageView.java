// Stand-in for the crop view of the SimpleCropView library (not served): shows a bitmap with a crop frame of the chosen ratio.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The crop frame is kept in image pixels: the largest centred rectangle of the mode's ratio,
 * which a drag then moves (in FREE mode a drag that starts at a corner moves that corner).
 */
public class CropImageView extends ImageView {
    public enum CropMode {
        FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, FREE, CIRCLE, CUSTOM
    }

    public enum RotateDegrees {
        ROTATE_90D, ROTATE_M90D
    }

    public static final float CORNER_TOUCH = 40f;

    public Bitmap image;
    public CropMode cropMode = CropMode.FIT_IMAGE;
    public int customRatioX = 1;
    public int customRatioY = 1;
    public final RectF frame = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX;
    public float lastY;
    public int corner = -1;

    /**
     * The library's own XML attributes, such as the crop mode and frame colour, are not read in
     * this stub, unlike SimpleCropView, which applies them when the view is inflated.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    // Custom ratio ratioX:ratioY.
    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    // Turns the image itself by a quarter, clockwise for ROTATE_90D.
    public void rotateImage(RotateDegrees degrees) {
        if (image == null) {
            return;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int[] src = new int[w * h];
        int[] dst = new int[w * h];
        image.getPixels(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int index = degrees == RotateDegrees.ROTATE_90D ? x * h + (h - 1 - y) : (w - 1 - x) * h + y;
                dst[index] = src[y * w + x];
            }
        }
        Bitmap rotated = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        rotated.setPixels(dst, 0, h, 0, 0, h, w);
        setImageBitmap(rotated);
    }

    // The pixels under the frame; in CIRCLE mode those outside the inscribed circle are cleared.
    public Bitmap getCroppedBitmap() {
        if (image == null) {
            return null;
        }
        int w = Math.max(1, Math.round(frame.width()));
        int h = Math.max(1, Math.round(frame.height()));
        int left = Math.min(Math.round(frame.left), image.getWidth() - w);
        int top = Math.min(Math.round(frame.top), image.getHeight() - h);
        Bitmap cropped = Bitmap.createBitmap(image, left, top, w, h);
        if (cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap round = cropped.copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        round.getPixels(pixels, 0, w, 0, 0, w, h);
        float r = w / 2f;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = x + 0.5f - r;
                float dy = y + 0.5f - r;
                if (dx * dx + dy * dy > r * r) {
                    pixels[y * w + x] = Color.TRANSPARENT;
                }
            }
        }
        round.setPixels(pixels, 0, w, 0, 0, w, h);
        return round;
    }

    public void resetFrame() {
        if (image == null) {
            return;
        }
        float iw = image.getWidth();
        float ih = image.getHeight();
        float rx;
        float ry;
        switch (cropMode) {
            case SQUARE:
            case CIRCLE:
                rx = 1;
                ry = 1;
                break;
            case RATIO_3_4:
                rx = 3;
                ry = 4;
                break;
            case RATIO_4_3:
                rx = 4;
                ry = 3;
                break;
            case RATIO_9_16:
                rx = 9;
                ry = 16;
                break;
            case RATIO_16_9:
                rx = 16;
                ry = 9;
                break;
            case CUSTOM:
                rx = customRatioX;
                ry = customRatioY;
                break;
            default:
                rx = iw;
                ry = ih;
                break;
        }
        float w = iw;
        float h = iw * ry / rx;
        if (h > ih) {
            h = ih;
            w = ih * rx / ry;
        }
        w = Math.round(w);
        h = Math.round(h);
        frame.set((iw - w) / 2f, (ih - h) / 2f, (iw + w) / 2f, (ih + h) / 2f);
        invalidate();
    }

    public float scale() {
        return Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
    }

    public float offsetX() {
        return (getWidth() - image.getWidth() * scale()) / 2f;
    }

    public float offsetY() {
        return (getHeight() - image.getHeight() * scale()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null || getWidth() == 0) {
            return;
        }
        float s = scale();
        float ox = offsetX();
        float oy = offsetY();
        canvas.drawBitmap(image, null, new RectF(ox, oy, ox + image.getWidth() * s, oy + image.getHeight() * s), null);
        RectF shown = new RectF(ox + frame.left * s, oy + frame.top * s, ox + frame.right * s, oy + frame.bottom * s);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x88000000);
        canvas.drawRect(ox, oy, getWidth() - ox, shown.top, paint);
        canvas.drawRect(ox, shown.bottom, getWidth() - ox, getHeight() - oy, paint);
        canvas.drawRect(ox, shown.top, shown.left, shown.bottom, paint);
        canvas.drawRect(shown.right, shown.top, getWidth() - ox, shown.bottom, paint);
        // Only the frame outline, and the circle in CIRCLE mode, is drawn here, while
        // SimpleCropView can also draw corner handles and guide lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
        canvas.drawRect(shown, paint);
        if (cropMode == CropMode.CIRCLE) {
            canvas.drawOval(shown, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || getWidth() == 0) {
            return false;
        }
        float s = scale();
        float x = (event.getX() - offsetX()) / s;
        float y = (event.getY() - offsetY()) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                // Only FREE mode resizes by a corner in this stub, and in the other modes a drag
                // just moves the frame, unlike SimpleCropView, which also resizes from the corners
                // in fixed-ratio modes while keeping the ratio.
                if (cropMode == CropMode.FREE) {
                    float[] xs = {frame.left, frame.right};
                    float[] ys = {frame.top, frame.bottom};
                    for (int i = 0; i < 4; i++) {
                        if (Math.abs(xs[i % 2] - x) * s < CORNER_TOUCH && Math.abs(ys[i / 2] - y) * s < CORNER_TOUCH) {
                            corner = i;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner >= 0) {
                    moveCorner(x, y);
                } else {
                    float dx = Math.max(-frame.left, Math.min(x - lastX, image.getWidth() - frame.right));
                    float dy = Math.max(-frame.top, Math.min(y - lastY, image.getHeight() - frame.bottom));
                    frame.offset(dx, dy);
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    public void moveCorner(float x, float y) {
        x = Math.max(0, Math.min(x, image.getWidth()));
        y = Math.max(0, Math.min(y, image.getHeight()));
        if (corner % 2 == 0) {
            frame.left = Math.min(x, frame.right - 1);
        } else {
            frame.right = Math.max(x, frame.left + 1);
        }
        if (corner / 2 == 0) {
            frame.top = Math.min(y, frame.bottom - 1);
        } else {
            frame.bottom = Math.max(y, frame.top + 1);
        }
    }
}
