/*
 * Robolectric tests that open the editor activity and drive one tool tab each through its real
 * click handlers. They then check what gets drawn: the magic brush's stamps, the paints of brush
 * and eraser strokes, and the vignette shading of the composed picture. Each test builds a fresh
 * activity, but the sticker bitmaps, currentBitmap and the brush counters are static. The counts
 * asserted therefore depend on the editor resetting them when it makes a brush view.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activty_EditImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import it.sephiroth.android.library.imagezoom.graphics.IBitmapDrawable;
import unnamed.MagicBrushView;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
    /**
     * setup() runs the activity through create, start and resume, so its views exist and are
     * attached.
     */
    private static LOVE_Activty_EditImage editor() {
        return Robolectric.buildActivity(LOVE_Activty_EditImage.class).setup().get();
    }

    private static void idle() {
        // Runs tasks queued on the main looper, such as work a tab click posts, before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * One stroke: down at (60, 60), a single move 200 px to the right, then up. The brush stamps
     * once on down and then once per 30 dp of the move.
     */
    private static void stroke(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 260, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 260, 60, 0));
    }

    private static Bitmap render(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void tapItem(AdapterView<?> list, int position) {
        // Goes through the list's item click listener as a real tap would, using a view from its
        // own adapter.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void magicBrushStampsTheChosenSetAndItemZeroClears() {
        LOVE_Activty_EditImage editor = editor();
        editor.effectsTab.performClick();
        idle();
        assertEquals(View.VISIBLE, editor.recyclerViewMagic.getVisibility());
        // The clear item plus the eight sticker sets.
        assertEquals(9, editor.recyclerViewMagic.getAdapter().getItemCount());

        // Item 0 before any set (a fresh start): it clears, with no set to reload.
        LOVE_Activty_EditImage.stickerTop = null;
        LOVE_Activty_EditImage.stickerMiddle = null;
        LOVE_Activty_EditImage.stickerLeft = null;
        LOVE_Activty_EditImage.stickerRight = null;
        // With all four stickers null, item 0 must still work and leave the brush detached.
        editor.recyclerViewMagic.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(editor.magicBrushView.getParent());

        editor.recyclerViewMagic.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        MagicBrushView brush = editor.magicBrushView;
        assertSame(editor.magicLayout, brush.getParent());
        stroke(brush);
        assertEquals(1, MagicBrushView.touchCount);
        // At density 1 the spacing is 30 px, so the move gives (int) (200 / 30) = 6 stamps, plus 1
        // on down, for 7.
        assertEquals(1 + 200 / 30, MagicBrushView.drawCount);
        Bitmap stickerTop = LOVE_Activty_EditImage.stickerTop;
        int heart = stickerTop.getPixel(stickerTop.getWidth() / 2, stickerTop.getHeight() / 2);
        assertNotEquals(0, heart);
        // The first stamp uses stickers[0 % 4], stickerTop, centred on the down point, so the
        // view's (60, 60) shows the sticker's centre pixel.
        assertEquals(heart, render(brush).getPixel(60, 60));

        editor.recyclerViewMagic.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Item 0 empties the magic image and swaps in a new brush view, and the old one refuses
        // touches.
        assertNull(((BitmapDrawable) editor.magicImage.getDrawable()).getBitmap());
        assertNull(brush.getParent());
        assertNotSame(brush, editor.magicBrushView);
        assertSame(editor.magicLayout, editor.magicBrushView.getParent());
        assertFalse(brush.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 60, 60, 0)));
    }

    @Test
    public void brushPanelChoicesReachTheStrokesAndSecondTapFlattens() {
        LOVE_Activty_EditImage editor = editor();
        editor.brushTab.performClick();
        idle();
        assertEquals(View.VISIBLE, editor.brushDrawLayout.getVisibility());
        assertSame(editor.mainImageContainer, editor.drawingView.getParent());

        editor.colorTextView.performClick();
        // The asserts below tie colour item 2 to red, size item 3 to 15 dp and style item 2 to a
        // paint with a shadow offset.
        tapItem(editor.colorList, 2);
        editor.sizeTextView.performClick();
        tapItem(editor.sizeList, 3);
        editor.styleTextView.performClick();
        tapItem(editor.styleList, 2);
        stroke(editor.drawingView);
        editor.eraserTextView.performClick();
        assertEquals(View.VISIBLE, editor.eraserList.getVisibility());
        tapItem(editor.eraserList, 0);
        stroke(editor.drawingView);

        // ShadowCanvas records each drawPath with its paint whatever the canvas size, so a 10 by
        // 10 bitmap is enough.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        editor.drawingView.draw(canvas);
        ShadowCanvas shadowCanvas = shadowOf(canvas);
        // One recorded path per stroke, in stroke order: the coloured one, then the eraser one.
        assertEquals(2, shadowCanvas.getPathPaintHistoryCount());
        float density = editor.getResources().getDisplayMetrics().density;
        Paint paint = shadowCanvas.getDrawnPathPaint(0);
        assertEquals(Color.RED, paint.getColor());
        assertEquals(15 * density, paint.getStrokeWidth(), 0.01f);
        assertNotEquals(0f, shadowOf(paint).getShadowDx(), 0.01f);
        Paint eraser = shadowCanvas.getDrawnPathPaint(1);
        // The eraser stroke is told apart by its transfer mode and by eraser item 0's width of 2
        // dp.
        assertNotNull(eraser.getXfermode());
        assertEquals(2 * density, eraser.getStrokeWidth(), 0.01f);

        editor.clearTextView.performClick();
        Canvas cleared = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        editor.drawingView.draw(cleared);
        // Clear drops every stored path.
        assertEquals(0, shadowOf(cleared).getPathPaintHistoryCount());

        editor.brushTab.performClick();
        assertEquals(View.GONE, editor.brushDrawLayout.getVisibility());
        assertNull(editor.drawingView.getParent());
        // A second tap on the tab closes the panel, detaches the drawing view and shows
        // currentBitmap itself in the brush image view.
        assertSame(LOVE_Activty_EditImage.currentBitmap,
                ((BitmapDrawable) editor.ivBrushImageView.getDrawable()).getBitmap());
    }

    @Test
    public void vignetteSeekBarsShadeTheComposedPicture() {
        LOVE_Activty_EditImage editor = editor();
        editor.vignetteTab.performClick();
        idle();
        assertEquals(View.VISIBLE, editor.vignetteView.getVisibility());
        assertEquals(View.VISIBLE, editor.vignettePanel.getVisibility());
        // The vignette view holds the composed picture itself, not a copy.
        Bitmap picture = ((IBitmapDrawable) editor.vignetteView.getDrawable()).getBitmap();
        assertSame(LOVE_Activty_EditImage.currentBitmap, picture);
        int w = picture.getWidth();
        int h = picture.getHeight();
        int corner = picture.getPixel(0, 0);
        // A quarter in from both edges, halfway between the corner and the centre.
        int halfway = picture.getPixel(w / 4, h / 4);

        // Progress 50 (intensity 0) leaves the picture; with feather 0 (a hard edge) intensity
        // 100 lays black over the corners and leaves halfway out untouched.
        assertEquals(corner, render(editor.vignetteView).getPixel(0, 0));
        editor.seekBarVignette2.setProgress(0);
        editor.seekBarVignette1.setProgress(100);
        assertEquals(Color.BLACK, render(editor.vignetteView).getPixel(0, 0));
        assertEquals(halfway, render(editor.vignetteView).getPixel(w / 4, h / 4));
        // Progress 0 (intensity -100) lays white; feather 1 spreads it to halfway out.
        editor.seekBarVignette1.setProgress(0);
        assertEquals(Color.WHITE, render(editor.vignetteView).getPixel(0, 0));
        editor.seekBarVignette2.setProgress(100);
        assertNotEquals(halfway, render(editor.vignetteView).getPixel(w / 4, h / 4));

        editor.vignetteTab.performClick();
        // A second tap hides both the view and its panel.
        assertEquals(View.GONE, editor.vignetteView.getVisibility());
        assertEquals(View.GONE, editor.vignettePanel.getVisibility());
    }
}
