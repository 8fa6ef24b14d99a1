/*
 * Drives the photo editor under Robolectric through adding camera and gallery photos, the crop
 * screen's modes, the frame tab and saving. Photos and crop results pass between screens through
 * static fields (selectedBitmaps, pickedBitmap, PhotoSorterView.images, CropResultHolder), so each
 * is reset in setUp or set by a test before it acts. Results of launched screens are fed back by
 * hand with receiveResult or onActivityResult, and the main looper is idled after clicks whose
 * work is posted.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_ImageCut;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_ImageTheme;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_ShareImage;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activty_EditImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CropResultHolder;
import unnamed.PhotoSorterView;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private LOVE_Activty_EditImage editor;

    @Before
    public void setUp() {
        // These lists and the frame index are static, so an earlier test's photos or frame would
        // otherwise still be present and break counts such as the two-image checks.
        LOVE_Activty_EditImage.selectedBitmaps.clear();
        PhotoSorterView.images.clear();
        LOVE_Activity_ImageTheme.selectedFrame = 0;
        editor = Robolectric.buildActivity(LOVE_Activty_EditImage.class).setup().get();
    }

    private static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Robolectric's paused looper leaves posted work pending, so this runs every task queued on
     * the main thread.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the crop screen on the editor's picked bitmap and presses the given buttons. */
    private static LOVE_Activity_ImageCut crop(Intent intent, int... buttons) {
        LOVE_Activity_ImageCut cut = Robolectric.buildActivity(LOVE_Activity_ImageCut.class, intent).setup().get();
        for (int button : buttons) {
            cut.findViewById(button).performClick();
        }
        idle();
        return cut;
    }

    /**
     * Walks one photo through the whole add path. The camera button's chooser item launches a pick
     * whose action is checked, and the faked OK result makes the editor start the crop screen.
     * That screen is run with Done and its OK result is handed back. The pick result has to come
     * first, since the crop screen is started in response to it.
     */
    private void addPhotoFrom(int option, String action, Intent result) {
        editor.findViewById(R.id.ll_camera).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(option);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(action, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, result);
        Intent cut = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(LOVE_Activity_ImageCut.class.getName(), cut.getComponent().getClassName());
        crop(cut, R.id.buttonDone);
        // No data intent is needed because the cropped bitmap reaches the editor through
        // CropResultHolder.
        shadowOf(editor).receiveResult(cut, Activity.RESULT_OK, null);
    }

    @Test
    public void cameraAndGalleryPhotosAreCroppedIntoTheOverlay() throws Exception {
        editor.findViewById(R.id.ll_camera).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Choose From Gallery", shadowOf(dialog).getItems()[1]);
        assertEquals(3, shadowOf(dialog).getItems().length);
        dialog.dismiss();

        // The camera result carries its bitmap in the "data" extra; a 60x40 image that is still 60
        // wide afterwards shows Done kept the full width.
        Bitmap camera = solid(60, 40, Color.RED);
        addPhotoFrom(0, MediaStore.ACTION_IMAGE_CAPTURE, new Intent().putExtra("data", camera));
        assertEquals(60, LOVE_Activty_EditImage.selectedBitmaps.get(0).getWidth());

        // The gallery path decodes a real file behind its URI, so a 30x50 PNG is written to the
        // cache directory and picked through a file URI.
        File file = new File(editor.getCacheDir(), "pick.png");
        FileOutputStream out = new FileOutputStream(file);
        solid(30, 50, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        addPhotoFrom(1, Intent.ACTION_PICK, new Intent().setData(Uri.fromFile(file)));
        assertNotSame(camera, LOVE_Activty_EditImage.pickedBitmap);

        assertEquals(2, PhotoSorterView.images.size());
        assertEquals(2, LOVE_Activty_EditImage.selectedBitmaps.size());

        // The first photo fills the left window, the second the right one; a drag moves a photo.
        PhotoSorterView overlay = LOVE_Activty_EditImage.frameOverlay;
        // Expected windows are in units of a 120x80 grid: the left one spans 8..56 across and
        // 8..72 down, the right one 64..112 across. For an overlay 1200 wide the left window runs
        // from x 80 to 560. contains() lets a photo larger than its window pass.
        int w = overlay.getWidth();
        int h = overlay.getHeight();
        Rect left = drawnBounds(overlay, 0);
        assertTrue(left.contains(new Rect(w * 8 / 120, h * 8 / 80, w * 56 / 120, h * 72 / 80)));
        assertTrue(drawnBounds(overlay, 1).contains(new Rect(w * 64 / 120, h * 8 / 80, w * 112 / 120, h * 72 / 80)));
        // A press at the left photo's center moved by (30, 10) must shift that photo's center by
        // the same amount.
        touch(overlay, MotionEvent.ACTION_DOWN, left.centerX(), left.centerY());
        touch(overlay, MotionEvent.ACTION_MOVE, left.centerX() + 30, left.centerY() + 10);
        touch(overlay, MotionEvent.ACTION_UP, left.centerX() + 30, left.centerY() + 10);
        Rect moved = drawnBounds(overlay, 0);
        assertEquals(left.centerX() + 30, moved.centerX());
        assertEquals(left.centerY() + 10, moved.centerY());
    }

    /**
     * Drawing into a throwaway bitmap of the overlay's size brings the photo bounds up to date;
     * the copy keeps later draws from changing the returned Rect.
     */
    private static Rect drawnBounds(PhotoSorterView overlay, int index) {
        overlay.draw(new Canvas(Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888)));
        return new Rect(PhotoSorterView.images.get(index).getBounds());
    }

    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void cropModesRotationDoneAndCancel() {
        // The 100-pixel height of a 200x100 source sets each aspect result: 1:1 gives 100 wide,
        // and 16:9 gives 100*16/9 = 177.8, checked as 178.
        Bitmap source = solid(200, 100, Color.GREEN);
        LOVE_Activty_EditImage.pickedBitmap = source;
        Intent intent = new Intent();
        LOVE_Activity_ImageCut cut = crop(intent, R.id.button1_1);
        assertEquals(100, cut.cropView.getCroppedBitmap().getWidth());
        cut.findViewById(R.id.button16_9).performClick();
        Bitmap wide = cut.cropView.getCroppedBitmap();
        assertEquals(178, wide.getWidth());
        assertEquals(100, wide.getHeight());
        cut.findViewById(R.id.buttonCircle).performClick();
        Bitmap round = cut.cropView.getCroppedBitmap();
        assertEquals(100, round.getHeight());
        // In circle mode a pixel near the corner lies outside the circle and must be fully
        // transparent, while the center keeps the source color.
        assertEquals(0, Color.alpha(round.getPixel(2, 2)));
        assertEquals(Color.GREEN, round.getPixel(50, 50));
        cut.findViewById(R.id.buttonFitImage).performClick();
        // Rotating left makes the 200x100 source 100x200, so the crop is 100 wide; rotating right
        // brings back 200.
        cut.findViewById(R.id.buttonRotateLeft).performClick();
        assertEquals(100, cut.cropView.getCroppedBitmap().getWidth());
        cut.findViewById(R.id.buttonRotateRight).performClick();
        assertEquals(200, cut.cropView.getCroppedBitmap().getWidth());

        CropResultHolder.croppedBitmap = null;
        cut.findViewById(R.id.buttonCustom).performClick();
        cut.findViewById(R.id.buttonDone).performClick();
        idle();
        assertTrue(cut.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        assertEquals(140, CropResultHolder.croppedBitmap.getWidth());

        CropResultHolder.croppedBitmap = null;
        LOVE_Activity_ImageCut cancelled = crop(intent, R.id.buttonCancel);
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(CropResultHolder.croppedBitmap);
    }

    @Test
    public void frameTabShowsTappedFrame() {
        editor.findViewById(R.id.ll_frame).performClick();
        idle();
        RecyclerView list = editor.findViewById(R.id.recyclerViewFrame);
        // A RecyclerView has holders only for bound positions, so position 2 is scrolled to and
        // laid out before findViewHolderForAdapterPosition, which returns null otherwise.
        list.scrollToPosition(2);
        idle();
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ImageView frame = editor.findViewById(R.id.photo_frame);
        int expected = LOVE_Activity_ImageTheme.createFrameList().get(2).getFrameRes();
        assertEquals(expected, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    /**
     * Bypasses the pick and crop screens by putting a 40x40 bitmap in CropResultHolder. It then
     * calls onActivityResult with request code 98 and RESULT_OK, as a finished crop reports back.
     */
    private void addCrop(int color) {
        CropResultHolder.croppedBitmap = solid(40, 40, color);
        editor.onActivityResult(98, Activity.RESULT_OK, null);
    }

    @Test
    public void saveNeedsTwoPhotosThenWritesPngAndShares() throws Exception {
        addCrop(Color.RED);
        editor.findViewById(R.id.ll_save).performClick();
        assertEquals("First Select Two Images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        addCrop(Color.BLUE);
        // A file where the app's folder goes: the PNG can't be written.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), editor.getString(R.string.app_name));
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        CropResultHolder.shareImagePath = null;
        // AsyncTask background work now runs inline on the calling thread, so the save happens
        // during the click and idle() delivers what it posts afterwards.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.findViewById(R.id.ll_save).performClick();
        idle();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertNull(CropResultHolder.shareImagePath);

        // With the blocking file gone the same Save succeeds, starts the share screen and records
        // a path inside a folder named after the app.
        assertTrue(folder.delete());
        editor.findViewById(R.id.ll_save).performClick();
        idle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(LOVE_Activity_ShareImage.class.getName(), share.getComponent().getClassName());
        File saved = new File(CropResultHolder.shareImagePath);
        assertEquals(editor.getString(R.string.app_name), saved.getParentFile().getName());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(png);
        assertEquals(editor.findViewById(R.id.rl_main).getWidth(), png.getWidth());
    }
}
