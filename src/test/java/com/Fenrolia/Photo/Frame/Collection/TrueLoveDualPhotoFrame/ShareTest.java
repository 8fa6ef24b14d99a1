/*
 * Exercises the share screen opened after a save. It shows the file named by
 * CropResultHolder.shareImagePath, sends it to target apps, goes home and offers a rate dialog on
 * back. Setup writes a small PNG to a fixed external folder and turns on Robolectric's activity
 * check. A start with no matching activity then fails until install() registers one, and tests use
 * that to cover the missing and the installed case of each target.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_Main;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity.LOVE_Activity_ShareImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CropResultHolder;

/** The share screen and its rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private LOVE_Activity_ShareImage share;

    @Before
    public void openShareScreenOnASavedFile() throws Exception {
        // FileProvider keeps its roots across tests, so every test uses the same storage folder.
        ShadowEnvironment.setExternalStorageDirectory(new File("target/external").getAbsoluteFile().toPath());
        Environment.getExternalStorageDirectory().mkdirs();
        File file = new File(Environment.getExternalStorageDirectory(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is 12x8, so the first test can recognise it by its width of 12.
            Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropResultHolder.shareImagePath = file.getAbsolutePath();
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // matches, which produces the not-installed toasts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share = Robolectric.buildActivity(LOVE_Activity_ShareImage.class).setup().get();
    }

    private void install(String packageName, String action, String scheme) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        } else {
            filter.addDataType("image/*");
        }
        shadowOf(share.getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(share.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void showsSavedFileAndSendsItToEachApp() throws Exception {
        assertEquals(12, ((BitmapDrawable) ((ImageView) share.findViewById(R.id.finalimg)).getDrawable()).getBitmap().getWidth());
        assertEquals(CropResultHolder.shareImagePath, ((TextView) share.findViewById(R.id.ic_path)).getText().toString());

        // The arrays line up by index: button, target package and the name shown in its
        // not-installed toast.
        int[] ids = {R.id.iv_whatsapp, R.id.iv_hike, R.id.iv_instagram, R.id.iv_facebook, R.id.iv_Twitter};
        String[] packages = {"com.whatsapp", "com.bsb.hike", "com.instagram.android", "com.facebook.katana", "com.twitter.android"};
        String[] names = {"WhatsApp", "Hike", "Instagram", "Facebook", "Twitter"};
        for (int i = 0; i < ids.length; i++) {
            share.findViewById(ids[i]).performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
            install(packages[i], Intent.ACTION_SEND, null);
            share.findViewById(ids[i]).performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // A content URI means the file is handed over through a provider rather than as a file
            // path.
            assertEquals("content", stream.getScheme());
        }

        // The check is turned off because no activity is registered for the chooser intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        share.findViewById(R.id.iv_Share_More).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) shared.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        share.findViewById(R.id.iv_game1).performClick();
        assertEquals(Uri.parse("https://www.gamezop.com/?id=YOUR_PARTNER_ID"), shadowOf(share).getNextStartedActivity().getData());
    }

    @Test
    public void homeOpensMainWithTheTaskCleared() {
        share.findViewById(R.id.home).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(LOVE_Activity_Main.class.getName(), home.getComponent().getClassName());
        // Flags are compared exactly, so any extra flag on the home intent fails.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
        assertTrue(share.isFinishing());
    }

    /**
     * Returns the newest dialog after asserting it is showing, so each step acts on the dialog the
     * last back press opened.
     */
    private Dialog rateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void rateOpensStoreOrItsWebPageOrToastsOffline() throws Exception {
        share.findViewById(R.id.ic_back).performClick();
        // Advancing the looper clock 600 ms runs the work the back click scheduled; the first star
        // is expected to start disabled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(!rateDialog().findViewById(R.id.star_button1).isEnabled());

        // With only a browser for http URIs, Rate opens the store web page for this package.
        install("com.android.browser", Intent.ACTION_VIEW, "http");
        rateDialog().findViewById(R.id.rate).performClick();
        Intent web = shadowOf(share).getNextStartedActivity();
        assertEquals("http://play.google.com/store/apps/details?id=" + share.getPackageName(), web.getDataString());

        // Once a market: handler exists, Rate opens that URI instead; each attempt opens a fresh
        // dialog with another back press.
        install("com.android.vending", Intent.ACTION_VIEW, "market");
        share.onBackPressed();
        rateDialog().findViewById(R.id.rate).performClick();
        assertEquals("market", shadowOf(share).getNextStartedActivity().getData().getScheme());

        ConnectivityManager connectivity = (ConnectivityManager) share.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, so Rate shows the no-connection toast.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        share.onBackPressed();
        rateDialog().findViewById(R.id.rate).performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());

        // Each dismissed dialog's star animation stops.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // Duration.ZERO means nothing is left queued on the main looper.
        assertEquals(java.time.Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void remindLaterOpensMain() {
        // A system back press shows the rate dialog too; Remind Later leaves for the main screen
        // and finishes.
        share.onBackPressed();
        rateDialog().findViewById(R.id.remindlater).performClick();
        assertEquals(LOVE_Activity_Main.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.isFinishing());
    }
}
