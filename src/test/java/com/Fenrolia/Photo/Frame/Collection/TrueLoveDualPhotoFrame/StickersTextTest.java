/*
 * Tests stickers and text on the editor. A recording listener replaces the editor's sticker
 * callbacks, so tests see what was added and which touch events the sticker view reported. JUnit
 * makes a new instance per test, so those lists start empty each time. One test adds a sticker
 * from a category grid and drags it; the other adds text through the text screen, whose result is
 * fed back to the editor by hand.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_TextDemo;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activty_EditImage;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_CreateSticker.LOVE_Custom_StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.StickerItem;

@RunWith(RobolectricTestRunner.class)
public class StickersTextTest {
    private final ArrayList<StickerItem> added = new ArrayList<>();
    private final ArrayList<String> events = new ArrayList<>();

    private LOVE_Activty_EditImage startEditor() {
        LOVE_Activty_EditImage editor = Robolectric.buildActivity(LOVE_Activty_EditImage.class).setup().get();
        // Records what the sticker view reports in place of the editor's empty callbacks.
        editor.stickerView.setOnStickerOperationListener(new LOVE_Custom_StickerView.OnStickerOperationListener() {
            public void onStickerAdded(StickerItem s) { added.add(s); }
            public void onStickerClicked(StickerItem s) { events.add("clicked"); }
            public void onStickerDeleted(StickerItem s) { }
            public void onStickerDragFinished(StickerItem s) { events.add("dragged"); }
            public void onStickerTouchedDown(StickerItem s) { events.add("down"); }
            public void onStickerZoomFinished(StickerItem s) { }
            public void onStickerFlipped(StickerItem s) { }
            public void onStickerDoubleTapped(StickerItem s) { }
        });
        return editor;
    }

    private static void touch(View view, int action, float x, float y) {
        // Down and event time are both the current uptime, as for a gesture happening now.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void categoryFillsGridAndGridTapAddsDraggableSticker() {
        LOVE_Activty_EditImage editor = startEditor();
        editor.emoticonsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Three categories are expected once the tab's list has been laid out.
        assertEquals(3, editor.recyclerViewSticker.getAdapter().getItemCount());

        editor.recyclerViewSticker.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tapping category 1 shows the grid of that category's images.
        assertEquals(View.VISIBLE, editor.gridView.getVisibility());
        assertEquals(2, editor.gridView.getAdapter().getCount()); // assets/flowers holds two

        // Tapping grid item 1 hides the grid and adds one sticker as wide as its bitmap, so
        // unscaled.
        editor.gridView.performItemClick(null, 1, 1);
        assertEquals(View.GONE, editor.gridView.getVisibility());
        assertEquals(1, added.size());
        StickerItem sticker = added.get(0);
        RectF start = sticker.getMappedBounds();
        assertEquals(editor.stickerBitmaps.get(1).getWidth(), (int) start.width());

        // Drags follow the finger; a constrained view stops them at its edge.
        View view = editor.stickerView;
        // A (30, 20) move shifts the bounds by exactly that much; the 5000-pixel move then checks
        // that the right edge stops at the view's width.
        touch(view, MotionEvent.ACTION_DOWN, start.centerX(), start.centerY());
        touch(view, MotionEvent.ACTION_MOVE, start.centerX() + 30, start.centerY() + 20);
        assertEquals(start.left + 30, sticker.getMappedBounds().left, 0.01f);
        assertEquals(start.top + 20, sticker.getMappedBounds().top, 0.01f);
        touch(view, MotionEvent.ACTION_MOVE, start.centerX() + 5000, start.centerY());
        touch(view, MotionEvent.ACTION_UP, start.centerX() + 5000, start.centerY());
        assertEquals(view.getWidth(), sticker.getMappedBounds().right, 0.01f);
        // Down and drag-finished were reported, but no click for this drag.
        assertEquals("[down, dragged]", events.toString());

        // While locked (as during a save) touches leave the sticker alone.
        RectF before = sticker.getMappedBounds();
        editor.stickerView.setLocked(true);
        touch(view, MotionEvent.ACTION_DOWN, before.centerX(), before.centerY());
        touch(view, MotionEvent.ACTION_MOVE, before.centerX() - 40, before.centerY());
        assertEquals(before, sticker.getMappedBounds());
    }

    /** Types text into the screen the text tab opens, presses Done and feeds its result back. */
    private LOVE_Activity_TextDemo typeText(LOVE_Activty_EditImage editor, String text) {
        editor.textTab.performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // The text screen is started with request code 97, and its result is returned under the
        // same request.
        assertEquals(97, started.requestCode);
        LOVE_Activity_TextDemo screen = Robolectric.buildActivity(LOVE_Activity_TextDemo.class, started.intent).setup().get();
        ((EditText) screen.findViewById(R.id.text_input)).setText(text);
        screen.findViewById(R.id.text_done).performClick();
        // Whatever result code the text screen set, or its default if it set none, is what the
        // editor receives.
        shadowOf(editor).receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
        return screen;
    }

    @Test
    public void textTabAddsStickerSizedToTextAndEmptyTextAddsNone() {
        LOVE_Activty_EditImage editor = startEditor();
        // Whitespace-only text counts as empty: the screen stays open, toasts and adds no sticker.
        LOVE_Activity_TextDemo empty = typeText(editor, "  ");
        assertFalse(empty.isFinishing());
        assertEquals("Type some text first", ShadowToast.getTextOfLatestToast());
        assertTrue(added.isEmpty());

        LOVE_Activity_TextDemo shortText = typeText(editor, "Love");
        assertTrue(shortText.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shortText).getResultCode());
        typeText(editor, "Love you forever");
        // The second sticker, from longer text, is as wide as the static textBitmap left by that
        // Done and wider than the first.
        assertEquals(2, added.size());
        assertEquals(LOVE_Activity_TextDemo.textBitmap.getWidth(), added.get(1).getWidth());
        assertTrue(added.get(1).getWidth() > added.get(0).getWidth());
    }
}
