package unnamed;

/**
 * A sticker category: the assets folder holding its images and the image shown as its icon.
 */
public class StickerCategory {
    public final String folderPath;
    public final String iconPath;

    public StickerCategory(String folderPath, String iconPath) {
        this.folderPath = folderPath;
        this.iconPath = iconPath;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public String getIconPath() {
        return iconPath;
    }
}
