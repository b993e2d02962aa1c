package tasks

import com.branelor.media.news.ui.NewsFragment

/** Work posted to run after the current frame; kind 2 settles the news list on [position]. */
class PostedTask(private val kind: Int, private val target: Any, private val position: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> (target as NewsFragment).binding.rvNews.smoothScrollToPosition(position)
        }
    }
}
