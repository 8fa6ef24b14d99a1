/*
 * Shows a two-column grid of frame thumbnails built from a fixed list of drawables. Its ad setup
 * is the same as on the crop screen: a banner with a Unity fallback and then a StartApp fallback,
 * shown only when the device is online, plus an interstitial load. openSelectedFrame reads the
 * static selectedFrame index, so the chosen position must be stored there before the call.
 * Depending on that index it either opens the edit activity and finishes, or opens a web page in a
 * custom tab. The back button, the toolbar home arrow and onBack all start the main activity.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.R;
import com.google.android.gms.ads.LoadAdError;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.ArrayList;

import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.BannerAdListener;
import unnamed.BannerAdView;
import unnamed.BaseActivity;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.InterstitialAd;
import unnamed.InterstitialLoadCallback;

public class LOVE_Activity_ImageTheme extends BaseActivity {


    /**
     * Static, so it is shared across instances and starts at 0. Its value is a position in the
     * list built by createFrameList.
     */
    public static int selectedFrame;
    public FrameAdapter frameAdapter;
    public RecyclerView recyclerView;
    /**
     * Alias for this activity, used as the context for the adapter, the layout manager and the
     * intents.
     */
    public Activity activity = this;

    public BannerAdView adView;
    public RelativeLayout bannerContainer;
    public LinearLayout bottomBanner;
    public BannerView unityBanner;
    public InterstitialAd interstitialAd;

    /**
     * Constructs a StartAppAd bound to this activity; no field keeps the reference.
     */
    public LOVE_Activity_ImageTheme() {
        new StartAppAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // bindRecyclerView must run before setupRecyclerView, because the latter calls methods on
        // the recyclerView field that the former assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_theme_love_dual);
        bannerContainer = findViewById(R.id.linerdata);
        bottomBanner = findViewById(R.id.bottomBanner);
        if (isNetworkAvailable()) {
            bannerContainer.setVisibility(View.VISIBLE);

            adView = new BannerAdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            AdRequest bannerAdRequest = new AdRequest.AdRequestBuilder().build();
            adView.loadAd(bannerAdRequest);
            bottomBanner.addView(adView);
            adView.setAdListener(new BannerAdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("#faill", loadAdError.getMessage());
                    // Clears the failed banner so the Unity banner replaces it in bottomBanner.
                    bottomBanner.removeAllViews();

                    // Fall back to a Unity banner, and to a StartApp banner if that fails too
                    unityBanner = new BannerView(LOVE_Activity_ImageTheme.this, getString(R.string.banner_id), new UnityBannerSize(320, 50));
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
                            Banner banner = new Banner(LOVE_Activity_ImageTheme.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            // This last fallback goes into bannerContainer, not bottomBanner,
                            // placed by RelativeLayout rules.
                            bannerContainer.addView(banner, bannerParameters);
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
            // Offline: the ad area is hidden and adView remains null for the lifecycle checks.
            bannerContainer.setVisibility(View.GONE);
        }
        loadInterstitialAd();
        bindRecyclerView();
        setupRecyclerView();
    }

    public final void bindRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
    }

    public final void setupRecyclerView() {
        frameAdapter = new FrameAdapter(activity, createFrameList());
        // Two columns: the fifteen items fill seven full rows, and position 14 sits alone in an
        // eighth row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(frameAdapter);
    }

    /**
     * Builds a new list on each call. The order of the entries defines the positions that
     * openSelectedFrame tests, so adding or reordering entries shifts those positions and its
     * branches must change with them. Drawable numbers differ from positions after the first tile
     * at position 5; for example, position 6 holds frame6.
     */
    public static ArrayList<FrameItem> createFrameList() {
        ArrayList<FrameItem> frameList = new ArrayList<>();

        frameList.add(new FrameItem(R.drawable.frame1_love_dual));
        frameList.add(new FrameItem(R.drawable.frame2_love_dual));
        frameList.add(new FrameItem(R.drawable.frame3_love_dual));
        frameList.add(new FrameItem(R.drawable.frame4_love_dual));
        frameList.add(new FrameItem(R.drawable.frame5_love_dual));
        frameList.add(new FrameItem(R.drawable.gamezop6));
        frameList.add(new FrameItem(R.drawable.frame6_love_dual));
        frameList.add(new FrameItem(R.drawable.frame7_love_dual));
        frameList.add(new FrameItem(R.drawable.frame8_love_dual));
        frameList.add(new FrameItem(R.drawable.gamezop5));
        frameList.add(new FrameItem(R.drawable.frame9_love_dual));
        frameList.add(new FrameItem(R.drawable.frame10_love_dual));
        frameList.add(new FrameItem(R.drawable.frame11_love_dual));
        frameList.add(new FrameItem(R.drawable.frame12_love_dual));
        frameList.add(new FrameItem(R.drawable.gamezop6));

        return frameList;
    }

    // Positions 5, 9 and 14 are game promo tiles that open a web page instead of the editor
    public void openSelectedFrame() {
        // Every editor branch starts the same activity and finishes this one, while the web
        // branches leave this screen open underneath the tab. An index outside 0 to 14, including
        // a negative one, matches no branch and does nothing.
        if (selectedFrame == 0) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 1) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 2) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 3) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 4) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 5) {
            // Launches the URL in a Chrome custom tab, using this activity as the context.
            new CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(this, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
        } else if (selectedFrame == 6) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 7) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 8) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 9) {
            new CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(this, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
        } else if (selectedFrame == 10) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 11) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 12) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 13) {
            activity.startActivity(new Intent(activity, LOVE_Activty_EditImage.class));
            finish();
        } else if (selectedFrame == 14) {
            new CustomTabsIntent.Builder()
                    .build()
                    .launchUrl(this, Uri.parse("https://www.gamezop.com/?id=YOUR_GAMEZOP_ID"));
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network. A connecting network counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Loads asynchronously and stores the result in the field from the callbacks, setting it to
     * null on failure.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.AdRequestBuilder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest, new InterstitialLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                LOVE_Activity_ImageTheme.this.interstitialAd = interstitialAd;
                Log.i("TAG", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("TAG", loadAdError.getMessage());
                LOVE_Activity_ImageTheme.this.interstitialAd = null;
            }
        });
    }

    /**
     * Takes a View parameter, so it can serve as an XML onClick handler; it starts the main
     * activity without finishing this one.
     */
    public void onBack(View view) {
        startActivity(new Intent(LOVE_Activity_ImageTheme.this, LOVE_Activity_Main.class));
    }

    /**
     * Does not call super, so the back button does not finish this screen; it only starts the main
     * activity on top of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(LOVE_Activity_ImageTheme.this, LOVE_Activity_Main.class));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After routing the home arrow to onBackPressed, the method still returns the
                // result of super.onOptionsItemSelected.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Pauses the banner before super.onPause, mirroring onResume, which resumes it after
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
