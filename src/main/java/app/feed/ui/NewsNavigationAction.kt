package app.feed.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.juniata.R
import com.branelor.media.news.ui.model.NewsUI

/** Opens the details of a news article of the combined feed. */
data class NewsNavigationAction(val newsArticle: NewsUI) : NavDirections {

    override val actionId: Int = R.id.action_combinedFeed_to_newsDetailsFragment

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("newsArticle", newsArticle) }
}
