/*
 * Runs the main editing screen for a two-photo frame: photos come from the camera or gallery, pass
 * through a cut screen, and are added to a PhotoSorterView overlay, while stickers, text, brush
 * strokes, a vignette and randomly rotated effect stickers are layered on top. Most bottom tabs go
 * through onClick, which first flattens mainImageContainer into currentBitmap and ivBrushImageView
 * and detaches drawingView, then shows one panel and hides the others. Adapter callbacks and
 * onActivityResult bring the user's picks back in; the cut, erase and crop results arrive through
 * static fields rather than intent extras. The static bitmaps and frameOverlay outlive a single
 * instance, and rotationMatrix keeps adding rotations across effect picks. Saving runs
 * SaveImageTask, which writes mainLayout's drawing cache to a timestamped PNG and then opens the
 * share screen.
 */
package com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.R;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_CreateSticker.LOVE_Custom_StickerView;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Views.LOVE_HorizontalListView;
import com.Fenrolia.Photo.Frame.Collection.TrueLoveDualPhotoFrame.LOVE_Views.LOVE_Vignette;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import unnamed.PhotoSorterView;
import unnamed.BrushColorAdapter;
import unnamed.StickerGridAdapter;
import unnamed.BrushSizeAdapter;
import unnamed.StickerCategoryAdapter;
import unnamed.BrushStyleAdapter;
import unnamed.FrameAdapter;
import unnamed.CropResultHolder;
import unnamed.ImageSticker;
import unnamed.StickerItem;
import unnamed.ItemLists;
import unnamed.MagicBrushView;
import unnamed.BrushDrawingView;
import unnamed.BaseActivity;
import unnamed.EraserSizeAdapter;
import unnamed.MagicAdapter;

public class LOVE_Activty_EditImage extends BaseActivity implements View.OnClickListener, MagicAdapter.OnMagicSelectedListener , FrameAdapter.OnFrameSelectedListener , StickerCategoryAdapter.OnCategorySelectedListener{
    public static int previewSize = 100;
    /**
     * Grows by one bitmap for each successful cut result (request 98). When the erase screen
     * reports saveStatus 100, the edit tab overwrites entries 0 and 1 with the two erased bitmaps.
     * Being static, the list is not cleared when a new instance of this screen is created.
     */
    public static ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();
    /**
     * The four effect stickers are filled only by loadStickerBitmaps. They are scaled to 70, 45,
     * 60 and 40 pixels square, and the top, left and right ones are then rotated through
     * rotationMatrix.
     */
    public static Bitmap stickerTop;
    public static Bitmap stickerMiddle;
    public static Bitmap stickerLeft;
    public static Bitmap stickerRight;
    /**
     * Holds either the camera thumbnail or the latest flattening of mainImageContainer taken by a
     * tab switch. The vignette tab shows it.
     */
    public static Bitmap currentBitmap;
    public static Bitmap pickedBitmap;
    /**
     * Rebuilt in every onCreate and added to photoSortLayout. It receives each cut image and the
     * erased image, and the edit and save tabs read PhotoSorterView.images to require exactly two
     * photos.
     */
    public static PhotoSorterView frameOverlay;
    /**
     * Serves as the context for the source dialog, the frame strip and toasts in the click
     * handlers.
     */
    public Activity activity = this;
    public LOVE_Custom_StickerView stickerView;
    public LinearLayout cameraTab;
    public ImageView cameraIcon,frameIcon,emoticonIcon,artIcon,vignetteIcon,drawIcon,textIcon,saveIcon;
    public BitmapDrawable drawable;
    public GridView gridView;
    public LinearLayout frameTab;
    public LinearLayout saveTab;
    public LinearLayout emoticonsTab;
    public LinearLayout editTab;
    public LinearLayout effectsTab;
    public LinearLayout saveImageTab;
    public LinearLayout brushTab;
    public LinearLayout textTab;
    public LinearLayout stickerPanel;
    public LinearLayout frameTabLayout;
    public RelativeLayout mainLayout;
    public LinearLayout vignetteTab;
    public LOVE_Vignette vignetteView;
    public LinearLayout vignettePanel;
    public LinearLayout brushDrawLayout;
    public RelativeLayout photoSortLayout,border1Layout,border2Layout,border3Layout;
    public RecyclerView recyclerViewFrame;
    public RecyclerView recyclerViewSticker;
    public RecyclerView recyclerViewMagic;
    public FrameLayout magicLayout;
    public ImageView magicImage;
    public SeekBar seekBarVignette1;
    public SeekBar seekBarVignette2;
    public LOVE_HorizontalListView styleList;
    public LOVE_HorizontalListView colorList;
    public LOVE_HorizontalListView sizeList;
    public LOVE_HorizontalListView eraserList;
    public BrushDrawingView drawingView;
    public ArrayList<Integer> shadowList;
    public ArrayList<Integer> brushSizeThumbnails;
    public ImageView photoFrameImageView;
    public Bitmap resultBitmap;
    public ArrayList<Bitmap> stickerBitmaps = new ArrayList<>();
    public ImageView ivBrushImageView;
    public ArrayList<Integer> colorThumbnails;
    public FrameAdapter frameThumbnailAdapter;
    public MagicAdapter magicThumbnailAdapter;
    public StickerCategoryAdapter stickerThumbnailAdapter;
    public BrushStyleAdapter shadowAdapter;
    public BrushSizeAdapter brushSizeAdapter;
    public BrushColorAdapter colorSelectorAdapter;
    public EraserSizeAdapter eraseSizeAdapter;
    public TextView styleTextView,colorTextView,sizeTextView,eraserTextView,clearTextView;
    public TextView tabText1,tabText2,tabText3,tabText4,tabText5,tabText6,tabText7,tabText8;
    public MagicBrushView magicBrushView;
    public FrameLayout mainImageContainer;
    public StickerGridAdapter stickerAdapter;
    /**
     * Set by the first back press and never cleared in this class, so after one warning toast
     * every later back press leaves the screen.
     */
    public boolean backPressedOnce = false;
    /**
     * Starts at 101 on every new instance, and onCreate turns that into 1 before building the
     * overlay.
     */
    public int imageSelectMode = 101;
    /**
     * Stays 0 until an effect from 1 to 8 is picked. Effect position 0 uses it to reload that
     * effect's stickers.
     */
    public int currentMagicMode;
    /**
     * Index into rotationValues chosen by loadStickerBitmaps, so it ranges from 0 to 12.
     * setStickerToView and loadStickerBitmaps also pass this index straight to postRotate as a
     * number of degrees.
     */
    public int rotation = 0;
    /**
     * Made non-negative in setStickerToView and appended to historyIds for effect modes 1, 2 and 4
     * to 8.
     */
    public int randomSeed;
    public ArrayList<Integer> historyIds = new ArrayList<>();
    /**
     * Never reset in this class, so each postRotate adds to every earlier one. The stickers of
     * each effect pick therefore start from the accumulated rotation of all previous picks.
     */
    public Matrix rotationMatrix = new Matrix();
    /**
     * Fifteen angles in degrees. randomInt(0, 12) draws indices 0 to 12, so picks come from the
     * first thirteen values; for example, index 3 gives 90 degrees.
     */
    public Integer[] rotationValues = {0, 30, 60, 90, 150, 180, 210, 240, 270, 300, 330, 360, 150, 180, 200};

