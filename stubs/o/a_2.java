// Stand-in for CardView's CardViewDelegate (androidx.cardview.widget, package-private there, so
// the app cannot use it; minified o.a_2): the card (this$0), its background drawable (a) and
// setShadowPadding (a(left, top, right, bottom)).
package o;

import android.graphics.drawable.Drawable;
import androidx.cardview.widget.CardView;

public class a_2 {
    public CardView this$0;
    public Drawable a;

    public a_2(CardView card, Drawable background) {
        this.this$0 = card;
        this.a = background;
    }

    /** setShadowPadding. */
    public void a(int left, int top, int right, int bottom) {
        if (this$0 != null) {
            this$0.setContentPadding(left, top, right, bottom);
        }
    }
}
