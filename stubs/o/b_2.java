// Stand-in for CardView's RoundRectDrawable (package-private in androidx.cardview.widget; minified
// o.b_2): e = padding (the max elevation), a = corner radius, f = useCompatPadding, g =
// preventCornerOverlap, c(bounds) = updateBounds.
package o;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class b_2 extends Drawable {
    public float e;
    public float a;
    public boolean f;
    public boolean g;

    /** updateBounds; a null rect means the drawable's own bounds. */
    public void c(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        invalidateSelf();
    }
}
