/*
 * Maps an input fraction to an output by straight-line interpolation between sampled values placed
 * at equal spacing over [0,1]. Inputs at or beyond either end are clamped to exactly 0 or 1.
 */
package app.anim;

import android.view.animation.Interpolator;

/**
 * An Interpolator based around piecewise linear interpolation between values evaluated at
 * equally spread points between [0,1].
 */

public abstract class PiecewiseInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        // There must be at least two values. The spacing between neighbouring samples is 1 / (n −
        // 1), so five values give a step of 0.25.
        step = (float) 1 / (values.length - 1);
    }

    @Override
    public float getInterpolation(float v) {
        if (v >= 1) {
            return 1f;
        }
        if (v <= 0) {
            return 0f;
        }
        // With five values, v = 0.6 gives position 2, diff 0.1 and weight 0.4, so the result is
        // values[2] + 0.4 × (values[3] − values[2]). The min guards against float rounding pushing
        // position + 1 past the last index.
        int position = Math.min((int) (v * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float diff = v - quantized;
        float weight = diff / step;
        return (values[position + 1] - values[position]) * weight + values[position];
    }
}
