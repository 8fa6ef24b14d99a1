package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The brush panel's horizontal list: the framework's Gallery, a horizontally scrolling
 * AdapterView whose item taps reach setOnItemClickListener.
 */
public class LOVE_HorizontalListView extends Gallery {
    public LOVE_HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