    /**
     * Both bounds are inclusive: nextInt(max - min + 1) gives 0 to max - min, and adding min
     * shifts that range. With (0, 12) this is nextInt(13), so 0 to 12. A new Random is created on
     * each call.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Runs on the text screen's result (request 97). It wraps that screen's static textBitmap in a
     * drawable and adds it to stickerView as a movable sticker.
     */
    public final void addDemoSticker() {
        BitmapDrawable bitmapDrawable = new BitmapDrawable(LOVE_Activity_TextDemo.textBitmap);
        stickerView.addSticker(new ImageSticker(bitmapDrawable));
    }

    /**
     * All fifteen thumbnails use the same drawable. The color panel passes the tapped position, 0
     * to 14, to the drawing view, so only the count and order of entries matter here.
     */
    public final void initColorList() {
        colorThumbnails = new ArrayList<>();
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
        colorThumbnails.add(R.drawable.white_love_dual);
    }

    /**
     * Assigns a fresh six-entry list to brushSizeThumbnails. Positions 0 to 5 map to eraser sizes
     * 2, 6, 10, 15, 20 and 25 in setupEraserPanel.
     */
    public final void initEraserSizeList() {
        brushSizeThumbnails = new ArrayList<>();
        brushSizeThumbnails.add(R.drawable.bthumb6_love_dual);
        brushSizeThumbnails.add(R.drawable.bthumb5_love_dual);
        brushSizeThumbnails.add(R.drawable.bthumb4_love_dual);
        brushSizeThumbnails.add(R.drawable.bthumb3_love_dual);
        brushSizeThumbnails.add(R.drawable.bthumb2_love_dual);
        brushSizeThumbnails.add(R.drawable.bthumb1_love_dual);
    }

    /**
     * Assigns its own fresh list to brushSizeThumbnails with the same six drawables. Positions 0
     * to 5 map to brush sizes 2 to 25 in setupSizePanel.
     */
    public final void initBrushSizeList() {
        brushSizeThumbnails = new ArrayList<>();
        brushSizeThumbnails.add(R.drawable.bthumb6_love_dual);
        brushSizeThumbnails.add(R.drawable.bthumb5_love_dual);
        brushSizeThumbnails.add(R.drawable.bthumb4_love_dual);
        brushSizeThumbnails.add(R.drawable.bthumb3_love_dual);
        brushSizeThumbnails.add(R.drawable.bthumb2_love_dual);
        brushSizeThumbnails.add(R.drawable.bthumb1_love_dual);
    }

    /**
     * Six style thumbnails whose positions 0 to 5 select useShadowStyle1 to useShadowStyle6 in
     * setupStylePanel.
     */
    public final void initShadowList() {
        shadowList = new ArrayList<>();
        shadowList.add(R.drawable.bshadow1_love_dual);
        shadowList.add(R.drawable.bshadow2_love_dual);
        shadowList.add(R.drawable.bshadow3_love_dual);
        shadowList.add(R.drawable.bshadow4_love_dual);
        shadowList.add(R.drawable.bshadow5_love_dual);
        shadowList.add(R.drawable.bshadow6_love_dual);
    }

    /**
     * Binds the eight tab icons and their eight labels. It runs last in onCreate, and resetIcons
     * plus every tab tint in onClick depend on these views being bound.
     */
    public final void init() {
        cameraIcon = findViewById(R.id.ivcam);
        frameIcon = findViewById(R.id.ivframe);
        emoticonIcon = findViewById(R.id.ivemo);
        artIcon = findViewById(R.id.ivart);
        drawIcon = findViewById(R.id.ivdraw);
        textIcon = findViewById(R.id.ivtext);
        vignetteIcon = findViewById(R.id.ivvig);
        saveIcon = findViewById(R.id.ivsave);
        tabText1=findViewById(R.id.t1);
        tabText2=findViewById(R.id.t2);
        tabText3=findViewById(R.id.t3);
        tabText4=findViewById(R.id.t4);
        tabText5=findViewById(R.id.t5);
        tabText6=findViewById(R.id.t6);
        tabText7=findViewById(R.id.t7);
        tabText8=findViewById(R.id.t8);

    }

    @Override
    public void setStickerToView(int i) {
        // Resets the brush view's shared static counters before any branch runs, so every pick,
        // including an out-of-range one, starts from zero.
        MagicBrushView.touchCount = 0;
        MagicBrushView.drawCount = 0;
        randomSeed = new Random().nextInt();
        // For a negative r, r - 2r equals -r; for example, -7 becomes -7 - (-14) = 7. For
        // Integer.MIN_VALUE the doubling overflows to 0, so the value stays negative.
        if (randomSeed < 0) {
             randomSeed = randomSeed - ((randomSeed* 2));
        }


        switch (i) {
            case 0:
                if (magicBrushView != null) {
                    magicBrushView.setIs_touch("false");
                }
                MagicBrushView.drawCount = 0;
                // Position 0 clears the captured image and reloads the stickers of the effect
                // chosen last, if any. It keeps currentMagicMode and captures nothing.
                magicImage.setImageBitmap(null);
                magicLayout.invalidate();
                magicLayout.removeView(magicBrushView);
                System.gc();
                magicBrushView = new MagicBrushView(LOVE_Activty_EditImage.this);
                // With no effect chosen yet, nothing is reloaded, and because loadStickerBitmaps
                // is what attaches the new view, magicLayout is left without a brush view.
                if (currentMagicMode != 0) {
                    loadStickerBitmaps(currentMagicMode);
                }
                break;
            case 1:
                MagicBrushView.drawCount = 0;
                historyIds.add(randomSeed);
                // The capture has to happen before the old view is removed, so its strokes survive
                // as a flat bitmap in magicImage.
                resultBitmap = captureMainLayout();
                magicImage.setImageBitmap(resultBitmap);
                magicLayout.invalidate();
                magicLayout.removeView(magicBrushView);
                // Adds the previous random index as degrees, on top of everything already in the
                // matrix, before the next stickers are rotated.
                rotationMatrix.postRotate(rotation);
                // A new brush view must exist before loadStickerBitmaps, because that method ends
                // by adding magicBrushView to magicLayout.
                magicBrushView = new MagicBrushView(LOVE_Activty_EditImage.this);

                loadStickerBitmaps(i);

                currentMagicMode = i;

                break;
            case 2:
                MagicBrushView.drawCount = 0;

                historyIds.add(randomSeed);

                resultBitmap = captureMainLayout();
                magicImage.setImageBitmap(resultBitmap);
                magicLayout.invalidate();
                magicLayout.removeView(magicBrushView);
                rotationMatrix.postRotate(rotation);
                magicBrushView = new MagicBrushView(LOVE_Activty_EditImage.this);

                loadStickerBitmaps(i);

                currentMagicMode = i;

                break;
            case 3:
                // Unlike the other effects, mode 3 neither records the seed in historyIds nor
                // rotates the matrix here; only loadStickerBitmaps rotates it.
                MagicBrushView.drawCount = 0;
                resultBitmap = captureMainLayout();
                magicImage.setImageBitmap(resultBitmap);
                magicLayout.invalidate();
                magicLayout.removeView(magicBrushView);
                magicBrushView = new MagicBrushView(LOVE_Activty_EditImage.this);
                loadStickerBitmaps(i);
                currentMagicMode = i;

                break;
            case 4:
                MagicBrushView.drawCount = 0;
                historyIds.add(randomSeed);
                resultBitmap = captureMainLayout();
                magicImage.setImageBitmap(resultBitmap);
                magicLayout.invalidate();
                magicLayout.removeView(magicBrushView);
                rotationMatrix.postRotate(rotation);
                magicBrushView = new MagicBrushView(LOVE_Activty_EditImage.this);

                loadStickerBitmaps(i);

                currentMagicMode = i;
                break;
            case 5:
                MagicBrushView.drawCount = 0;
                historyIds.add(randomSeed);
                resultBitmap = captureMainLayout();
                magicImage.setImageBitmap(resultBitmap);
                magicLayout.invalidate();
                magicLayout.removeView(magicBrushView);
                rotationMatrix.postRotate(rotation);
                magicBrushView = new MagicBrushView(LOVE_Activty_EditImage.this);

                loadStickerBitmaps(i);

                currentMagicMode = i;
                break;
            case 6:
                MagicBrushView.drawCount = 0;
                historyIds.add(randomSeed);
                resultBitmap = captureMainLayout();
                magicImage.setImageBitmap(resultBitmap);
                magicLayout.invalidate();
                magicLayout.removeView(magicBrushView);
                rotationMatrix.postRotate(rotation);
                magicBrushView = new MagicBrushView(LOVE_Activty_EditImage.this);

                loadStickerBitmaps(i);

                currentMagicMode = i;
                break;
            case 7:
                MagicBrushView.drawCount = 0;
                historyIds.add(randomSeed);
                resultBitmap = captureMainLayout();
                magicImage.setImageBitmap(resultBitmap);
                magicLayout.invalidate();
                magicLayout.removeView(magicBrushView);
                rotationMatrix.postRotate(rotation);
                magicBrushView = new MagicBrushView(LOVE_Activty_EditImage.this);

                loadStickerBitmaps(i);

                currentMagicMode = i;
                break;
            case 8:

                MagicBrushView.drawCount = 0;
                historyIds.add(randomSeed);
                resultBitmap = captureMainLayout();
                magicImage.setImageBitmap(resultBitmap);
                magicLayout.invalidate();
                magicLayout.removeView(magicBrushView);
                rotationMatrix.postRotate(rotation);
                magicBrushView = new MagicBrushView(LOVE_Activty_EditImage.this);

                loadStickerBitmaps(i);

                currentMagicMode = i;
                break;
            default:
                break;
        }
    }

