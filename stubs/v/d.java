/*
 * Fills a rounded rectangle; with f set, each bounds change insets it by e_2's paddings rounded
 * up: e 4 with g false gives 4 sideways, 6 vertically.
 */
package v;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Stands for cardview's rounded background under its shrunk name: a is the corner radius, e the
 * padding (the shadow size), f whether it makes room for the shadow, g whether that room includes
 * the corners. c recomputes the rounded rectangle inside the given bounds.
 */
public class d extends Drawable {
    public float a;
    public float e;
    public boolean f;
    public boolean g;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();

    public d(int color, float radius) {
        paint.setColor(color);
        this.a = radius;
    }

    /** Recomputes the shape inside bounds, or inside the current bounds when null. */
    public void c(Rect bounds) {
        Rect inner = new Rect(bounds == null ? getBounds() : bounds);
        if (f) {
            inner.inset((int) Math.ceil(e_2.a(e, a, g)), (int) Math.ceil(e_2.b(e, a, g)));
        }
        shape.set(inner);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        c(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(shape, a, a, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
