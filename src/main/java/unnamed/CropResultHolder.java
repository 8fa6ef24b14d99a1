package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Static hand-offs between the screens: the crop result, the saved and shared image paths and the
 * chosen sticker folder, plus the loading of a sticker folder's images.
 */
public class CropResultHolder {
    public static Bitmap croppedBitmap;
    public static String savedImagePath;
    public static String shareImagePath;
    public static String stickerPath;

    /**
     * Decodes every image in the assets folder folderPath, in name order. The editor asks for
     * kind "allsticker", the whole folder, the only kind there is. Files that are no image are
     * skipped; an unreadable folder gives what was read so far.
     */
    public static ArrayList<Bitmap> loadBitmaps(Context context, String folderPath, String kind) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(folderPath);
            Arrays.sort(names);
            for (String name : names) {
                InputStream in = context.getAssets().open(folderPath + "/" + name);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmaps;
    }
}
