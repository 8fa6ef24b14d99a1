package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

// SKELETON: compiles only; its issue fills it.
public class LOVE_HorizontalListView extends Gallery {
    public LOVE_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
