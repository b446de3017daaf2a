/*
 * Saves a view's state together with a map of named Bundles so that extra state can be restored
 * later. writeToParcel writes the superclass state, then the entry count, then keys and Bundles as
 * two parallel arrays. The parcel constructor reads them back in that same order, and CREATOR is
 * how the platform reaches that constructor. Writing and reading must stay in step, or restoring
 * reads misaligned data.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * A {@link AbsSavedState} that also keeps a map of named {@link Bundle} states.
 */
public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    /**
     * Called internally by {@link #CREATOR}.
     */
    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // The count is read before the arrays because it sizes them. The arrays must then match
        // the lengths that were written.
        final int N = in.readInt();
        String[] keys = new String[N];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[N];
        in.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(N);
        // Keys and Bundles pair up by index, so entry i is rebuilt from keys[i] and states[i].
        // With a count of 0 the map is simply empty.
        for (int i = 0; i < N; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        final int N = this.states.size();
        dest.writeInt(N);
        String[] keys = new String[N];
        Bundle[] states = new Bundle[N];
        for (int i = 0; i < N; i++) {
            // keyAt and valueAt with the same index come from the same entry, which keeps the two
            // arrays aligned.
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        // A newly created state starts with an empty map for callers to fill before saving.
        this.states = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder("ExtendableSavedState{");
        b.append(Integer.toHexString(System.identityHashCode(this)));
        b.append(" states=");
        b.append(this.states);
        b.append("}");
        return b.toString();
    }
}
