// Stand-in for the ad SDK's interstitial load callback.
package unnamed;

import com.google.android.gms.ads.e;

public abstract class InterstitialLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(e error) {
    }
}