    /**
     * Position 0 leaves the current frame as it is. Any other position maps to index i - 1 of
     * createFrameList, so tapping 3 shows frame index 2.
     */
    public final void setFrameImage(int i) {
        if (i != 0) {
            photoFrameImageView.setImageResource(LOVE_Activity_ImageTheme.createFrameList().get(i - 1).getFrameRes());
        }
    }

    /**
     * Copies the view's drawing cache into a new bitmap before caching is turned off again, so the
     * returned bitmap does not depend on the cache afterwards.
     */
    public final Bitmap viewToBitmap(View interestView) {
        interestView.setDrawingCacheEnabled(true);
        Bitmap bitmapView = Bitmap.createBitmap(interestView.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmapView.setConfig(Bitmap.Config.ARGB_8888);

        }
        interestView.setDrawingCacheEnabled(false);
        return bitmapView;
    }

    /**
     * Works the same way as viewToBitmap but always captures magicLayout, which holds magicImage
     * and the current brush view.
     */
    public final Bitmap captureMainLayout() {
        magicLayout.setDrawingCacheEnabled(true);
        Bitmap bitmapView = Bitmap.createBitmap(magicLayout.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            bitmapView.setConfig(Bitmap.Config.ARGB_8888);

        }
        magicLayout.setDrawingCacheEnabled(false);
        return bitmapView;
    }

    @Override
    public void setBackgroundToView(int i) {
        showStickerCategory(i);
    }

    /**
     * Hides the frame thumbnail strip without touching the other panels.
     */
    public void hideFrameTab() {
        frameTabLayout.setVisibility(View.GONE);
    }

    @Override
    public void setFrameToView(int i) {
        setFrameImage(i);
    }

