package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;

/**
 * Shows its image with a vignette: past a radius black (intensity 1 to 100) or white (-1 to
 * -100) is laid over the pixels, up to |intensity| percent; feather (0 to 1) is the width of the fade,
 * 0 a hard edge. The vignetted copy is worked out on the pixel array and drawn with the paint.
 */
public class LOVE_Vignette extends ImageViewTouchBase {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public int intensity;
    public float feather = 0.5f;
    public Bitmap source;
    public Bitmap vignetted;

    public LOVE_Vignette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintAlpha(float alpha) {
        paint.setAlpha((int) alpha);
        invalidate();
    }

    public void setVignetteIntensity(int intensity) {
        this.intensity = intensity;
        vignetted = null;
        invalidate();
    }

    public void setVignetteFeather(float feather) {
        this.feather = feather;
        vignetted = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof IBitmapDrawable) || ((IBitmapDrawable) drawable).getBitmap() == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((IBitmapDrawable) drawable).getBitmap();
        if (bitmap != source || vignetted == null) {
            source = bitmap;
            vignetted = applyVignette(bitmap);
        }
        int count = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(getImageViewMatrix());
        canvas.drawBitmap(vignetted, 0, 0, paint);
        canvas.restoreToCount(count);
    }

    public Bitmap applyVignette(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int edge = intensity > 0 ? 0 : 255;
        float strength = Math.abs(intensity) / 100f;
        // Distance runs from 0 at the centre to 1 in the corners; the fade is centred on 0.75.
        float start = 0.75f - feather / 2;
        for (int y = 0; y < height; y++) {
            float dy = (y + 0.5f - height / 2f) / (height / 2f);
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f - width / 2f) / (width / 2f);
                float distance = (float) Math.sqrt((dx * dx + dy * dy) / 2);
                float fade = feather > 0 ? (distance - start) / feather : (distance >= start ? 1 : 0);
                float amount = strength * Math.max(0, Math.min(1, fade));
                // The edge colour at this amount laid over the pixel (source over).
                int pixel = pixels[y * width + x];
                float alpha = (pixel >>> 24) / 255f * (1 - amount);
                float outAlpha = amount + alpha;
                int out = 0;
                for (int shift = 0; shift < 24 && outAlpha > 0; shift += 8) {
                    float channel = (edge * amount + ((pixel >> shift) & 0xFF) * alpha) / outAlpha;
                    out |= Math.round(channel) << shift;
                }
                pixels[y * width + x] = (Math.round(outAlpha * 255) << 24) | out;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
