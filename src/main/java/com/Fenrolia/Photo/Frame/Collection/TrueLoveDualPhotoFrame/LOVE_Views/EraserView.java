package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

// SKELETON: compiles only; its issue fills it.
public class EraserView extends View {
    public EraserView(Context context, Bitmap bitmap) {
        super(context);
    }

    public void undo() {
    }

    public void redo() {
    }

    public void resetView() {
    }

    public void refreshView() {
    }

    public void enableAutoErase() {
    }

    public void setBrushSize(int size) {
    }

    public void setOffsetDistanceSize(int offset) {
    }

    public void sethresoldSize(int threshold) {
    }

    public boolean hasPendingChanges() {
        return false;
    }

    public void applyPendingChanges() {
    }

    public Bitmap getBitmap2() {
        return null;
    }

    public void setbooleanflag_erase(boolean erase) {
    }
}
