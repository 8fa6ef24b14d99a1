/*
 * Shows the finished photo stored at CropResultHolder.shareImagePath and lets the user share it,
 * go home or rate the app. onCreate sets the layout, sets up a chain of banner ads when a network
 * is present, then calls initViews, which loads the image and points each share, back and home
 * icon at this activity's onClick. onClick builds one ACTION_SEND intent carrying a FileProvider
 * URI for the image, and each app icon pins that intent to one package, while the share-more icon
 * opens a chooser instead. The back arrow and the system back key both open a full-screen rate
 * dialog whose stars replay an animation on a Handler loop until the dialog closes.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.FileProvider;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.R;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.varunest.sparkbutton.SparkButton;

import java.io.File;

import unnamed.BannerAdListener;
import unnamed.BannerAdView;
import unnamed.AdRequest;
import unnamed.AdSize;
import unnamed.BaseActivity;
import unnamed.CropResultHolder;

/**
 * Handles clicks for the back, home and share icons itself, while the two game icons and the
 * dialog buttons use their own anonymous listeners.
 */
public class LOVE_Activity_ShareImage extends BaseActivity implements View.OnClickListener {
    /**
     * onClick tells these icons apart by view id, and initViews registers each of them.
     */
    public ImageView back, img_game2, img_game1,
            home, iv_whatsapp, iv_Twitter,
            iv_hike, iv_instagram, iv_facebook,
            iv_ShareMore;
    /**
     * Shows the decoded image file, or keeps its layout content if the file is absent.
     */
    public ImageView finalImageView;
    public TextView image_path;
    public BannerAdView bannerAdView;
    /**
     * Ad area, made visible only when a network is present at creation and set to GONE otherwise;
     * it also receives the StartApp banner as the last fallback.
     */
    public RelativeLayout linerdata;
    /**
     * Holds the first banner, and when that banner fails it is cleared and given the Unity banner
     * instead.
     */
    public LinearLayout bottomBanner;
    public BannerView bottomBannerView;

