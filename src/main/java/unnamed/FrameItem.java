package unnamed;

/**
 * One tile of the frame lists: the drawable of a frame or of a promo tile.
 */
public class FrameItem {
    public final int frameRes;

    public FrameItem(int frameRes) {
        this.frameRes = frameRes;
    }

    public int getFrameRes() {
        return frameRes;
    }
}
