package unnamed;

import java.util.ArrayList;

// SKELETON: compiles only; its issue fills it.
public class ItemLists {
    public static ArrayList<StickerCategory> getStickerCategories() {
        return new ArrayList<>();
    }

    public static ArrayList<Integer> getMagicItems() {
        return new ArrayList<>();
    }
}
