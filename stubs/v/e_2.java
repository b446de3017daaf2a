/*
 * Corner padding adds (1 − cos 45°) × radius, about 2.34 at radius 8.
 */
package v;

/**
 * Stands for the padding formulas of cardview's shadow drawable under their shrunk names: the
 * shadow size horizontally, 1.5 times it vertically, each plus the corner's inset when the
 * content must keep clear of the corners.
 */
public final class e_2 {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private e_2() {}

    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return maxShadowSize + (addPaddingForCorners ? (float) ((1 - COS_45) * cornerRadius) : 0f);
    }

    public static float b(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return a(maxShadowSize * 1.5f, cornerRadius, addPaddingForCorners);
    }
}
