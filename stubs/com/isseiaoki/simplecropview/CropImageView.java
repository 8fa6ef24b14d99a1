package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

// SKELETON: compiles only; its issue fills it.
public class CropImageView extends ImageView {
    public enum CropMode { FIT_IMAGE, SQUARE, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, FREE, CIRCLE, CUSTOM }

    public enum RotateDegrees { ROTATE_90D, ROTATE_M90D }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
    }

    public void g0(int ratioX, int ratioY) {
    }

    public void d0(RotateDegrees degrees) {
    }

    public Bitmap getCroppedBitmap() {
        return null;
    }
}
