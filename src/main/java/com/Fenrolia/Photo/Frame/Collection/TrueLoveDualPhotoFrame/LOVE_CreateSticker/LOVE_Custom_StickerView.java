/*
 * Lays stickers over the child views of a FrameLayout and lets the user drag them. The stickers
 * list runs from bottom to top: dispatchDraw paints it in order after the children, and
 * findSticker searches it from the end, so the last sticker added is both drawn on top and hit
 * first. onInterceptTouchEvent claims a gesture only on a down over a sticker. onTouchEvent then
 * follows that gesture through touchedSticker and the stored coordinates, and reports a touch-down
 * and then either a click or a drag end. keepInside runs after every placement and every move.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_CreateSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.StickerItem;

/**
 * Holds the picture (its children) and draws the stickers over it. A touch that lands on a
 * sticker is taken from the children and drags that sticker; other touches reach the children.
 * A locked view (while saving) leaves every touch to the children; a constrained view keeps each
 * sticker inside its bounds.
 */
public class LOVE_Custom_StickerView extends FrameLayout {
    /**
     * Of these callbacks, this class itself calls only onStickerAdded, onStickerTouchedDown,
     * onStickerDragFinished and onStickerClicked.
     */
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

    public final ArrayList<StickerItem> stickers = new ArrayList<>();
    /**
     * Movement beyond this many pixels from the down point turns a tap into a drag.
     */
    public final int touchSlop;
    public OnStickerOperationListener listener;
    public boolean locked;
    public boolean constrained;
    public StickerItem touchedSticker;
    /**
     * Set on a down and only ever raised during the gesture, so a finger that wanders past the
     * slop and returns still counts as a drag.
     */
    public boolean dragged;
    public float downX, downY, lastX, lastY;

    public LOVE_Custom_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Places the sticker in the middle of the view, on top of the others.
    public void addSticker(StickerItem sticker) {
        // setTranslate replaces whatever the matrix held. For example, a 200 by 100 sticker in a
        // 1000 by 800 view is moved to (400, 350). Before layout the width and height are 0, which
        // gives negative offsets.
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        keepInside(sticker);
        stickers.add(sticker);
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the stickers always appear above the picture.
        super.dispatchDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Claiming the down sends it to onTouchEvent, which finds the same sticker and keeps the
        // rest of the gesture. Downs elsewhere stay with the children.
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN
                && findSticker(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedSticker = findSticker(x, y);
                if (touchedSticker == null) {
                    // Returning false on a down that misses every sticker means no further events
                    // of this gesture arrive here.
                    return false;
                }
                dragged = false;
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onStickerTouchedDown(touchedSticker);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchedSticker != null) {
                    dragged |= Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop;
                    // Moves by the change since the last event rather than since the down, so that
                    // a shift made by keepInside is not undone on the next move.
                    touchedSticker.getMatrix().postTranslate(x - lastX, y - lastY);
                    keepInside(touchedSticker);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (touchedSticker != null && listener != null) {
                    if (dragged) {
                        listener.onStickerDragFinished(touchedSticker);
                    } else {
                        listener.onStickerClicked(touchedSticker);
                    }
                }
                touchedSticker = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                touchedSticker = null;
                return true;
            default:
                return true;
        }
    }

    // The topmost sticker under the point, or null.
    public StickerItem findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).getMappedBounds().contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    // In a constrained view, moves the sticker back inside the view's bounds.
    public void keepInside(StickerItem sticker) {
        if (!constrained) {
            return;
        }
        RectF bounds = sticker.getMappedBounds();
        // The left edge wins when both sides overflow. Bounds left -20 give dx 20; right 1050 in a
        // 1000-wide view give min(0, -50) = -50. A sticker already inside gets 0.
        float dx = bounds.left < 0 ? -bounds.left : Math.min(0, getWidth() - bounds.right);
        float dy = bounds.top < 0 ? -bounds.top : Math.min(0, getHeight() - bounds.bottom);
        sticker.getMatrix().postTranslate(dx, dy);
    }
}
