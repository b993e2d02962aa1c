/*
 * Navigation action that opens the news details screen with one NewsUI, which arguments puts into
 * a fresh Bundle under the key "newsArticle".
 */
package app.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.juniata.R
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

data class ActionHomeFragmentToNewsDetailsFragment(
    val newsArticle: NewsUI
) : NavDirections {
    override val actionId = R.id.action_homeFragment_to_newsDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends only on the NewsUI class, so it is the same on every call. A
            // class that is both Parcelable and Serializable is stored as Parcelable, and one that
            // is neither throws here.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", this.newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putSerializable("newsArticle", this.newsArticle as Serializable)
            } else {
                throw UnsupportedOperationException(
                    NewsUI::class.java.name +
                            " must implement Parcelable or Serializable or " +
                            "must be an Enum."
                )
            }
            return result
        }
}
