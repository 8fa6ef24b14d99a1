/*
 * Lets the user erase or draw over one of the two bitmaps the editor screen holds, then passes
 * each result to that editor's frame overlay. onCreate picks the bitmap by
 * LOVE_Activty_EditImage.previewSize (100 for the first, 101 for the second), copies it into an
 * EraserView and wires the undo, redo, tool and seek bar controls to that view. The static
 * isDrawing, isErasing and isAutoErasing flags hold the current tool for every instance. saveImage
 * flips previewSize, so saving the first image opens a fresh instance for the second, and saving
 * the second finishes with RESULT_OK. When the device is online, a banner ad is loaded with two
 * fallbacks.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Views.EraserView;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.R;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.io.ByteArrayOutputStream;
import java.io.File;

import unnamed.BannerAdListener;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.BannerAdView;
import unnamed.BaseActivity;

/**
 * The activity is itself the click listener for the draw and erase icons; other controls use inner
 * listeners or the public methods that take a View.
 */
public class LOVE_Activity_EraseImage extends BaseActivity implements View.OnClickListener {
    /**
     * Tool-mode flags are static, so all instances share one state. onCreate resets them to
     * drawing mode, and each tool handler sets exactly one of them true.
     */
    public static boolean isAutoErasing;
    public static boolean isErasing = true;
    public static boolean isDrawing = true;
    /**
     * Set to 100 only after the second image is saved; nothing in this class reads it or sets it
     * back to 0.
     */
    public static int saveStatus = 0;
    public EraserView canvasView;
    public ImageButton backButton;
    public ImageButton undoButton;
    public ImageButton redoButton;
    public ImageView brushIcon;
    public ImageView drawIcon;
    public ImageView eraseIcon;
    public ImageView autoEraseIcon;
    public RelativeLayout seekbarLayout;
    /**
     * Private ARGB_8888 copy of the chosen editor bitmap. The EraserView is built from it, and
     * onDestroy recycles it.
     */
    public Bitmap sourceBitmap;
    public SeekBar brushSeekBar;
    /**
     * Static, so the saved results outlive the instance that made them: the first is set by the
     * 100 branch of saveImage, the second by the 101 branch. Each is either the EraserView's
     * bitmap or, if that is null, the view's drawing cache.
     */
    public static Bitmap firstErasedBitmap;
    public static Bitmap secondErasedBitmap;
    public SeekBar offsetSeekBar;
    public SeekBar thresholdSeekBar;
    public RelativeLayout thresholdLayout;

    /**
     * bottombannerlayout hosts the primary and Unity banners; banner is the outer layout that is
     * hidden when offline and that receives the last fallback banner.
     */
    public LinearLayout bottombannerlayout;
    public RelativeLayout banner;
    public BannerAdView admbanner;
    public BannerView unityads;

    /**
     * Last values reported by the seek bars. They stay 0 until the user moves the matching bar,
     * because each default progress is set before its listener is attached.
     */
    public int var_offsetDistance;
    public int var_thresoldValue;
    public int var_brushSize;

