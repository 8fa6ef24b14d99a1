/*
 * Robolectric tests of the erase screen reached from the editor's edit tab. Photos enter the
 * editor through its crop result path, and the edit tab then opens the erase screen on the first
 * photo. Its done button swaps the result into the sorter's images, finishes the screen and
 * restarts it for the second photo, with the result forwarded back to the editor. Other tests
 * cover offset brush strokes, undo, redo, drawing back and the colour-threshold auto erase. The
 * editor, sorter and erase screen share static state, so setUp resets it first.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_EraseImage;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activty_EditImage;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Views.EraserView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.CropResultHolder;
import unnamed.PhotoSorterView;

@RunWith(RobolectricTestRunner.class)
public class EraseTest {
    private LOVE_Activty_EditImage editor;

    @Before
    public void setUp() {
        // Statics outlive an activity, so each test starts from empty photo lists. previewSize 100
        // is asserted to be unchanged after a full round.
        LOVE_Activty_EditImage.selectedBitmaps.clear();
        PhotoSorterView.images.clear();
        LOVE_Activty_EditImage.previewSize = 100;
        LOVE_Activity_EraseImage.saveStatus = 0;
        editor = Robolectric.buildActivity(LOVE_Activty_EditImage.class).setup().get();
    }

    private static Bitmap solid(int color) {
        // 40 by 40 pixels, matching the coordinates the tests touch and check.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    // The crop screen's RESULT_OK, as the editor's own startImageCut asks for it.
    private void addPhoto(Bitmap bitmap) {
        // The result carries no data, so the cropped photo reaches the editor only through this
        // holder and must be set before the result arrives.
        CropResultHolder.croppedBitmap = bitmap;
        editor.startImageCut();
        // Hands the request the editor started back as RESULT_OK, running its onActivityResult as
        // if the crop screen had returned.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
    }

    private static LOVE_Activity_EraseImage open(Intent intent) {
        // Confirms the intent targets the erase screen before building it; idling then runs work
        // its setup posted.
        assertEquals(LOVE_Activity_EraseImage.class.getName(), intent.getComponent().getClassName());
        LOVE_Activity_EraseImage erase = Robolectric.buildActivity(LOVE_Activity_EraseImage.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return erase;
    }

    private LOVE_Activity_EraseImage openWithPhotos(Bitmap first, Bitmap second) {
        addPhoto(first);
        addPhoto(second);
        // With two photos the edit tab starts the erase screen for a result instead of showing a
        // toast.
        editor.editTab.performClick();
        return open(shadowOf(editor).getNextStartedActivityForResult().intent);
    }

    // Touches the canvas where bitmap pixel (x, y) is shown (plus dy view pixels below it).
    private static void touch(EraserView view, int action, float x, float y, float dy) {
        Bitmap image = view.getBitmap();
        // Fit-centre scale and margins: a 400 by 300 view showing the 40 by 40 bitmap gives s =
        // 7.5, left = 50 and top = 0, so pixel (20, 20) is touched at (203.75, 153.75).
        float s = Math.min(view.getWidth() / (float) image.getWidth(), view.getHeight() / (float) image.getHeight());
        float left = (view.getWidth() - image.getWidth() * s) / 2f;
        float top = (view.getHeight() - image.getHeight() * s) / 2f;
        // The half-pixel offset aims at the pixel's centre, and dy moves the finger down in view
        // pixels. The pooled event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, left + (x + .5f) * s, top + (y + .5f) * s + dy, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void stroke(EraserView view, int y, float dy) {
        touch(view, MotionEvent.ACTION_DOWN, 5, y, dy);
        touch(view, MotionEvent.ACTION_MOVE, 34, y, dy);
        touch(view, MotionEvent.ACTION_UP, 34, y, dy);
    }

    private static int alpha(EraserView view, int x, int y) {
        // 0 means fully erased, 255 untouched.
        return Color.alpha(view.getBitmap().getPixel(x, y));
    }

    private static Bitmap shown(int index) {
        // After done, the sorter holds the erased bitmaps wrapped in BitmapDrawables.
        return ((BitmapDrawable) PhotoSorterView.images.get(index)).getBitmap();
    }

    @Test
    public void editTabErasesBothPhotosInTurnAndSwapsTheResultsIn() {
        editor.editTab.performClick();
        // Without two photos the tab only shows this toast.
        assertEquals("First Select Two Images", ShadowToast.getTextOfLatestToast());

        LOVE_Activity_EraseImage first = openWithPhotos(solid(Color.RED), solid(Color.BLUE));
        assertEquals(Color.RED, first.canvasView.getBitmap().getPixel(20, 20));
        first.findViewById(R.id.done).performClick();
        // Advances the main looper by a second so delayed work after done has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(LOVE_Activity_EraseImage.firstErasedBitmap, shown(0));
        assertTrue(first.isFinishing());

        // The first screen restarts itself for the second photo; FORWARD_RESULT lets the second
        // one's result reach the editor directly.
        Intent restart = shadowOf(first).getNextStartedActivity();
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        LOVE_Activity_EraseImage second = open(restart);
        assertEquals(Color.BLUE, second.canvasView.getBitmap().getPixel(20, 20));
        second.findViewById(R.id.done).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(LOVE_Activity_EraseImage.secondErasedBitmap, shown(1));
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        assertEquals(100, LOVE_Activity_EraseImage.saveStatus);
        assertEquals(100, LOVE_Activty_EditImage.previewSize);

        editor.editTab.performClick();
        // Another tap on the edit tab copies both erased bitmaps into the editor's selected list.
        assertSame(LOVE_Activity_EraseImage.firstErasedBitmap, LOVE_Activty_EditImage.selectedBitmaps.get(0));
        assertSame(LOVE_Activity_EraseImage.secondErasedBitmap, LOVE_Activty_EditImage.selectedBitmaps.get(1));
    }

    @Test
    public void leavingTheEraseScreenKeepsTheEditorsPhotos() {
        addPhoto(solid(Color.RED));
        addPhoto(solid(Color.BLUE));
        editor.editTab.performClick();
        Intent intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Destroyed without pressing done; the editor's shown photo must not be recycled along
        // with the screen.
        Robolectric.buildActivity(LOVE_Activity_EraseImage.class, intent).setup().destroy();
        assertFalse(shown(0).isRecycled());
    }

    @Test
    public void eraseStrokeAboveTheFingerUndoRedoAndDrawRestores() {
        LOVE_Activity_EraseImage erase = openWithPhotos(solid(Color.RED), solid(Color.BLUE));
        EraserView view = erase.canvasView;
        erase.findViewById(R.id.zoom).performClick();
        erase.findViewById(R.id.brush).performClick();
        assertEquals(View.VISIBLE, erase.seekbarLayout.getVisibility());
        ((SeekBar) erase.findViewById(R.id.seek)).setProgress(60); // radius 4 pixels at this scale
        ((SeekBar) erase.findViewById(R.id.seek_distance)).setProgress(0); // offset 50 above the finger
        // The finger runs 50 view pixels below row 20, and the offset brings the eraser back onto
        // it. Radius 4 about row 20 clears row 24, while rows 14 and 26, six away, stay opaque.
        stroke(view, 20, 50);
        assertEquals(0, alpha(view, 20, 20));
        assertEquals(0, alpha(view, 20, 24));
        assertEquals(255, alpha(view, 20, 26));
        assertEquals(255, alpha(view, 20, 14));

        erase.findViewById(R.id.undo).performClick();
        // Undo brings back the red; redo erases it again.
        assertEquals(Color.RED, view.getBitmap().getPixel(20, 20));
        erase.findViewById(R.id.redo).performClick();
        assertEquals(0, alpha(view, 20, 20));

        // Draw mode repaints the original along the same stroke.
        erase.findViewById(R.id.draw).performClick();
        stroke(view, 20, 50);
        assertEquals(Color.RED, view.getBitmap().getPixel(20, 20));
    }

    @Test
    public void autoEraseClearsTheTouchedColourRegionWithinTheThreshold() {
        Bitmap photo = solid(Color.rgb(200, 0, 0));
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 40; x++) {
                // Left half: two close reds; right half blue; one red pixel inside the blue.
                photo.setPixel(x, y, x >= 20 ? Color.BLUE : y < 20 ? Color.rgb(200, 0, 0) : Color.rgb(215, 0, 0));
            }
        }
        // An isolated pixel of the seed red inside the blue half.
        photo.setPixel(30, 30, Color.rgb(200, 0, 0));
        LOVE_Activity_EraseImage erase = openWithPhotos(photo, solid(Color.BLUE));
        EraserView view = erase.canvasView;
        erase.findViewById(R.id.auto_erase).performClick();
        ((SeekBar) erase.findViewById(R.id.seek_thresold)).setProgress(10);
        // Tapping pixel (5, 5) seeds on red 200; with threshold 10 only the connected upper-left
        // block clears.
        touch(view, MotionEvent.ACTION_DOWN, 5, 5, 0);
        touch(view, MotionEvent.ACTION_UP, 5, 5, 0);
        assertEquals(0, alpha(view, 19, 19));
        assertEquals(255, alpha(view, 5, 30)); // 15 away, past the threshold
        assertEquals(255, alpha(view, 25, 5));
        assertEquals(255, alpha(view, 30, 30)); // same red, not connected

        ((SeekBar) erase.findViewById(R.id.seek_thresold)).setProgress(15);
        // Now seeding on red 215 with threshold 15 clears the lower-left block down to its last
        // row, while the blue half stays.
        touch(view, MotionEvent.ACTION_DOWN, 5, 30, 0);
        assertEquals(0, alpha(view, 5, 39));
        assertEquals(255, alpha(view, 25, 30));
    }
}
