// Stand-in for CardView's CardViewDelegate as CardView implements it: the card, its background
// drawable and setShadowPadding. The library's own class (androidx.cardview.widget) is
// package-private, so the app cannot use it, and this stand-in has a package of its own.
package cardview;

import android.graphics.drawable.Drawable;
import androidx.cardview.widget.CardView;

public class CardViewDelegate {
    public CardView cardView;
    public Drawable cardBackground;

    public CardViewDelegate(CardView cardView, Drawable cardBackground) {
        this.cardView = cardView;
        this.cardBackground = cardBackground;
    }

    public void setShadowPadding(int left, int top, int right, int bottom) {
        if (cardView != null) {
            cardView.setContentPadding(left, top, right, bottom);
        }
    }
}
