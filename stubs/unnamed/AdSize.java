// Stand-in for the ad SDK's banner size.
package unnamed;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public AdSize(int width, int height) {
    }
}
