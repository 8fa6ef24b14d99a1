package unnamed;

// SKELETON: compiles only; its issue fills it.
public class StickerCategory {
    public String getFolderPath() {
        return null;
    }
}
