/*
 * Records finger strokes and replays them on every draw. A down starts a new Path and, at the same
 * index, a Paint that newPaint builds from the current colour, size, shadow style and eraser flag;
 * each move extends the latest path. The setters only affect the next stroke, so strokes already
 * drawn keep their look. clear drops every stroke.
 */
package unnamed;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Finger drawing. Each stroke keeps its path with a paint made from the colour, size, style and
 * eraser mode chosen when it began; eraser strokes clear what the earlier strokes drew.
 */
public class BrushDrawingView extends View {
    /**
     * Fifteen colours are indexed by setPaintColor, so a position outside 0 to 14 throws.
     */
    public static final int[] PALETTE = {Color.BLACK, Color.WHITE, Color.RED, 0xFFFF9800, Color.YELLOW,
            0xFF4CAF50, Color.CYAN, Color.BLUE, 0xFF9C27B0, 0xFFFF4081, 0xFF795548, Color.GRAY,
            0xFF1B5E20, 0xFF1A237E, Color.MAGENTA};

    /**
     * paths and paints are parallel lists: stroke i is drawn with paints.get(i), so they must be
     * added and cleared together.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Paint> paints = new ArrayList<>();
    public int color = PALETTE[0];
    public float size;
    public int shadowStyle = 1;
    public boolean erase;

    public BrushDrawingView(Context context) {
        super(context);
        // Own layer, so that eraser strokes clear only this view's strokes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Sets a starting width of 10 dp, so strokes have a size before any panel sets one.
        setBrushSize(10);
    }

    public void setErase(boolean erase) {
        this.erase = erase;
    }

    public void clear() {
        paths.clear();
        paints.clear();
        invalidate();
    }

    public void setBrushSize(int size) {
        // Converts dp to pixels; for example, 10 at density 2.0 gives a 20-pixel stroke.
        this.size = size * getResources().getDisplayMetrics().density;
    }

    public void setPaintColor(int position) {
        color = PALETTE[position];
    }

    public void useShadowStyle1() {
        shadowStyle = 1;
    }

    public void useShadowStyle2() {
        shadowStyle = 2;
    }

    public void useShadowStyle3() {
        shadowStyle = 3;
    }

    public void useShadowStyle4() {
        shadowStyle = 4;
    }

    public void useShadowStyle5() {
        shadowStyle = 5;
    }

    public void useShadowStyle6() {
        shadowStyle = 6;
    }

    public Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(size);
        // An eraser stroke returns before any style effect is added: CLEAR wipes the pixels it
        // covers on the view's own layer.
        if (erase) {
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            return paint;
        }
        paint.setColor(color);
        // 1 solid, 2 glow, 3 drop shadow, 4 soft edge, 5 outline glow, 6 dashed with shadow.
        switch (shadowStyle) {
            case 2:
                paint.setShadowLayer(size, 0, 0, color);
                break;
            case 3:
                // With size 20, the shadow has radius 10 and is shifted 10 pixels right and down.
                paint.setShadowLayer(size / 2, size / 2, size / 2, Color.BLACK);
                break;
            case 4:
                paint.setMaskFilter(new BlurMaskFilter(size / 2, BlurMaskFilter.Blur.NORMAL));
                break;
            case 5:
                paint.setMaskFilter(new BlurMaskFilter(size, BlurMaskFilter.Blur.OUTER));
                break;
            case 6:
                // With size 20, dashes and gaps are each 40 pixels long.
                paint.setPathEffect(new DashPathEffect(new float[]{size * 2, size * 2}, 0));
                paint.setShadowLayer(size / 2, 0, 0, Color.DKGRAY);
                break;
            default:
                break;
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Path path = new Path();
            path.moveTo(x, y);
            paths.add(path);
            paints.add(newPaint());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !paths.isEmpty()) {
            paths.get(paths.size() - 1).lineTo(x, y);
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Strokes are drawn in the order they were made, so an eraser stroke clears only the
        // strokes drawn before it, and later strokes paint over the cleared area.
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }
}
