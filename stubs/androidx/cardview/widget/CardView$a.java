/*
 * Reaches the card's private delegate by reflection on each b call; a failed lookup surfaces as
 * IllegalStateException.
 */
package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;

/**
 * Stands for the card delegate that v.a drives, under its shrunk name. It wraps a real CardView:
 * a is the card's background, and b hands the shadow padding on to the card's own delegate,
 * which cardview keeps private.
 */
public class CardView$a implements v.b {
    public final Drawable a;
    public final CardView this$0;

    public CardView$a(CardView card, Drawable background) {
        this.this$0 = card;
        this.a = background;
        card.setBackground(background);
    }

    /** Whether the card keeps its content clear of the rounded corners. */
    public boolean a() {
        return this$0.getPreventCornerOverlap();
    }

    /** Sets the card's shadow padding, to which the card adds its content padding. */
    public void b(int left, int top, int right, int bottom) {
        try {
            Field field = CardView.class.getDeclaredField("mCardViewDelegate");
            field.setAccessible(true);
            ((CardViewDelegate) field.get(this$0)).setShadowPadding(left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