    /**
     * Deletes the app cache directory and everything under it, the directory itself included,
     * since deleteRecursive removes a directory after its children. Any exception is swallowed, so
     * a failed delete leaves files behind silently.
     */
    public static void clearCache(Context context) {
        try {
            deleteRecursive(context.getCacheDir());
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes depth first, because File.delete fails on a non-empty directory. It stops at the
     * first child that cannot be deleted and returns false, leaving the rest in place; a null or
     * non-existent path also returns false.
     */
    public static boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            // list() returns null if the directory cannot be read, which throws here; clearCache
            // catches that exception.
            for (String child : file.list()) {
                if (!deleteRecursive(new File(file, child))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file != null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Keeps the aspect ratio by fixing one side: a source taller than wide gets height maxHeight,
     * and any other gets width maxWidth, with the other side following the ratio. Example:
     * 1000x2000 with limits 1080x1800 gives 1800/2000*1000 = 900 wide by 1800 high; 2000x1000
     * gives 1080 wide by 1080/2000*1000 = 540 high. The free side is not checked against its
     * limit.
     */
    public static Bitmap scaleBitmapToFit(Bitmap src, int maxWidth, int maxHeight) {
        int width;
        int height;
        if ((float) src.getHeight() > (float) src.getWidth()) {
            width = (int) ((((float) maxHeight) / ((float) src.getHeight())) * ((float) src.getWidth()));
            height = maxHeight;
        } else {
            width = maxWidth;
            height = (int) ((((float) maxWidth) / ((float) src.getWidth())) * ((float) src.getHeight()));
        }
        // Filtering is on, so the scaled pixels are smoothed rather than picked by nearest
        // neighbour.
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Highlights the brush tool and toggles the seekbarLayout panel. The threshold panel is hidden
     * either way, so the two panels never show together. No static mode flag changes here.
     */
    public void SLider_Show(View v) {
        clearToolHighlights();
        this.brushIcon.setColorFilter(getResources().getColor(R.color.selected));
        sliderLabel.setTextColor(getResources().getColor(R.color.selected));
        this.thresholdLayout.setVisibility(View.INVISIBLE);
        if (this.seekbarLayout.getVisibility() == View.VISIBLE) {
            this.seekbarLayout.setVisibility(View.INVISIBLE);
        } else {
            this.seekbarLayout.setVisibility(View.VISIBLE);
            this.thresholdLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Toggles the threshold panel after always hiding seekbarLayout. Only INVISIBLE counts as
     * hidden, so any other state is switched to INVISIBLE.
     */
    public void ThresholdVisible(View v) {
        this.seekbarLayout.setVisibility(View.INVISIBLE);
        if (this.thresholdLayout.getVisibility() == View.INVISIBLE) {
            System.out.println("@@@@@@@@@@");
            this.thresholdLayout.setVisibility(View.VISIBLE);
            return;
        }
        System.out.println("@@@@@@@@@@  ********");
        this.thresholdLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * A network that is still connecting counts as available, so an ad request can be made before
     * the link is up. With no active network the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Resets all four tool icons and labels to the unselected look. Every tool handler calls this
     * first and then colours only its own icon and label with R.color.selected.
     */
    public final void clearToolHighlights() {
        this.autoEraseIcon.setColorFilter(null);
        this.drawIcon.setColorFilter(null);
        this.eraseIcon.setColorFilter(null);
        this.brushIcon.setColorFilter(null);
        this.eraseLabel.setTextColor(getResources().getColor(R.color.white));
        this.autoEraseLabel.setTextColor(getResources().getColor(R.color.white));
        this.drawLabel.setTextColor(getResources().getColor(R.color.white));
        this.sliderLabel.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Default behaviour, which the on-screen back button also uses; both leave without calling
     * saveImage.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Handles only the draw and erase icons. Draw mode changes the static flags and hides
     * seekbarLayout but makes no call on canvasView. Erase mode also switches canvasView to
     * erasing, hides the threshold panel, and resets and redraws the view.
     */
    @Override
    public void onClick(View v) {
        if (this.drawIcon.equals(v)) {
            clearToolHighlights();
            this.drawIcon.setColorFilter(getResources().getColor(R.color.selected));
            this.drawLabel.setTextColor(getResources().getColor(R.color.selected));
            isDrawing = true;
            isErasing = false;
            isAutoErasing = false;
            this.seekbarLayout.setVisibility(View.INVISIBLE);
        } else if (this.eraseIcon.equals(v)) {
            clearToolHighlights();
            this.eraseIcon.setColorFilter(getResources().getColor(R.color.selected));
            this.eraseLabel.setTextColor(getResources().getColor(R.color.selected));
            isDrawing = false;
            isErasing = true;
            isAutoErasing = false;
            this.canvasView.setErasing(true);
            this.thresholdLayout.setVisibility(View.INVISIBLE);
            this.canvasView.resetView();
            this.canvasView.refreshView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is requested before setContentView on old releases, and is added again after
        // it on all releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_erase_image_love_dual);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        banner = (RelativeLayout) findViewById(R.id.linerdata);
        bottombannerlayout = (LinearLayout) findViewById(R.id.bottomBanner);
        // The primary banner is tried first. If it fails, a Unity banner replaces it, and if that
        // also fails, a StartApp banner is added to the outer layout.
        if (isNetworkAvailable()) {
            banner.setVisibility(View.VISIBLE);
            admbanner = new BannerAdView(this);
            admbanner.setAdSize(AdSize.BANNER);
            admbanner.setAdUnitId(getString(R.string.banner_ad_unit_id));
            AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
            admbanner.loadAd(adRequest);
            bottombannerlayout.addView(admbanner);
            admbanner.setAdListener(new BannerAdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                    super.onAdFailedToLoad(error);
                    Log.e("#faill", error.getMessage());
                    // Removes the failed primary banner so the Unity banner takes its place in the
                    // same container.
                    bottombannerlayout.removeAllViews();
                    // Fall back to a Unity banner when the primary banner fails
                    unityads = new BannerView(LOVE_Activity_EraseImage.this, getString(R.string.banner_id),
                            new UnityBannerSize(320, 50));
                    bottombannerlayout.addView(unityads);
                    unityads.load();
                    unityads.setListener(new BannerView.IListener() {
                        @Override
                        public void onBannerLoaded(BannerView bannerView) {
                            // Logs the primary banner's error message, captured from the enclosing
                            // callback, not anything Unity reports.
                            Log.e("#load", error.getMessage());

                        }

                        @Override
                        public void onBannerClick(BannerView bannerView) {

                        }

                        @Override
                        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                            Log.e("#onBannerFailedToLoad", bannerErrorInfo.errorMessage);
                            // Last fallback: placed in the outer RelativeLayout, centred at its
                            // bottom; the failed Unity view stays in bottombannerlayout.
                            Banner startAppBanner = new Banner(LOVE_Activity_EraseImage.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            banner.addView(startAppBanner, bannerParameters);

                        }

                        @Override
                        public void onBannerLeftApplication(BannerView bannerView) {

                        }
                    });
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("#admbvload", "getMessage()");
                }
            });
        } else {
            // Offline: the whole ad area is removed from layout and no ad object is created.
            banner.setVisibility(View.GONE);
        }

        final int display_width = getResources().getDisplayMetrics().widthPixels;
        this.brushIcon = (ImageView) findViewById(R.id.brush);
        this.brushSeekBar = (SeekBar) findViewById(R.id.seek);
        this.offsetSeekBar = (SeekBar) findViewById(R.id.seek_distance);
        this.thresholdSeekBar = (SeekBar) findViewById(R.id.seek_thresold);
        this.thresholdLayout = (RelativeLayout) findViewById(R.id.Threshold_layout);
        // Both tool panels start hidden; the toolbar methods reveal them.
        this.thresholdLayout.setVisibility(View.INVISIBLE);
        this.drawIcon = (ImageView) findViewById(R.id.draw);
        this.eraseIcon = (ImageView) findViewById(R.id.zoom);
        this.undoButton = (ImageButton) findViewById(R.id.undo);
        this.backButton = (ImageButton) findViewById(R.id.back);
        this.redoButton = (ImageButton) findViewById(R.id.redo);
        this.autoEraseIcon = (ImageView) findViewById(R.id.auto_erase);
        this.seekbarLayout = (RelativeLayout) findViewById(R.id.seekbar_layout);
        this.seekbarLayout.setVisibility(View.INVISIBLE);
        this.autoEraseLabel = (TextView) findViewById(R.id.t1);
        this.eraseLabel = (TextView) findViewById(R.id.t2);
        this.drawLabel = (TextView) findViewById(R.id.t3);
        this.sliderLabel = (TextView) findViewById(R.id.t4);
        // Starts in draw mode whatever a previous instance left in the static flags, though no
        // icon is highlighted yet.
        isErasing = false;
        isAutoErasing = false;
        isDrawing = true;
        // canvasView is read when the button is tapped, not when the listener is made, so it can
        // be created further down in onCreate.
        this.undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOVE_Activity_EraseImage.this.canvasView.undo();
            }
        });
        this.redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOVE_Activity_EraseImage.this.canvasView.redo();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOVE_Activity_EraseImage.this.onBackPressed();
            }
        });
        this.drawIcon.setOnClickListener(this);
        this.eraseIcon.setOnClickListener(this);


        int var_previewSize = LOVE_Activty_EditImage.previewSize;

        // Any value other than 100 or 101 leaves sourceBitmap unset before it is used below.
        // The screen takes its own copy, which onDestroy recycles; the editor keeps its bitmaps.
        if (var_previewSize == 100) {
            // copy(..., false) gives an immutable ARGB_8888 bitmap, so the editor's own bitmap is
            // never handed to EraserView.
            sourceBitmap = LOVE_Activty_EditImage.selectedBitmaps.get(0).copy(Bitmap.Config.ARGB_8888, false);
            Log.e("#100", String.valueOf(sourceBitmap));
        } else if (var_previewSize == 101) {
            sourceBitmap = LOVE_Activty_EditImage.selectedBitmaps.get(1).copy(Bitmap.Config.ARGB_8888, false);
            Log.e("#1001", String.valueOf(sourceBitmap));
        }

        final RelativeLayout paintLayout = (RelativeLayout) findViewById(R.id.paintlayout);

        System.out.println("WIDTH -------" + display_width);

        // Resets and redraws canvasView before enabling auto erase, then swaps seekbarLayout for
        // the threshold panel so its threshold bar can be reached.
        this.autoEraseIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearToolHighlights();
                        autoEraseIcon.setColorFilter(getResources().getColor(R.color.selected));
                        autoEraseLabel.setTextColor(getResources().getColor(R.color.selected));
                        isDrawing = false;
                        isErasing = false;
                        isAutoErasing = true;
                        canvasView.resetView();
                        canvasView.refreshView();
                        canvasView.enableAutoErase();
                        seekbarLayout.setVisibility(View.INVISIBLE);
                        thresholdLayout.setVisibility(View.VISIBLE);

                    }
                });
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        float density = metrics.density;
        // Leave room for the toolbars above and below the canvas
        int height = metrics.heightPixels - ((int) (120 * density));
        int I_width = sourceBitmap.getWidth();
        int I_height = sourceBitmap.getHeight();
        System.out.print("I_width" + I_width + "I_height" + I_height);
        Bitmap fittedBitmap = scaleBitmapToFit(sourceBitmap, width, height);
        System.out.println("^^^^^^^^^^^^^^^^^" + fittedBitmap);
        // Runs once, because the listener removes itself before resizing; otherwise requestLayout
        // would lead to another pre-draw and run it again. It sizes paintLayout to the full screen
        // width and the reduced height computed above, and returning true lets the current frame
        // draw.
        paintLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        paintLayout.getViewTreeObserver().removeOnPreDrawListener(this);