    /**
     * Paints all eight icons and eight labels white. Each tab handler then tints only its own icon
     * and label with R.color.selected, so the edit tab, which skips this call, leaves the previous
     * tint in place.
     */
    public final void resetIcons() {
        cameraIcon.setColorFilter(getResources().getColor(R.color.white));
        frameIcon.setColorFilter(getResources().getColor(R.color.white));
        emoticonIcon.setColorFilter(getResources().getColor(R.color.white));
        textIcon.setColorFilter(getResources().getColor(R.color.white));
        artIcon.setColorFilter(getResources().getColor(R.color.white));
        vignetteIcon.setColorFilter(getResources().getColor(R.color.white));
        drawIcon.setColorFilter(getResources().getColor(R.color.white));
        saveIcon.setColorFilter(getResources().getColor(R.color.white));

        tabText1.setTextColor(getResources().getColor(R.color.white));
        tabText2.setTextColor(getResources().getColor(R.color.white));
        tabText3.setTextColor(getResources().getColor(R.color.white));
        tabText4.setTextColor(getResources().getColor(R.color.white));
        tabText5.setTextColor(getResources().getColor(R.color.white));
        tabText6.setTextColor(getResources().getColor(R.color.white));
        tabText7.setTextColor(getResources().getColor(R.color.white));
        tabText8.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Both branches use request code 99, so onActivityResult handles the chooser and the
     * MediaStore picker the same way.
     */
    public final void selectGalleryImage() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Choose a Picture"), 99);
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 99);
    }

    /**
     * The click handler compares the chosen label text, so renaming an option means changing the
     * matching equals check too.
     */
    public final void showImageSourceDialog() {
        final CharSequence[] options = {"Take Photo", "Choose From Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals("Take Photo")) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // No output URI is supplied, so the camera returns its result as a small
                    // bitmap in the "data" extra, which request 100 reads.
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 100);
                } else if (options[which].equals("Choose From Gallery")) {
                    dialog.dismiss();
                    selectGalleryImage();
                } else if (options[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e("#onac",resultCode+"-"+requestCode);
        Uri data = null;
        // Request codes: 100 camera, 99 gallery, 98 image cut, 3 erase,
        // 5 cropped sticker, 97 text.
        if (resultCode == RESULT_OK && requestCode == 100) {
            try {
                // A missing intent or extras throws inside the try. The exception is only logged,
                // and no cut screen opens.
                currentBitmap = (Bitmap) intent.getExtras().get("data");
                pickedBitmap = currentBitmap;
                Log.e("#image_bitmap_one", pickedBitmap.getWidth() + "-" + pickedBitmap.getWidth());
                startImageCut();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("#log", e.getMessage());

            }
        } else if (resultCode == RESULT_OK && requestCode == 99) {
            data = intent.getData();
            try {
                // If decoding throws IOException, the method returns before startImageCut, so the
                // picked image never reaches the overlay.
                pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data);
                currentBitmap= pickedBitmap;
                Log.e("#bitmapasd", String.valueOf(pickedBitmap));
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Camera and gallery both converge here. The cut screen's result comes back as request
            // 98 through CropResultHolder.croppedBitmap.
            startImageCut();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // Builds a drawable from the erase screen's static second bitmap and gives it to the
            // overlay with index 1 as the third argument.
            drawable = new BitmapDrawable(getResources(), LOVE_Activity_EraseImage.secondErasedBitmap);
            Log.e("#retum", String.valueOf(drawable));
            frameOverlay.setFrameDrawable(getApplicationContext(), drawable, 1);
            Log.e("#bmp", String.valueOf(LOVE_Activity_EraseImage.secondErasedBitmap));
        } else if (requestCode == 98 && resultCode == RESULT_OK) {
            drawable = new BitmapDrawable(getResources(), CropResultHolder.croppedBitmap);
            // The cropped bitmap goes into selectedBitmaps first and then into the overlay, so
            // each cut adds one entry to the list.
            selectedBitmaps.add(CropResultHolder.croppedBitmap);
            Log.e("#bart", String.valueOf(selectedBitmaps));
            frameOverlay.addImage(getApplicationContext(), drawable);
            Log.e("#added", String.valueOf(PhotoSorterView.images.size()));
            Log.e("#img1", String.valueOf(drawable));


        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            Log.e("#enter5", String.valueOf(CropResultHolder.croppedBitmap));
            Bitmap croppedBitmap = CropResultHolder.croppedBitmap;
            // With no cropped bitmap there is nothing to add, and the sticker view stays
            // unchanged.
            if (croppedBitmap != null) {
                pickedBitmap = croppedBitmap;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), pickedBitmap);
                Log.e("#bitmapdrawable", String.valueOf(bitmapDrawable));
                stickerView.addSticker(new ImageSticker(bitmapDrawable));
            }

        } else if (resultCode == RESULT_OK && requestCode == 97) {
            addDemoSticker();
        }
    }

    @Override
    public void onBackPressed() {
        // The first press only shows a toast and returns. Since the flag is never cleared, the
        // next press reaches the default back handling.
        if (!this.backPressedOnce) {
            Toast.makeText(this, "Please click Back again to exit", Toast.LENGTH_SHORT).show();
            this.backPressedOnce = true;
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Locks the screen to landscape, following the sensor between the two landscape
        // directions.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.activity_editimage_love_dual);
        gridView = findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Grid positions index stickerBitmaps, the list the grid adapter was built from in
                // showStickerCategory.
                gridViewSelect(position);
            }
        });
        photoFrameImageView = findViewById(R.id.photo_frame);
        Log.e("#lh_f    rame", String.valueOf(LOVE_Activity_ImageTheme.selectedFrame));
        // Here selectedFrame is used as the index with no offset, unlike setFrameImage, which
        // subtracts one from the strip position.
        this.photoFrameImageView.setImageResource(LOVE_Activity_ImageTheme.createFrameList().get(LOVE_Activity_ImageTheme.selectedFrame).getFrameRes());


        cameraTab = findViewById(R.id.ll_camera);
        frameTab = findViewById(R.id.ll_frame);
        mainLayout=findViewById(R.id.rl_main);
        emoticonsTab = findViewById(R.id.ll_emoticons);
        editTab = findViewById(R.id.ll_edit);
        effectsTab= findViewById(R.id.ll_effects);
        brushTab = findViewById(R.id.layBrush);
        saveTab = findViewById(R.id.ll_save);
        saveImageTab = findViewById(R.id.laySaveImg);
        brushDrawLayout = findViewById(R.id.layBrushDraw);
        textTab = findViewById(R.id.layText);
        stickerPanel = findViewById(R.id.laysticker);
        frameTabLayout = findViewById(R.id.layFrameTab);
        vignetteTab = findViewById(R.id.layVignette);
        photoSortLayout = findViewById(R.id.photoSortr);
        border1Layout = findViewById(R.id.border1);
        border2Layout = findViewById(R.id.border2);
        border3Layout = findViewById(R.id.border3);
        // All ten tab layouts share this activity as listener, and onClick tells them apart by
        // comparing the view reference.
        cameraTab.setOnClickListener(this);
        frameTab.setOnClickListener(this);
        editTab.setOnClickListener(this);
        emoticonsTab.setOnClickListener(this);
        effectsTab.setOnClickListener(this);
        brushTab.setOnClickListener(this);
        textTab.setOnClickListener(this);
        vignetteTab.setOnClickListener(this);
        saveTab.setOnClickListener(this);
        saveImageTab.setOnClickListener(this);

        // A fresh instance always holds 101 here, so the overlay is built with mode 1.
        if (imageSelectMode == 101) {
            imageSelectMode = 1;
        }
        // Initialize photoSorter overlay
        frameOverlay = new PhotoSorterView(getApplicationContext(), null, border1Layout, border2Layout, border3Layout, imageSelectMode);

        // Add the overlay to the layout
        photoSortLayout.addView(frameOverlay);
        Log.e("#addview", String.valueOf(PhotoSorterView.images.size()));
        // Initialize sticker view
        stickerView = (LOVE_Custom_StickerView) findViewById(R.id.stickerView);
        // A white background, unlocked editing and constrained movement are the starting state.
        // SaveImageTask locks the view while saving and unlocks it afterwards.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // Every sticker event callback is empty, so adding, tapping, deleting, dragging or
        // flipping a sticker triggers nothing in this screen.
        stickerView.setOnStickerOperationListener(new LOVE_Custom_StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(StickerItem sticker) {

            }

            @Override
            public void onStickerClicked(StickerItem sticker) {

            }

            @Override
            public void onStickerDeleted(StickerItem sticker) {

            }

            @Override
            public void onStickerDragFinished(StickerItem sticker) {

            }

            @Override
            public void onStickerTouchedDown(StickerItem sticker) {

            }

            @Override
            public void onStickerZoomFinished(StickerItem sticker) {

            }

            @Override
            public void onStickerFlipped(StickerItem sticker) {

            }

            @Override
            public void onStickerDoubleTapped(StickerItem sticker) {

            }
        });
        recyclerViewFrame = (RecyclerView) findViewById(R.id.recyclerViewFrame);

        recyclerViewSticker = (RecyclerView) findViewById(R.id.recyclerviewSticker);
        recyclerViewMagic = (RecyclerView) findViewById(R.id.recyclerViewMagic);
        magicLayout = (FrameLayout) findViewById(R.id.fl_Magic_Brush_Container);
        magicImage = (ImageView) findViewById(R.id.magic_image);
        vignettePanel = (LinearLayout) findViewById(R.id.ll_Vignette_Panel);

        vignetteView = (LOVE_Vignette) findViewById(R.id.iv_ImageView_Vignette);
        // Fits the image only when it is larger than the view, and draws the vignette paint at
        // full alpha (255).
        vignetteView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
        vignetteView.setPaintAlpha(255.0f);

        seekBarVignette1 = (SeekBar) findViewById(R.id.seekBar_Vignette1);
        seekBarVignette2 = (SeekBar) findViewById(R.id.seekBar_Vignette2);
        ivBrushImageView = (ImageView) findViewById(R.id.brush_image);
        mainImageContainer = (FrameLayout) findViewById(R.id.fl_Main_Image_Containrs2);
        styleTextView = (TextView) findViewById(R.id.tv_B_Style);
        colorTextView = (TextView) findViewById(R.id.tv_B_Color);
        sizeTextView = (TextView) findViewById(R.id.tv_B_Size);
        eraserTextView = (TextView) findViewById(R.id.tv_B_Eraser);
        clearTextView = (TextView) findViewById(R.id.tv_B_Clear);
        styleList = (LOVE_HorizontalListView) findViewById(R.id.ll_B_Style_Panel);
        colorList = (LOVE_HorizontalListView) findViewById(R.id.ll_B_Coler_Panel);
        sizeList = (LOVE_HorizontalListView) findViewById(R.id.ll_B_Size_Panel);
        eraserList = (LOVE_HorizontalListView) findViewById(R.id.ll_B_Eraser_Panel);


        // The brush panel opens on the style list, with the style label highlighted and the other
        // three lists hidden.
        styleList.setVisibility(View.VISIBLE);
        colorList.setVisibility(View.GONE);
        sizeList.setVisibility(View.GONE);
        eraserList.setVisibility(View.GONE);

        styleTextView.setTextColor(getResources().getColor(R.color.pressed_color));
        colorTextView.setTextColor(Color.WHITE);
        sizeTextView.setTextColor(Color.WHITE);
        eraserTextView.setTextColor(Color.WHITE);


        // drawingView is created only after these four setups. That works because their item
        // listeners read drawingView only when an item is tapped.
        setupStylePanel();
        setupEffectPanel();
        setupSizePanel();
        setupEraserPanel();

        drawingView = new BrushDrawingView(this);

        styleTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                styleTextView.setTextColor(getResources().getColor(R.color.pressed_color));
                colorTextView.setTextColor(Color.WHITE);
                sizeTextView.setTextColor(Color.WHITE);
                eraserTextView.setTextColor(Color.WHITE);

                // The style, color and size labels all switch erase mode off, so erasing stays
                // active only while the eraser list is chosen.
                drawingView.setErase(false);

                styleList.setVisibility(View.VISIBLE);
                colorList.setVisibility(View.GONE);
                sizeList.setVisibility(View.GONE);
                eraserList.setVisibility(View.GONE);
            }
        });

        colorTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                styleTextView.setTextColor(Color.WHITE);
                colorTextView.setTextColor(getResources().getColor(R.color.pressed_color));
                sizeTextView.setTextColor(Color.WHITE);
                eraserTextView.setTextColor(Color.WHITE);

                drawingView.setErase(false);

                styleList.setVisibility(View.GONE);
                colorList.setVisibility(View.VISIBLE);
                sizeList.setVisibility(View.GONE);
                eraserList.setVisibility(View.GONE);
            }
        });

        clearTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clears both the flattened image and the live strokes, so anything already baked
                // into ivBrushImageView is lost as well.
                ivBrushImageView.setImageBitmap(null);
                drawingView.clear();
            }
        });

        sizeTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                styleTextView.setTextColor(Color.WHITE);
                colorTextView.setTextColor(Color.WHITE);
                sizeTextView.setTextColor(getResources().getColor(R.color.pressed_color));
                eraserTextView.setTextColor(Color.WHITE);

                drawingView.setErase(false);

                styleList.setVisibility(View.GONE);
                colorList.setVisibility(View.GONE);
                sizeList.setVisibility(View.VISIBLE);
                eraserList.setVisibility(View.GONE);
            }
        });

        eraserTextView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                styleTextView.setTextColor(Color.WHITE);
                colorTextView.setTextColor(Color.WHITE);
                sizeTextView.setTextColor(Color.WHITE);
                eraserTextView.setTextColor(getResources().getColor(R.color.pressed_color));

                // The eraser label is the only place that turns erase mode on. Its size list then
                // sets the same brush size field that the drawing sizes use.
                drawingView.setErase(true);

                styleList.setVisibility(View.GONE);
                colorList.setVisibility(View.GONE);
                sizeList.setVisibility(View.GONE);
                eraserList.setVisibility(View.VISIBLE);
            }
        });

        seekBarVignette1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Maps progress to 2 * progress - 100, so progress 0 gives -100, 50 gives 0 and 75
                // gives 50.
                vignetteView.setVignetteIntensity((i * 2) - 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBarVignette2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Divides progress by 100 into a float; for example, progress 40 sets a feather of
                // 0.4.
                vignetteView.setVignetteFeather(i / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Runs last, so the tab icons and labels are bound before any click can reach resetIcons.
        init();

    }


    /**
     * Fills the eraser list and maps taps to sizes. Positions 0 to 5 give 2, 6, 10, 15, 20 and 25;
     * any other position only moves the highlight.
     */
    public final void setupEraserPanel() {
        // initEraserSizeList and initBrushSizeList each assign a new list to brushSizeThumbnails. Each
        // adapter gets the instance built just before it.
        initEraserSizeList();

        eraseSizeAdapter = new EraserSizeAdapter(this, brushSizeThumbnails);
        eraserList.setAdapter(eraseSizeAdapter);

        eraserList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter tracks the highlighted position, and notifyDataSetChanged redraws
                // the list so the highlight moves at once.
                eraseSizeAdapter.setSelectedPosition(i);
                eraseSizeAdapter.notifyDataSetChanged();

                if(i==0){
                    drawingView.setBrushSize(2);
                    }else if(i==1){
                    drawingView.setBrushSize(6);
                }else if(i==2){
                    drawingView.setBrushSize(10);
                }else if(i==3){
                    drawingView.setBrushSize(15);
                }else if(i==4){
                    drawingView.setBrushSize(20);
                }else if(i==5){
                    drawingView.setBrushSize(25);
                }

            }
        });

    }


    public final void setupSizePanel() {
        // Builds the list this adapter receives. The eraser adapter keeps the list it got earlier.
        initBrushSizeList();

        brushSizeAdapter = new BrushSizeAdapter(this, brushSizeThumbnails);

        sizeList.setAdapter(brushSizeAdapter);

        sizeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                brushSizeAdapter.setSelectedPosition(i);
                brushSizeAdapter.notifyDataSetChanged();

                // Uses the same position-to-size table as the eraser panel: tapping position 3
                // sets size 15.
                if(i==0){
                drawingView.setBrushSize(2);
                }else if(i==1){
                    drawingView.setBrushSize(6);
                }else if(i==2){
                    drawingView.setBrushSize(10);
                }else if(i==3){
                    drawingView.setBrushSize(15);
                }else if(i==4){
                    drawingView.setBrushSize(20);
                }else if(i==5){
                    drawingView.setBrushSize(25);
                }
            }
        });
    }

    /**
     * Fills the style list; each tapped position 0 to 5 calls the matching useShadowStyle method,
     * and other positions change only the highlight.
     */
    public final void setupStylePanel() {
        initShadowList();

        shadowAdapter = new BrushStyleAdapter(this, shadowList);

        styleList.setAdapter(shadowAdapter);

        styleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                shadowAdapter.setSelectedPosition(i);
                shadowAdapter.notifyDataSetChanged();


                if(i==0){
                    drawingView.useShadowStyle1();
                }else if(i==1){
                    drawingView.useShadowStyle2();
                }else if(i==2){
                    drawingView.useShadowStyle3();
                }else if(i==3){
                    drawingView.useShadowStyle4();
                }else if(i==4){
                    drawingView.useShadowStyle5();
                }else if(i==5){
                    drawingView.useShadowStyle6();
                }
            }
        });

    }

    /**
     * Fills the color list. A tap passes the position itself, for example 3, to setPaintColor, not
     * a color read from the thumbnail.
     */
    public final void setupEffectPanel() {
        initColorList();


        colorSelectorAdapter = new BrushColorAdapter(this, colorThumbnails);
        colorList.setAdapter(colorSelectorAdapter);
        colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                colorSelectorAdapter.setSelectedPosition(i);
                colorSelectorAdapter.notifyDataSetChanged();

                drawingView.setPaintColor(i);
            }
        });
    }

    /**
     * Positions 1 to 8 each load a set of four sticker drawables. For any other value the switch
     * keeps the previous static bitmaps and the scaling below runs on them, which fails if they
     * were never loaded; in this class callers pass only 1 to 8.
     */
    public void loadStickerBitmaps(int i) {
        switch (i) {
            case 1:
                stickerTop = BitmapFactory.decodeResource(getResources(), R.drawable.hrt1_love_dual);
                stickerMiddle = BitmapFactory.decodeResource(getResources(), R.drawable.hrt2_love_dual);
                stickerLeft = BitmapFactory.decodeResource(getResources(), R.drawable.hrt3_love_dual);
                stickerRight = BitmapFactory.decodeResource(getResources(), R.drawable.hrt4_love_dual);
                break;
            case 2:
                stickerTop = BitmapFactory.decodeResource(getResources(), R.drawable.bub1_love_dual);
                stickerMiddle = BitmapFactory.decodeResource(getResources(), R.drawable.bub2_love_dual);
                stickerLeft = BitmapFactory.decodeResource(getResources(), R.drawable.bub3_love_dual);
                stickerRight = BitmapFactory.decodeResource(getResources(), R.drawable.bub4_love_dual);
                break;
            case 3:
                stickerTop = BitmapFactory.decodeResource(getResources(), R.drawable.star1_love_dual);
                stickerMiddle = BitmapFactory.decodeResource(getResources(), R.drawable.star2_love_dual);
                stickerLeft = BitmapFactory.decodeResource(getResources(), R.drawable.star3_love_dual);
                stickerRight = BitmapFactory.decodeResource(getResources(), R.drawable.star4_love_dual);
                break;
            case 4:
                stickerTop = BitmapFactory.decodeResource(getResources(), R.drawable.sun1_love_dual);
                stickerMiddle = BitmapFactory.decodeResource(getResources(), R.drawable.sun2_love_dual);
                stickerLeft = BitmapFactory.decodeResource(getResources(), R.drawable.sun3_love_dual);
                stickerRight = BitmapFactory.decodeResource(getResources(), R.drawable.sun4_love_dual);
                break;
            case 5:
                stickerTop = BitmapFactory.decodeResource(getResources(), R.drawable.frz1_love_dual);
                stickerMiddle = BitmapFactory.decodeResource(getResources(), R.drawable.frz2_love_dual);
                stickerLeft = BitmapFactory.decodeResource(getResources(), R.drawable.frz3_love_dual);
                stickerRight = BitmapFactory.decodeResource(getResources(), R.drawable.frz4_love_dual);
                break;
            case 6:
                stickerTop = BitmapFactory.decodeResource(getResources(), R.drawable.mppl1_love_dual);
                stickerMiddle = BitmapFactory.decodeResource(getResources(), R.drawable.mppl2_love_dual);
                stickerLeft = BitmapFactory.decodeResource(getResources(), R.drawable.mppl3_love_dual);
                stickerRight = BitmapFactory.decodeResource(getResources(), R.drawable.mppl4_love_dual);
                break;
            case 7:
                stickerTop = BitmapFactory.decodeResource(getResources(), R.drawable.butfy1_love_dual);
                stickerMiddle = BitmapFactory.decodeResource(getResources(), R.drawable.butfy2_love_dual);
                stickerLeft = BitmapFactory.decodeResource(getResources(), R.drawable.butfy3_love_dual);
                stickerRight = BitmapFactory.decodeResource(getResources(), R.drawable.butfy4_love_dual);
                break;
            case 8:
                stickerTop = BitmapFactory.decodeResource(getResources(), R.drawable.cupck1_love_dual);
                stickerMiddle = BitmapFactory.decodeResource(getResources(), R.drawable.cupck2_love_dual);
                stickerLeft = BitmapFactory.decodeResource(getResources(), R.drawable.cupck3_love_dual);
                stickerRight = BitmapFactory.decodeResource(getResources(), R.drawable.cupck4_love_dual);
                break;
            default:
                break;
        }
        // Sizes are fixed pixel values regardless of screen density: top 70, middle 45, left 60
        // and right 40.
        stickerTop = Bitmap.createScaledBitmap(stickerTop, 70, 70, true);
        stickerMiddle = Bitmap.createScaledBitmap(stickerMiddle, 45, 45, true);
        stickerLeft = Bitmap.createScaledBitmap(stickerLeft, 60, 60, true);
        stickerRight = Bitmap.createScaledBitmap(stickerRight, 40, 40, true);
        // The top sticker uses the matrix as left by earlier picks, before this call adds its new
        // random rotations.
        stickerTop = Bitmap.createBitmap(stickerTop, 0, 0, stickerTop.getWidth(), stickerTop.getHeight(), rotationMatrix, true);

        // For example, a draw of 3 gives an angle of 90, so the matrix gains 180 and then 90
        // degrees more before the left sticker is rotated.
        this.rotation = randomInt(0, 12);
        int randomAngle = this.rotationValues[this.rotation];

        rotationMatrix.postRotate(180.0f);
        rotationMatrix.postRotate(randomAngle);

        // The middle sticker is rotated into a throwaway bitmap, so stickerMiddle keeps only the
        // 45x45 scaling. The existing note below refers to this.
        // the rotated middle bitmap is not kept
        Bitmap.createBitmap(stickerMiddle, 0, 0, stickerMiddle.getWidth(), stickerMiddle.getHeight(), rotationMatrix, true);
        // The left sticker receives every rotation so far, including this call's 180 degrees and
        // first random angle.
        stickerLeft = Bitmap.createBitmap(stickerLeft, 0, 0, stickerLeft.getWidth(), stickerLeft.getHeight(), rotationMatrix, true);
        // A second, independent draw adds one more angle that only the right sticker and later
        // calls see.
        int randomAngle2 = this.rotationValues[randomInt(0, 12)];
        rotationMatrix.postRotate(randomAngle2);
        stickerRight = Bitmap.createBitmap(stickerRight, 0, 0, stickerRight.getWidth(), stickerRight.getHeight(), rotationMatrix, true);
        // Adds the stored index as degrees; for example, index 3 adds 3 degrees, and this stays in
        // the matrix for the next pick.
        rotationMatrix.postRotate(this.rotation);
        // A view that already has a parent cannot be added again, so the caller must have removed
        // the old brush view and created a new one first.
        magicLayout.addView(magicBrushView);

    }


    /**
     * The cut screen returns its bitmap through CropResultHolder.croppedBitmap, and request 98
     * adds it to selectedBitmaps and the overlay.
     */
    public final void startImageCut() {
        startActivityForResult(new Intent(activity, LOVE_Activity_ImageCut.class), 98);
    }

    public final void showStickerCategory(int i) {
        // The log call also stores the category's folder path in CropResultHolder.stickerPath, so
        // removing the log would drop that assignment.
        Log.e("#BG_PATH", CropResultHolder.stickerPath = ItemLists.getStickerCategories().get(i).getFolderPath());
        gridView.setVisibility(View.VISIBLE);
        stickerBitmaps.clear();
        // stickerBitmaps is replaced, not refilled. gridViewSelect indexes this same list, so grid
        // positions and stickers stay in step.
        stickerBitmaps = CropResultHolder.loadBitmaps(this, CropResultHolder.stickerPath, "allsticker");
        // Logs the loaded sticker count at ASSERT level.
        Log.println(Log.ASSERT, "arrayList", stickerBitmaps.size() + "--");
        stickerAdapter = new StickerGridAdapter(this, stickerBitmaps);
        gridView.setAdapter(stickerAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view == cameraTab) {
            resetIcons();
            MagicBrushView magicView = magicBrushView;
            if (magicView != null) {

                // Switching away from effects turns off touch drawing on the brush view, so stray
                // touches do not add effect stickers.
                magicView.setIs_touch("false");
            }
            FrameLayout mainImageContainer = this.mainImageContainer;
            if (mainImageContainer != null) {
                // Taking the capture before removeView keeps any brush strokes in currentBitmap
                // and ivBrushImageView after drawingView leaves the container.
                currentBitmap = viewToBitmap(mainImageContainer);
                ivBrushImageView.setImageBitmap(currentBitmap);
                mainImageContainer.removeView(drawingView);
            }
            gridView.setVisibility(View.GONE);
            cameraIcon.setColorFilter(getResources().getColor(R.color.selected));
            tabText1.setTextColor(getResources().getColor(R.color.selected));
            showImageSourceDialog();
        } else if (view == editTab) {

            MagicBrushView magicView = magicBrushView;
            if (magicView != null) {

                magicView.setIs_touch("false");
            }
            gridView.setVisibility(View.GONE);
            FrameLayout mainImageContainer = this.mainImageContainer;
            if (mainImageContainer != null) {
                currentBitmap = viewToBitmap(mainImageContainer);
                ivBrushImageView.setImageBitmap(currentBitmap);
                mainImageContainer.removeView(drawingView);
            }
            // The erase screen needs exactly two photos in the overlay. This tab neither resets
            // the icons nor tints its own, so the previous tab stays highlighted.
            if (PhotoSorterView.images.size() == 2) {
                Log.e("#array1", String.valueOf(selectedBitmaps));
                // After an earlier erase (saveStatus 100), both erased bitmaps replace positions 0
                // and 1 in order. Each remove and add pair keeps the size the same, but the list
                // needs at least two entries.
                if(LOVE_Activity_EraseImage.saveStatus==100){
                    selectedBitmaps.remove(0);
                    selectedBitmaps.add(0, LOVE_Activity_EraseImage.firstErasedBitmap);
                    selectedBitmaps.remove(1);
                    selectedBitmaps.add(1, LOVE_Activity_EraseImage.secondErasedBitmap);
                    Log.e("#array2", String.valueOf(selectedBitmaps));
                }
                startActivityForResult(new Intent(this, LOVE_Activity_EraseImage.class), 3);
            } else {
                Toast.makeText(this.activity, "First Select Two Images", Toast.LENGTH_SHORT).show();
            }
        } else if (view == frameTab) {
            resetIcons();
            MagicBrushView magicView = magicBrushView;
            if (magicView != null) {

                magicView.setIs_touch("false");
            }
            FrameLayout mainImageContainer = this.mainImageContainer;
            if (mainImageContainer != null) {
                currentBitmap = viewToBitmap(mainImageContainer);
                ivBrushImageView.setImageBitmap(currentBitmap);
                mainImageContainer.removeView(drawingView);
            }
            gridView.setVisibility(View.GONE);
            frameIcon.setColorFilter(getResources().getColor(R.color.selected));
            tabText2.setTextColor(getResources().getColor(R.color.selected));

            // A new horizontal layout manager and frame adapter are built on every tap, so the
            // strip rebuilds from createFrameList each time.
            recyclerViewFrame.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
            frameThumbnailAdapter = new FrameAdapter(this.activity, LOVE_Activity_ImageTheme.createFrameList());
            Log.e("#asd", String.valueOf(frameThumbnailAdapter));
            recyclerViewFrame.setAdapter(frameThumbnailAdapter);

            frameTabLayout.setVisibility(View.VISIBLE);
            stickerPanel.setVisibility(View.GONE);
            recyclerViewSticker.setVisibility(View.GONE);
            recyclerViewMagic.setVisibility(View.GONE);
            brushDrawLayout.setVisibility(View.GONE);
            vignetteView.setVisibility(View.GONE);
            vignettePanel.setVisibility(View.GONE);
        } else if (view == emoticonsTab) {
            resetIcons();
            MagicBrushView magicView = magicBrushView;
            if (magicView != null) {

                magicView.setIs_touch("false");
            }
            FrameLayout mainImageContainer = this.mainImageContainer;
            if (mainImageContainer != null) {
                currentBitmap = viewToBitmap(mainImageContainer);
                ivBrushImageView.setImageBitmap(currentBitmap);
                mainImageContainer.removeView(drawingView);
            }
            emoticonIcon.setColorFilter(getResources().getColor(R.color.selected));
            tabText3.setTextColor(getResources().getColor(R.color.selected));
            // A new category adapter is attached on each tap. Picking a category calls
            // setBackgroundToView, which fills and shows the sticker grid.
            recyclerViewSticker.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
            stickerThumbnailAdapter = new StickerCategoryAdapter(this, ItemLists.getStickerCategories());
            recyclerViewSticker.setAdapter(stickerThumbnailAdapter);
            stickerPanel.setVisibility(View.VISIBLE);
            recyclerViewSticker.setVisibility(View.VISIBLE);
            frameTabLayout.setVisibility(View.GONE);
            recyclerViewMagic.setVisibility(View.GONE);
            brushDrawLayout.setVisibility(View.GONE);
            vignetteView.setVisibility(View.GONE);
            vignettePanel.setVisibility(View.GONE);

        } else if (view == textTab) {

            resetIcons();
            MagicBrushView magicView = magicBrushView;
            if (magicView != null) {

                magicView.setIs_touch("false");
            }
            FrameLayout mainImageContainer = this.mainImageContainer;
            if (mainImageContainer != null) {
                currentBitmap = viewToBitmap(mainImageContainer);
                ivBrushImageView.setImageBitmap(currentBitmap);
                mainImageContainer.removeView(drawingView);
            }
            gridView.setVisibility(View.GONE);
            textIcon.setColorFilter(getResources().getColor(R.color.selected));
            tabText6.setTextColor(getResources().getColor(R.color.selected));
            // The text screen's result, request 97, adds its text bitmap as a sticker.
            startActivityForResult(new Intent(this, LOVE_Activity_TextDemo.class), 97);



        } else if (view == effectsTab) {
            // This tab does not flatten mainImageContainer. Tapping it while the effect strip is
            // visible hides the strip and stops touch drawing; otherwise the strip is shown.
            resetIcons();

            artIcon.setColorFilter(getResources().getColor(R.color.selected));
            tabText4.setTextColor(getResources().getColor(R.color.selected));

            recyclerViewMagic.setLayoutManager(new LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false));
            magicThumbnailAdapter = new MagicAdapter(this, ItemLists.getMagicItems());
            recyclerViewMagic.setAdapter(magicThumbnailAdapter);
            gridView.setVisibility(View.GONE);
            if (recyclerViewMagic.getVisibility() == View.VISIBLE) {

                recyclerViewMagic.setVisibility(View.GONE);
                MagicBrushView magicView = magicBrushView;
                if (magicView != null) {

                    magicView.setIs_touch("false");

                }
            } else {
                recyclerViewMagic.setVisibility(View.VISIBLE);
            }
            frameTabLayout.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            recyclerViewSticker.setVisibility(View.GONE);
            brushDrawLayout.setVisibility(View.GONE);
            vignetteView.setVisibility(View.GONE);
            vignettePanel.setVisibility(View.GONE);

        }else if(view == brushTab){

            resetIcons();
            drawIcon.setColorFilter(getResources().getColor(R.color.selected));
            tabText5.setTextColor(getResources().getColor(R.color.selected));
            gridView.setVisibility(View.GONE);
            try {
                // If drawingView is already attached from an earlier tap, addView throws and the
                // catch leaves it where it is.
                mainImageContainer.addView(drawingView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A second tap on the brush tab closes the panel and flattens the
            // strokes into ivBrushImageView.
            if (brushDrawLayout.getVisibility() == View.VISIBLE) {

                brushDrawLayout.setVisibility(View.GONE);
                FrameLayout brushImageContainer = this.mainImageContainer;
                if (brushImageContainer != null) {
                    // Closing the panel flattens the container so the strokes stay visible in
                    // ivBrushImageView once drawingView is removed.
                    currentBitmap = viewToBitmap(brushImageContainer);
                    ivBrushImageView.setImageBitmap(currentBitmap);
                    brushImageContainer.removeView(drawingView);

                }
            } else {
                brushDrawLayout.setVisibility(View.VISIBLE);

            }

            recyclerViewMagic.setVisibility(View.GONE);
            frameTabLayout.setVisibility(View.GONE);
            recyclerViewSticker.setVisibility(View.GONE);
            stickerPanel.setVisibility(View.GONE);
            vignetteView.setVisibility(View.GONE);
            vignettePanel.setVisibility(View.GONE);

            MagicBrushView magicView = magicBrushView;
            if (magicView != null) {

                // Touch drawing on the effect view is turned off whether the brush panel opened or
                // closed.
                magicView.setIs_touch("false");

            }


        }else if(view == vignetteTab){
            resetIcons();

            vignetteIcon.setColorFilter(getResources().getColor(R.color.selected));
            tabText7.setTextColor(getResources().getColor(R.color.selected));
            gridView.setVisibility(View.GONE);
            FrameLayout vignetteImageContainer = this.mainImageContainer;
            if (vignetteImageContainer != null) {
                currentBitmap = viewToBitmap(vignetteImageContainer);
                ivBrushImageView.setImageBitmap(currentBitmap);
                vignetteImageContainer.removeView(drawingView);
            }

            // The container has just been flattened, so opening the panel shows that capture in
            // the vignette view.
            if (vignettePanel.getVisibility() == View.VISIBLE) {

                vignettePanel.setVisibility(View.GONE);
                vignetteView.setVisibility(View.GONE);

            } else {
                vignetteView.setImageBitmap(currentBitmap);
                vignetteView.setVisibility(View.VISIBLE);
                vignettePanel.setVisibility(View.VISIBLE);
                brushDrawLayout.setVisibility(View.GONE);
                recyclerViewMagic.setVisibility(View.GONE);
                frameTabLayout.setVisibility(View.GONE);
                recyclerViewSticker.setVisibility(View.GONE);
                stickerPanel.setVisibility(View.GONE);

            }

            MagicBrushView magicView = magicBrushView;
            if (magicView != null) {

                magicView.setIs_touch("false");

            }
        }else if(view == saveTab) {
            // Saving from this tab needs exactly two photos in the overlay. The saveImageTab
            // branch below starts the same task without this check.
            if(PhotoSorterView.images.size()==2) {

                resetIcons();

                saveIcon.setColorFilter(getResources().getColor(R.color.selected));
                tabText8.setTextColor(getResources().getColor(R.color.selected));

                gridView.setVisibility(View.GONE);

                new SaveImageTask().execute();
            }else {
                Toast.makeText(getApplicationContext(),
                        "First Select Two Images", Toast.LENGTH_SHORT)
                        .show();
            }



        }  else if (view == saveImageTab) {
            new SaveImageTask().execute();
        }
    }

   /**
    * Writes the composed screen to a PNG. onPreExecute prepares the views on the UI thread,
    * doInBackground writes the file, and onPostExecute restores the views and opens the share
    * screen only when a file came back.
    */
   public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;

       public SaveImageTask() {
       }

        @Override
        public void onPreExecute() {
            // The dialog cannot be cancelled, so the user cannot interact while the file is
            // written; it is dismissed in onPostExecute in both the success and the failure case.
            this.progressDialog = new ProgressDialog(LOVE_Activty_EditImage.this);
            this.progressDialog.setTitle("Please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            // Sets the overlay's static saving flag and locks sticker editing before the drawing
            // cache of mainLayout is built.
            PhotoSorterView.isSaving = true;
            stickerView.setLocked(true);
            // Building the cache here on the UI thread lets doInBackground read a ready bitmap
            // with getDrawingCache.
            mainLayout.buildDrawingCache();
        }

        @Override
        public File doInBackground(File... fileArr) {
            Bitmap drawingCache = mainLayout.getDrawingCache();
            // The target folder is the public Pictures directory plus a subfolder named after the
            // app_name string.
            String path =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + LOVE_Activty_EditImage.this.getResources().getString(R.string.app_name) + File.separator;
            // The name follows yyyyMMdd_HHmmss.png, so two saves within the same second share a
            // name, and the second overwrites the first.
            File file = new File(path, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
            File file2 = new File(path);
            // mkdir creates only the last folder level, which works because the Pictures directory
            // sits directly above it.
            if (!file2.exists()) {
                file2.mkdir();
            }
            // A failed write returns null: no path is recorded and the share screen does not open.
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 has no effect; compress reports
                // whether encoding succeeded.
                boolean written = drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                if (!written) {
                    return null;
                }
            } catch (Exception e) {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                } catch (IOException ignored) {
                }
                return null;
            }
            // Both paths point at the same file and are set only after a successful write.
            CropResultHolder.savedImagePath = file.getAbsolutePath();
            CropResultHolder.shareImagePath = file.getAbsolutePath();
            return file;
        }

        @Override
        public void onPostExecute(File file) {
            // Runs on the UI thread: it dismisses the dialog, turns off mainLayout's drawing cache
            // and unlocks the stickers before checking the result.
            this.progressDialog.dismiss();
            mainLayout.setDrawingCacheEnabled(false);

            stickerView.setLocked(false);
            if (file == null) {
                Toast.makeText(LOVE_Activty_EditImage.this, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // Registers the new file with the media scanner so gallery apps can list it. The
            // completion callback is empty.
            MediaScannerConnection.scanFile(LOVE_Activty_EditImage.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String str, Uri uri) {
                }
            });
            // The share screen opens only after the saved paths are recorded, and only when the
            // write succeeded.
            LOVE_Activty_EditImage.this.startActivity(new Intent(LOVE_Activty_EditImage.this.getApplicationContext(), LOVE_Activity_ShareImage.class));
        }
    }

    /**
     * Turns the tapped grid cell into a new movable sticker in stickerView, then hides the grid.
     */
    public void gridViewSelect(final int position) {

        // position indexes stickerBitmaps, the list the current grid adapter was built from. One pick
        // hides the grid.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), stickerBitmaps.get(position));
        Log.e("#bitmapdrawable", String.valueOf(bitmapDrawable));
        stickerView.addSticker(new ImageSticker(bitmapDrawable));
        gridView.setVisibility(View.GONE);
    }

}
