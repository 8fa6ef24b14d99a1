package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_CreateSticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.StickerItem;

// SKELETON: compiles only; its issue fills it.
public class LOVE_Custom_StickerView extends FrameLayout {
    public interface OnStickerOperationListener {
        void onStickerAdded(StickerItem sticker);

        void onStickerClicked(StickerItem sticker);

        void onStickerDeleted(StickerItem sticker);

        void onStickerDragFinished(StickerItem sticker);

        void onStickerTouchedDown(StickerItem sticker);

        void onStickerZoomFinished(StickerItem sticker);

        void onStickerFlipped(StickerItem sticker);

        void onStickerDoubleTapped(StickerItem sticker);
    }

    public LOVE_Custom_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(StickerItem sticker) {
    }

    public void setLocked(boolean locked) {
    }

    public void setConstrained(boolean constrained) {
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
    }
}
