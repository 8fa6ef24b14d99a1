package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity;

import android.graphics.Bitmap;

import unnamed.BaseActivity;

// SKELETON: compiles only; its issue fills it.
public class LOVE_Activity_TextDemo extends BaseActivity {
    public static Bitmap textBitmap;
}
