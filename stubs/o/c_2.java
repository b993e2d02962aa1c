// Stand-in for CardView's RoundRectDrawableWithShadow (package-private in
// androidx.cardview.widget; minified o.c_2): a = COS_45 and a(...) = calculateVerticalPadding.
package o;

public final class c_2 {
    public static final double a = Math.cos(Math.toRadians(45));

    private static final float SHADOW_MULTIPLIER = 1.5f;

    private c_2() {
    }

    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - a) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
