// Stand-in for the ad SDK's banner listener.
package unnamed;

import com.google.android.gms.ads.LoadAdError;

public abstract class BannerAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
