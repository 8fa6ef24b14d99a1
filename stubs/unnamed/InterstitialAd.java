// Stand-in for the ad SDK's interstitial: no ad is served, so load always fails, reported by a
// post to the main looper; no instance ever reaches the caller.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    public static void load(Context context, final String adUnitId, AdRequest request, final InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError("No ad served for " + adUnitId));
            }
        });
    }

    public void show(Activity activity) {
    }

    public void setFullScreenCallback(FullScreenCallback callback) {
    }
}
