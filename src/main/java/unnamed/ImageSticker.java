package unnamed;

import android.graphics.drawable.Drawable;

// SKELETON: compiles only; its issue fills it.
public class ImageSticker extends StickerItem {
    public ImageSticker(Drawable drawable) {
    }
}