                        paintLayout.getLayoutParams().width = width;
                        paintLayout.getLayoutParams().height = height;

                        paintLayout.requestLayout();

                        return true;
                    }
                });
        // Inserted at index 0 so the getChildAt(0) fallback in saveImage reaches this view. The
        // transparent background lets whatever lies behind it show through erased areas.
        this.canvasView = new EraserView(this, sourceBitmap);
        paintLayout.addView(this.canvasView, 0);
        this.canvasView.setBackgroundColor(Color.TRANSPARENT);
        // Brush size is the raw progress, from 0 to 100.
        this.brushSeekBar.setMax(100);
        this.brushSeekBar.setProgress(30);
        this.brushSeekBar.setVisibility(View.VISIBLE);
        this.brushSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        var_brushSize = progress;
                        canvasView.setBrushSize(var_brushSize);
                        System.out.println(".....333......." + progress);
                    }
                });


        this.offsetSeekBar.setProgress(100);
        this.offsetSeekBar.setVisibility(View.VISIBLE);
        this.offsetSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {
                        // Shifts the range to 50..150, since this bar keeps the default maximum of
                        // 100; for example, progress 100 sends 150.
                        var_offsetDistance = progress + 50;
                        canvasView.setOffsetDistanceSize(var_offsetDistance);
                        System.out.println(".....333......." + progress);
                    }
                });


        // Threshold is sent as the raw progress, from 0 to 50, starting at 20.
        this.thresholdSeekBar.setMax(50);
        this.thresholdSeekBar.setProgress(20);
        this.thresholdSeekBar.setVisibility(View.VISIBLE);
        this.thresholdSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                  boolean fromUser) {

                        var_thresoldValue = progress;
                        canvasView.setThreshold(var_thresoldValue);
                        System.out.println(".....333......." + progress);
                    }
                });


    }

    /**
     * Shown by saveImage and dismissed by its delayed task.
     */
    public ProgressDialog progressDialog;

    /**
     * Recycles the private bitmap copy and deletes the cache directory, with explicit GC requests
     * around the clean-up.
     */
    @Override
    public void onDestroy() {
        Runtime.getRuntime().gc();


        // This is the copy of the LOVE_Activty_EditImage.selectedBitmaps entry that onCreate took.
        if (sourceBitmap != null) {

            sourceBitmap.recycle();

            sourceBitmap = null;

        }


        clearCache(this);
        Runtime.getRuntime().runFinalization();

        Runtime.getRuntime().gc();

        super.onDestroy();


    }

    /**
     * First commits any pending change on canvasView so the bitmap read later includes it. The
     * work then runs one second later on this thread's Handler while the progress dialog shows.
     * previewSize chooses the branch, and each branch flips it so the next screen or save handles
     * the other image; a value other than 100 or 101 saves nothing and only dismisses the dialog.
     */
    public void saveImage(View view) {

        if (canvasView.hasPendingChanges())
            canvasView.applyPendingChanges();

        progressDialog = ProgressDialog.show(this, "Please Wait", "Image is saving");

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LOVE_Activty_EditImage.previewSize == 100) {

                    // Set before startActivity so the new instance's onCreate reads 101 and loads
                    // selectedBitmaps.get(1).
                    LOVE_Activty_EditImage.previewSize = 101;
                    firstErasedBitmap = canvasView.getBitmap();
                    Log.e("#bt", String.valueOf(firstErasedBitmap));

                    if (firstErasedBitmap == null) {
                        RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.paintlayout);
                        // Child 0 is the EraserView added in onCreate; the drawing cache bitmap
                        // belongs to that view.
                        View view = frameLayout.getChildAt(0);
                        view.setDrawingCacheEnabled(true);
                        firstErasedBitmap = view.getDrawingCache();

                    }
                    // The PNG bytes are used only to log their length; the bitmap itself is what
                    // goes to the frame.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    firstErasedBitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, stream);
                    byte[] byteArray = stream.toByteArray();
                    Log.e("#byteArray100", String.valueOf(byteArray.length));

                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), firstErasedBitmap);
                    Log.e("#retum", String.valueOf(bitmapDrawable));
                    // Slot 0 of the editor's frame overlay gets the first image; the 101 branch
                    // fills slot 1.
                    LOVE_Activty_EditImage.frameOverlay.setFrameDrawable(getApplicationContext(), bitmapDrawable, 0);
                    Intent intent = new Intent(getApplicationContext(), LOVE_Activity_EraseImage.class);
                    // The new instance answers the editor's request; this one sends no result.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    // This instance finishes, so pressing back on the second screen returns to the
                    // editor instead of here.
                    finish();

                } else if (LOVE_Activty_EditImage.previewSize == 101) {


                    // Flipped back to 100, so the next erase session starts on the first image
                    // again.
                    LOVE_Activty_EditImage.previewSize = 100;
                    secondErasedBitmap = canvasView.getBitmap();
                    Log.e("#bt", String.valueOf(secondErasedBitmap));

                    if (secondErasedBitmap == null) {
                        RelativeLayout frameLayout = (RelativeLayout) findViewById(R.id.paintlayout);
                        View view = frameLayout.getChildAt(0);
                        view.setDrawingCacheEnabled(true);
                        secondErasedBitmap = view.getDrawingCache();

                    }

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    secondErasedBitmap.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, stream);
                    byte[] byteArray = stream.toByteArray();
                    Log.e("#byteArray101", String.valueOf(byteArray.length));
                    BitmapDrawable bitmapDrawable1 = new BitmapDrawable(getResources(), secondErasedBitmap);
                    Log.e("#retum11", String.valueOf(bitmapDrawable1));
                    LOVE_Activty_EditImage.frameOverlay.setFrameDrawable(getApplicationContext(), bitmapDrawable1, 1);
                    Intent intent1 = new Intent(getApplicationContext(), LOVE_Activty_EditImage.class);

                    // Only the result code matters here; the class named in the intent does not
                    // decide where the result goes. Through FORWARD_RESULT on the first instance,
                    // this result reaches the activity that started that one.
                    setResult(Activity.RESULT_OK, intent1);
                    finish();

                    // finish() only schedules the close, so this line and the dismiss below still
                    // run.
                    saveStatus = 100;

                }
                // Runs after either branch, and also when previewSize matched neither.
                progressDialog.dismiss();
            }
        }, 1000);

    }

    /**
     * Toggles only brushSeekBar. When showing it, setProgress(30) fires the listener already
     * attached in onCreate if the progress differs, which resets the brush size on canvasView to
     * 30. That listener is then replaced by an identical one.
     */
    public void showSlider(View v) {
        if (this.brushSeekBar.getVisibility() == View.VISIBLE) {
            this.brushSeekBar.setVisibility(View.INVISIBLE);
        } else {
            this.brushSeekBar.setVisibility(View.VISIBLE);
            this.brushSeekBar.setMax(100);
            this.brushSeekBar.setProgress(30);
            this.brushSeekBar.setVisibility(View.VISIBLE);
            this.brushSeekBar.setOnSeekBarChangeListener(
                    new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress,
                                                      boolean fromUser) {
                            var_brushSize = progress;
                            canvasView.setBrushSize(var_brushSize);
                            System.out.println(".....333......." + progress);
                        }
                    });
        }
    }


    /**
     * Assigned in onCreate from t1 to t4 as the auto erase, erase, draw and slider labels;
     * clearToolHighlights and the tool handlers recolour them.
     */
    public TextView eraseLabel, autoEraseLabel, drawLabel, sliderLabel;

}
