// Stand-in for CardView's RoundRectDrawableWithShadow: COS_45 and calculateVerticalPadding. The
// library's own class (androidx.cardview.widget) is package-private, so the app cannot use it, and
// this stand-in has a package of its own.
package cardview;

public final class RoundRectDrawableWithShadow {
    public static final double COS_45 = Math.cos(Math.toRadians(45));

    private static final float SHADOW_MULTIPLIER = 1.5f;

    private RoundRectDrawableWithShadow() {
    }

    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
