/*
 * Covers the start button, the frame picker grid, back handling on the picker and editor, and the
 * picker's banner ads. Helpers read which activity a screen launched and tap a grid tile after
 * scrolling it into view. Tests inspect started intents instead of running the next screen, except
 * one that builds the editor from the picker's intent to check the frame it shows.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_ImageTheme;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_Main;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activty_EditImage;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Start, frame picker, editor back, ads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static void assertStarted(Activity from, Class<?> expected) {
        // Pops the next started intent, so back-to-back calls read successive launches in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    static LOVE_Activity_ImageTheme picker() {
        return Robolectric.buildActivity(LOVE_Activity_ImageTheme.class).setup().get();
    }

    static void tapTile(LOVE_Activity_ImageTheme picker, int position) {
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        // The grid has holders only for bound positions, so the tile is scrolled to and laid out
        // before its holder is looked up.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void startButtonOpensFramePicker() {
        LOVE_Activity_Main main = Robolectric.buildActivity(LOVE_Activity_Main.class).setup().get();
        main.findViewById(R.id.start).performClick();
        assertStarted(main, LOVE_Activity_ImageTheme.class);
    }

    @Test
    public void frameTileOpensEditorWithThatFrame() {
        LOVE_Activity_ImageTheme picker = picker();
        // Of 15 tiles, tapping tile 6 stores 6 in the static selectedFrame, finishes the picker
        // and starts the editor.
        assertEquals(15, ((RecyclerView) picker.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tapTile(picker, 6);
        assertEquals(6, LOVE_Activity_ImageTheme.selectedFrame);
        assertTrue(picker.isFinishing());
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(LOVE_Activty_EditImage.class.getName(), next.getComponent().getClassName());

        // The editor built from that intent must show the frame 6 drawable.
        LOVE_Activty_EditImage editor = Robolectric.buildActivity(LOVE_Activty_EditImage.class, next).setup().get();
        ImageView frame = editor.findViewById(R.id.photo_frame);
        assertEquals(R.drawable.frame6_love_dual, shadowOf(frame.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void promoTilesOpenTheirPageAndStay() {
        // Tiles 5, 9 and 14 open a web page and keep the picker running; each gets a new picker so
        // the checks stay separate.
        for (int tile : new int[]{5, 9, 14}) {
            LOVE_Activity_ImageTheme picker = picker();
            tapTile(picker, tile);
            Intent next = shadowOf(picker).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals(Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"), next.getData());
            assertFalse(picker.isFinishing());
        }
    }

    @Test
    public void pickerBackOpensMain() {
        LOVE_Activity_ImageTheme picker = picker();
        picker.findViewById(R.id.back).performClick();
        assertStarted(picker, LOVE_Activity_Main.class);
        // The system back behaves like the back button and does not finish the picker.
        picker.onBackPressed();
        assertStarted(picker, LOVE_Activity_Main.class);
        assertFalse(picker.isFinishing());
    }

    @Test
    public void editorBackNeedsTwoPresses() {
        LOVE_Activty_EditImage editor = Robolectric.buildActivity(LOVE_Activty_EditImage.class).setup().get();
        // The first press toasts and keeps the editor open; the second finishes it.
        editor.onBackPressed();
        assertEquals("Please click Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void failedBannersFallBackToUnityThenStartApp() {
        LOVE_Activity_ImageTheme picker = picker();
        // Idling runs the ad work queued during setup before the layouts are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout bottomBanner = picker.findViewById(R.id.bottomBanner);
        RelativeLayout container = picker.findViewById(R.id.linerdata);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The end state checked is one BannerView in the bottom banner and a Banner as the
        // container's last child.
        assertEquals(1, bottomBanner.getChildCount());
        assertTrue(bottomBanner.getChildAt(0) instanceof BannerView);
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof Banner);
    }
}
