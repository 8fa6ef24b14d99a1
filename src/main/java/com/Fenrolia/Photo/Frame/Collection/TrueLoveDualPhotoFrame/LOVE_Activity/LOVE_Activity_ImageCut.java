/*
 * Shows the bitmap picked on the edit screen in a crop view, lets the user change the crop shape
 * or rotate the image, and on Done stores the cropped bitmap in a static holder and finishes with
 * RESULT_OK. When the device is online, onCreate puts a banner in the bottom layout and replaces
 * it with a Unity banner, then a StartApp banner, as each one fails. It also starts loading an
 * interstitial. On Done the screen shows that interstitial if one loaded, otherwise a ready Unity
 * placement, otherwise a StartApp ad, and it writes the crop result only from the callback of
 * whichever ad path ran.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.R;
import com.google.android.gms.ads.LoadAdError;
import com.isseiaoki.simplecropview.CropImageView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.BannerAdListener;
import unnamed.BannerAdView;
import unnamed.BaseActivity;
import unnamed.CropResultHolder;
import unnamed.FullScreenCallback;
import unnamed.InterstitialAd;
import unnamed.InterstitialLoadCallback;

public class LOVE_Activity_ImageCut extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in initViews, so anything that touches it, including setImageBitmap in onCreate,
     * must run after initViews.
     */
    public CropImageView cropView;
    /**
     * Holds the bitmap read from the edit screen's static field in onCreate and handed to the crop
     * view.
     */
    public Bitmap bitmap;
    /**
     * Stays null when the device was offline at creation, which is why every lifecycle method
     * checks it before use.
     */
    public BannerAdView adView;
    public RelativeLayout bannerContainer;
    public LinearLayout bottomBanner;
    /**
     * Created only inside the primary banner's failure callback, so it is null until that banner
     * fails.
     */
    public BannerView unityBanner;
    /**
     * Built when the field is initialised, with this activity as its context, so it exists before
     * onCreate runs.
     */
    public StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Null until the asynchronous load succeeds and reset to null when a load fails, so the Done
     * button's null check decides which ad path runs.
     */
    public InterstitialAd interstitialAd;

    /**
     * Must run after setContentView because it looks up the toolbar in the inflated layout;
     * getSupportActionBar returns the toolbar once setSupportActionBar has been called.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.ImageCutActivity));
    }

    /**
     * Registers this activity as the click listener for all thirteen buttons, so every tap goes
     * through onClick into handleCropClick.
     */
    public final void initViews() {
        cropView = findViewById(R.id.cropImageView);

        findViewById(R.id.buttonDone).setOnClickListener(this);
        findViewById(R.id.buttonCancel).setOnClickListener(this);
        findViewById(R.id.buttonFitImage).setOnClickListener(this);
        findViewById(R.id.button1_1).setOnClickListener(this);
        findViewById(R.id.button3_4).setOnClickListener(this);
        findViewById(R.id.button4_3).setOnClickListener(this);
        findViewById(R.id.button9_16).setOnClickListener(this);
        findViewById(R.id.button16_9).setOnClickListener(this);
        findViewById(R.id.buttonFree).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.buttonCustom).setOnClickListener(this);
        findViewById(R.id.buttonCircle).setOnClickListener(this);
    }

    /**
     * Dispatches on the tapped view's id: Done finishes through an ad, Cancel goes back, and the
     * other buttons change the crop mode or rotate the image in place.
     */
    public final void handleCropClick(View view) {
        switch (view.getId()) {
            case R.id.buttonDone:
                // On the interstitial path the result is written only in onAdDismissed, so the
                // crop is taken after the user closes the ad, and a new interstitial load starts
                // at the same moment.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    interstitialAd.setFullScreenCallback(new FullScreenCallback() {
                        @Override
                        public void onAdDismissed() {
                            super.onAdDismissed();
                            loadInterstitialAd();
                            // The bitmap goes into the static CropResultHolder field rather than
                            // into an intent; setResult carries only RESULT_OK.
                            CropResultHolder.croppedBitmap = cropView.getCroppedBitmap();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                    // This break leaves the switch before the Unity listener below is registered,
                    // so the interstitial path depends only on its own callback.
                    break;
                } else if (UnityAds.isReady(getString(R.string.interstitial))) {
                    // Showing the Unity placement does not finish the screen; completion comes
                    // from onUnityAdsFinish in the listener registered after this if-chain.
                    UnityAds.show(LOVE_Activity_ImageCut.this, getString(R.string.interstitial));
                } else {
                    // The StartApp ad finishes the screen from both adHidden and adNotDisplayed,
                    // so Done completes whether or not an ad actually appears.
                    startAppAd.showAd(new AdDisplayListener() {
                        @Override
                        public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                            CropResultHolder.croppedBitmap = cropView.getCroppedBitmap();
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                        }

                        @Override
                        public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                            CropResultHolder.croppedBitmap = cropView.getCroppedBitmap();
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }

                // Reached on both the Unity and StartApp branches. onUnityAdsFinish writes the
                // result and finishes for every FinishState value.
                UnityAds.setListener(new IUnityAdsExtendedListener() {
                    @Override
                    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

                    }

                    @Override
                    public void onUnityAdsReady(String placementId) {

                    }

                    @Override
                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                        CropResultHolder.croppedBitmap = cropView.getCroppedBitmap();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onUnityAdsStart(String placementId) {

                    }

                    @Override
                    public void onUnityAdsClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

                    }
                });

                break;
            case R.id.buttonCancel:
                // Cancel sets no result and leaves CropResultHolder unchanged.
                onBackPressed();
                break;
            case R.id.buttonFitImage:
                cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.button1_1:
                cropView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.button3_4:
                cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.button4_3:
                cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.button9_16:
                cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
            case R.id.button16_9:
                cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.buttonFree:
                cropView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.buttonCircle:
                cropView.setCropMode(CropImageView.CropMode.CIRCLE);
                break;
            case R.id.buttonCustom:
                // Sets a fixed 7:5 ratio, for example a 700-pixel-wide crop box that is 500 pixels
                // tall.
                cropView.setCustomRatio(7, 5);
                break;
            case R.id.buttonRotateLeft:
                // ROTATE_M90D turns the image 90 degrees the opposite way from the right-rotate
                // button.
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
        }
    }

    /**
     * Returns false when there is no active network. A network that is still connecting counts as
     * available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Asynchronous: the field is set only from the callbacks. It is called from onCreate and again
     * after each interstitial is dismissed, so the next Done can have a fresh ad.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                LOVE_Activity_ImageCut.this.interstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                LOVE_Activity_ImageCut.this.interstitialAd = null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        handleCropClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_cut_love_dual);
        bannerContainer = findViewById(R.id.linerdata);
        bottomBanner = findViewById(R.id.bottomBanner);
        if (isNetworkAvailable()) {
            bannerContainer.setVisibility(View.VISIBLE);

            adView = new BannerAdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            AdRequest bannerAdRequest = new AdRequest.AdRequestBuilder().build();
            adView.loadAd(bannerAdRequest);
            // The primary banner goes into bottomBanner, while the last StartApp fallback goes
            // into bannerContainer.
            bottomBanner.addView(adView);
            adView.setAdListener(new BannerAdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("#admbvload", "getMessage()");

                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("#faill", loadAdError.getMessage());
                    // Removes the failed banner so the Unity banner takes its place instead of
                    // stacking below it.
                    bottomBanner.removeAllViews();

                    // Fall back to a Unity banner, and to a StartApp banner if that fails too
                    unityBanner = new BannerView(LOVE_Activity_ImageCut.this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
                    bottomBanner.addView(unityBanner);
                    unityBanner.load();
                    unityBanner.setListener(new BannerView.IListener() {
                        @Override
                        public void onBannerLoaded(BannerView bannerView) {
                            Log.e("#load", loadAdError.getMessage());
                        }

                        @Override
                        public void onBannerClick(BannerView bannerView) {

                        }

                        @Override
                        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                            Log.e("#onBannerFailedToLoad", errorInfo.errorMessage);
                            // The StartApp banner is laid out with RelativeLayout rules, centred
                            // and aligned to the bottom of bannerContainer.
                            Banner banner = new Banner(LOVE_Activity_ImageCut.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            bannerContainer.addView(banner, bannerParameters);
                        }

                        @Override
                        public void onBannerLeftApplication(BannerView bannerView) {

                        }
                    });
                }
            });
        } else {
            // Offline: the whole ad area is hidden and adView stays null.
            bannerContainer.setVisibility(View.GONE);
        }

        loadInterstitialAd();
        setupToolbar();
        initViews();
        // Reads the static field on the edit activity; if nothing was stored there, null is logged
        // and passed to the crop view.
        bitmap = LOVE_Activty_EditImage.pickedBitmap;
        Log.e("#bitm", String.valueOf(bitmap));
        cropView.setImageBitmap(bitmap);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home arrow behaves like the Cancel button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before super.onPause, while onResume resumes it after
            // super.onResume.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
