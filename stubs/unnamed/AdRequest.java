// Stand-in for the ad SDK's request: no ad service is reached, it only carries nothing.
package unnamed;

public class AdRequest {
    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
