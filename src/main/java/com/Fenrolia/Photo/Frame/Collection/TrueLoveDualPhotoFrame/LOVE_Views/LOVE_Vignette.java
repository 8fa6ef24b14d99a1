package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Views;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

// SKELETON: compiles only; its issue fills it.
public class LOVE_Vignette extends ImageViewTouchBase {
    public LOVE_Vignette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintAlpha(float alpha) {
    }

    public void setVignetteIntensity(int intensity) {
    }

    public void setVignetteFeather(float feather) {
    }
}
