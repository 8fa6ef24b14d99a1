package unnamed;

import java.util.ArrayList;

// SKELETON: compiles only; its issue fills it.
public class ItemLists {
    /** The sticker categories, one per folder under assets; the first image is the icon. */
    public static ArrayList<StickerCategory> getStickerCategories() {
        ArrayList<StickerCategory> categories = new ArrayList<>();
        categories.add(new StickerCategory("hearts", "hearts/hearts1.png"));
        categories.add(new StickerCategory("flowers", "flowers/flowers1.png"));
        categories.add(new StickerCategory("smileys", "smileys/smileys1.png"));
        return categories;
    }

    public static ArrayList<Integer> getMagicItems() {
        return new ArrayList<>();
    }
}
