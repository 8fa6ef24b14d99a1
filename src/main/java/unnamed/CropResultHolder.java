package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

// SKELETON: compiles only; its issue fills it.
public class CropResultHolder {
    public static Bitmap croppedBitmap;
    public static String savedImagePath;
    public static String shareImagePath;
    public static String stickerPath;

    public static ArrayList<Bitmap> loadBitmaps(Context context, String folderPath, String kind) {
        return new ArrayList<>();
    }
}
