// Stand-in for the ad SDK's full-screen callback.
package unnamed;

public abstract class FullScreenCallback {
    public void onAdDismissed() {
    }
}
