package unnamed;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.R;

import java.util.ArrayList;

// The lists behind the editor's sticker and magic brush panels.
public class ItemLists {
    // The sticker categories, one per folder under assets; the first image is the icon.
    public static ArrayList<StickerCategory> getStickerCategories() {
        ArrayList<StickerCategory> categories = new ArrayList<>();
        categories.add(new StickerCategory("hearts", "hearts/hearts1.png"));
        categories.add(new StickerCategory("flowers", "flowers/flowers1.png"));
        categories.add(new StickerCategory("smileys", "smileys/smileys1.png"));
        return categories;
    }

    // Magic brush thumbnails: 0 (clear) and the first sticker of each set 1 to 8 of
    // loadStickerBitmaps.
    public static ArrayList<Integer> getMagicItems() {
        ArrayList<Integer> items = new ArrayList<>();
        items.add(R.drawable.white_love_dual);
        items.add(R.drawable.hrt1_love_dual);
        items.add(R.drawable.bub1_love_dual);
        items.add(R.drawable.star1_love_dual);
        items.add(R.drawable.sun1_love_dual);
        items.add(R.drawable.frz1_love_dual);
        items.add(R.drawable.mppl1_love_dual);
        items.add(R.drawable.butfy1_love_dual);
        items.add(R.drawable.cupck1_love_dual);
        return items;
    }
}
