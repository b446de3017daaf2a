/*
 * Reads and updates a card's corner radius and padding through the background object held by its
 * CardView$a wrapper. d stores a new radius and the two padding flags on that background, then
 * finishes by calling e to recompute the padding.
 */
package v;

import androidx.cardview.widget.CardView$a;

public class a implements c_2 {


    public final d a(b cardView) {
        return (d) ((CardView$a) cardView).a;
    }

    /**
     * Returns the field that d writes the radius into.
     */
    public float b(b cardView) {
        return a(cardView).e;
    }

    public float c(b cardView) {
        return a(cardView).a;
    }

    public void d(b cardView, float radius) {
        d cardBackground = a(cardView);
        CardView$a cv = (CardView$a) cardView;
        boolean useCompatPadding = cv.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = cv.a();
        // The background is reset and redrawn only when the radius or either flag differs from
        // what it holds. The padding is recomputed either way.
        if (radius != cardBackground.e || cardBackground.f != useCompatPadding ||
                cardBackground.g != preventCornerOverlap) {
            cardBackground.e = radius;
            cardBackground.f = useCompatPadding;
            cardBackground.g = preventCornerOverlap;
            cardBackground.c(null);
            cardBackground.invalidateSelf();
        }
        e(cardView);
    }

    public void e(b cardView) {
        CardView$a cv = (CardView$a) cardView;
        // Without compat padding, the padding is zero on all sides. Otherwise, horizontal and
        // vertical padding come from e_2 using radius, elevation and the overlap flag, rounded up
        // so that 3.2 becomes 4.
        if (!cv.this$0.getUseCompatPadding()) {
            cv.b(0, 0, 0, 0);
            return;
        }
        float radius = a(cardView).e;
        float elevation = a(cardView).a;
        int hPadding = (int) Math.ceil(e_2.a(radius, elevation, cv.a()));
        int vPadding = (int) Math.ceil(e_2.b(radius, elevation, cv.a()));
        cv.b(hPadding, vPadding, hPadding, vPadding);
    }
}
