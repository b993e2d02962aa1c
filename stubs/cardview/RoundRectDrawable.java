// Stand-in for CardView's RoundRectDrawable: padding (the max elevation), the corner radius,
// insetForPadding (useCompatPadding), insetForRadius (preventCornerOverlap) and updateBounds. The
// library's own class (androidx.cardview.widget) is package-private, so the app cannot use it, and
// this stand-in has a package of its own.
package cardview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class RoundRectDrawable extends Drawable {
    public float padding;
    public float radius;
    public boolean insetForPadding;
    public boolean insetForRadius;

    /** A null rect means the drawable's own bounds. */
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        invalidateSelf();
    }
}
