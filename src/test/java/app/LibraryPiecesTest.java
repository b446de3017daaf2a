/*
 * Robolectric unit tests for small pieces the app uses: PiecewiseInterpolator,
 * ExtendableSavedState, the c3.a and v.a members, MyApplication's mixed list, and CardView
 * padding. Each test builds its piece directly, without launching an activity, and checks it
 * against fixed values.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import app.anim.PiecewiseInterpolator;
import app.state.ExtendableSavedState;

import com.drametix.finalview.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.UninitializedPropertyAccessException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    @Test
    public void interpolatesBetweenEvenlySpreadValues() {
        PiecewiseInterpolator interpolator = new PiecewiseInterpolator(new float[] {0f, 0.1f, 0.3f, 0.6f, 1f}) { };
        // Inputs below 0 and above 1 are expected to clamp to the first and last values.
        assertEquals(0f, interpolator.getInterpolation(-0.5f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1.5f), 0f);
        // Five evenly spread values give four segments of 0.25 each. 0.6 lies 0.4 of the way
        // through the third segment, which runs from 0.3 to 0.6, so the result is 0.3 + 0.4 × 0.3
        // = 0.42.
        assertEquals(0.42f, interpolator.getInterpolation(0.6f), 1e-6f);
    }

    @Test
    public void savedStateCarriesNamedBundlesThroughAParcel() {
        Bundle superState = new Bundle();
        superState.putString("view", "list");
        ExtendableSavedState state = new ExtendableSavedState(superState);
        Bundle scroll = new Bundle();
        scroll.putInt("position", 7);
        // Named bundles go into the states map beside the super state, and both must survive the
        // round trip.
        state.states.put("scroll", scroll);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Writing leaves the read position at the end of the data; rewinding to 0 lets
        // createFromParcel read what was just written.
        parcel.setDataPosition(0);

        ExtendableSavedState read = ExtendableSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(7, read.states.get("scroll").getInt("position"));
        // getSuperState returns a Parcelable, hence the cast back to Bundle.
        assertEquals("list", ((Bundle) read.getSuperState()).getString("view"));
    }

    @Test
    public void collectionHelpers() {
        assertSame(EmptyList.INSTANCE, c3.a.a(new ArrayList<String>()));
        assertEquals(List.of("one"), c3.a.a(new ArrayList<>(List.of("one"))));
        List<String> two = new ArrayList<>(List.of("one", "two"));
        assertSame(two, c3.a.a(two));
        LinkedHashMap<String, Integer> map = c3.a.b(List.of(new Pair<>("b", 2), new Pair<>("a", 1)), new LinkedHashMap<>());
        assertEquals(List.of("b", "a"), CollectionsKt.toList(map.keySet()));
    }

    @Test(expected = UninitializedPropertyAccessException.class)
    public void mixedListFailsWhenUnset() {
        MyApplication.setMixedAppDetailList(null);
        MyApplication.getMixedAppDetailList();
    }

    @Test
    public void cardPaddingFollowsCompatPaddingAndRedrawsOnlyOnChange() {
        CardView card = new CardView(RuntimeEnvironment.getApplication());
        // A one-element array, because the anonymous class below cannot assign to a captured
        // local; invalidateSelf counts redraws in it.
        int[] redraws = {0};
        v.d background = new v.d(Color.WHITE, 10f) {
            @Override
            public void invalidateSelf() {
                redraws[0]++;
            }
        };
        CardView$a delegate = new CardView$a(card, background);
        v.a impl = new v.a();

        impl.d(delegate, 4f);
        assertEquals(0, card.getPaddingLeft());

        // Padding is expected only once compat padding is on; until then the card keeps 0.
        card.setUseCompatPadding(true);
        impl.d(delegate, 4f);
        impl.d(delegate, 4f);
        assertEquals(2, redraws[0]);
        // 4 + (1 - cos 45°) * 10 = 6.93 across, 1.5 * 4 + 2.93 = 8.93 down.
        assertEquals(List.of(7, 9, 7, 9), List.of(card.getPaddingLeft(), card.getPaddingTop(),
                card.getPaddingRight(), card.getPaddingBottom()));
    }
}