    /**
     * Must run after setContentView, since every view is looked up in the activity layout;
     * onCreate calls it last.
     */
    public final void initViews() {

        img_game2 = findViewById(R.id.iv_game2);
        img_game1 = findViewById(R.id.iv_game1);
        back = (ImageView) findViewById(R.id.ic_back);
        back.setOnClickListener(this);

        finalImageView = findViewById(R.id.finalimg);
        // Both game icons open the same web page in a Custom Tab.
        img_game2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomTabsIntent.Builder()
                        .build()
                        .launchUrl(LOVE_Activity_ShareImage.this, Uri.parse("https://www.gamezop.com/?id=YOUR_PARTNER_ID"));
            }
        });
        img_game1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomTabsIntent.Builder()
                        .build()
                        .launchUrl(LOVE_Activity_ShareImage.this, Uri.parse("https://www.gamezop.com/?id=YOUR_PARTNER_ID"));
            }
        });
        // File's constructor throws on a null path, so shareImagePath has to be set before this
        // activity is created.
        File imgFile = new File(CropResultHolder.shareImagePath);
        // Decoded only when the file exists; a missing file leaves the image view as the layout
        // defines it, while the path text below is still shown.
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
            finalImageView.setImageBitmap(myBitmap);
        }

        image_path = (TextView) findViewById(R.id.ic_path);
        image_path.setText(CropResultHolder.shareImagePath);

        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);

        iv_whatsapp = (ImageView) findViewById(R.id.iv_whatsapp);
        iv_whatsapp.setOnClickListener(this);

        iv_hike = (ImageView) findViewById(R.id.iv_hike);
        iv_hike.setOnClickListener(this);

        iv_instagram = (ImageView) findViewById(R.id.iv_instagram);
        iv_instagram.setOnClickListener(this);

        iv_facebook = (ImageView) findViewById(R.id.iv_facebook);
        iv_facebook.setOnClickListener(this);

        iv_ShareMore = (ImageView) findViewById(R.id.iv_Share_More);
        iv_ShareMore.setOnClickListener(this);

        iv_Twitter = (ImageView) findViewById(R.id.iv_Twitter);
        iv_Twitter.setOnClickListener(this);

    }

    /**
     * The no-argument Handler binds to the calling thread's looper, so this must be called from
     * the main thread, as showRateDialog does.
     */
    public final void startStarAnimation(final Dialog dialog) {
        final Handler handler = new Handler();
        // Replays the star animation every two seconds after a short initial delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs before the check below, so one more animation plays after the dialog has
                // closed, and only then does the loop stop.
                animateStars(dialog);
                // The runnable reposts itself while the dialog shows, so the first run comes at
                // 500 ms and later runs at 2500, 4500 ms and so on.
                if (dialog.isShowing() && !isDestroyed()) {
                    handler.postDelayed(this, 2000);
                }
            }
        }, 500);
    }

    /**
     * True when an active network exists and is connected or connecting; no active network gives
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(LOVE_Activity_ShareImage.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Looks up each of the five star buttons in the dialog, disables it so it no longer handles
     * taps, then plays its animation. The loop calls this once per tick.
     */
    public void animateStars(Dialog dialog) {
        ((SparkButton) dialog.findViewById(R.id.star_button1)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button2)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button3)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button4)).setEnabled(false);
        ((SparkButton) dialog.findViewById(R.id.star_button5)).setEnabled(false);

        ((SparkButton) dialog.findViewById(R.id.star_button1)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button2)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button3)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button4)).playAnimation();
        ((SparkButton) dialog.findViewById(R.id.star_button5)).playAnimation();
    }

    /**
     * Opens the store listing for this package through the market scheme. If no app handles that
     * scheme, the ActivityNotFoundException is caught and the web listing opens instead. Offline,
     * only a toast is shown and nothing is launched.
     */
    public void rateApp(Activity activity) {
        if (isNetworkAvailable()) {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_DOCUMENT together with MULTIPLE_TASK opens the listing in its own task, apart
            // from this activity's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else {
            Toast.makeText(activity, "No Internet Connection..", Toast.LENGTH_SHORT).show();
        }
    }

    public void showRateDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        // Not cancelable, so the back key and outside taps leave it open and the user must choose
        // rate or remind later.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
        // Sized to the full display in pixels so the translucent black backdrop covers the whole
        // screen.
        dialog.getWindow().setLayout(outMetrics.widthPixels, outMetrics.heightPixels);
        dialog.setContentView(R.layout.dialog_rate_love_dual);

        // Started before show(), but the first tick comes 500 ms later, by which time the dialog
        // is showing.
        startStarAnimation(dialog);
        TextView rate = (TextView) dialog.findViewById(R.id.rate);
        TextView remindlater = (TextView) dialog.findViewById(R.id.remindlater);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rating dismisses the dialog but keeps this activity open, so the user comes back
                // here from the store.
                rateApp(LOVE_Activity_ShareImage.this);
                dialog.dismiss();
            }
        });
        remindlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remind later is the way off this screen: it opens the main activity and finishes
                // this one.
                dialog.cancel();
                Intent intent = new Intent(LOVE_Activity_ShareImage.this, LOVE_Activity_Main.class);
                startActivity(intent);
                finish();
            }
        });
        dialog.show();

    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it shows the rate dialog, whose remind-later button does the
        // leaving.
        showRateDialog();
    }

    @Override
    public void onClick(View v) {
        // Built on every click from the same static path, including back and home; the authority
        // must match the FileProvider declared for the app, or getUriForFile throws.
        Uri streamUri = FileProvider.getUriForFile(getApplicationContext(),
                getPackageName() + ".my.package.name.provider", new File(CropResultHolder.shareImagePath));

        // One send intent shared by all the app-specific cases, each of which only adds a target
        // package.
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, streamUri);
        switch (v.getId()) {
            case R.id.ic_back:
                showRateDialog();
                break;
            case R.id.home:
                Intent in = new Intent(LOVE_Activity_ShareImage.this, LOVE_Activity_Main.class);
                // CLEAR_TASK together with NEW_TASK empties the task so the main activity starts
                // on a fresh stack, and the ToHome extra is passed as true.
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("ToHome", true);
                startActivity(in);
                finish();
                break;
            case R.id.iv_whatsapp:
                try {
                    // Pinning the package makes startActivity throw ActivityNotFoundException when
                    // that app is absent, and the catch turns that into a toast. The other app
                    // cases below work the same way.
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_hike:
                try {
                    intent.setPackage("com.bsb.hike");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_instagram:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_facebook:
                try {
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.iv_Share_More:
                // Carries the same content as the shared intent but has no package and is wrapped
                // in a system chooser, so any app that accepts images can take it.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : " + "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra(Intent.EXTRA_STREAM, streamUri);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                break;

            case R.id.iv_Twitter:
                try {
                    intent.setPackage("com.twitter.android");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image_love_dual);

        linerdata = (RelativeLayout) findViewById(R.id.linerdata);
        bottomBanner = (LinearLayout) findViewById(R.id.bottomBanner);
        // Ads are set up only if a network is present at creation; nothing retries later.
        if (isNetworkAvailable()) {
            linerdata.setVisibility(View.VISIBLE);
            bannerAdView = new BannerAdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            AdRequest adRequest = new AdRequest.AdRequestBuilder().build();
            bannerAdView.loadAd(adRequest);
            bottomBanner.addView(bannerAdView);
            bannerAdView.setAdListener(new BannerAdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Log.e("#faill", loadAdError.getMessage());
                    // Fall back to a Unity banner, and from there to a StartApp banner.
                    bottomBanner.removeAllViews();
                    bottomBannerView = new BannerView(LOVE_Activity_ShareImage.this, LOVE_Activity_ShareImage.this.getString(R.string.banner_id), new UnityBannerSize(320, 50));
                    bottomBanner.addView(bottomBannerView);
                    bottomBannerView.load();
                    bottomBannerView.setListener(new BannerView.IListener() {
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

                            final Banner startAppBanner = new Banner(LOVE_Activity_ShareImage.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            linerdata.addView(startAppBanner, bannerParameters);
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
            linerdata.setVisibility(View.GONE);
        }
        // Called after the ad setup whatever the network state, so the image and icons are wired
        // either way.
        initViews();
    }

}
