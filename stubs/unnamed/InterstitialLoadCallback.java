// Stand-in for the ad SDK's interstitial load callback.
package unnamed;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
