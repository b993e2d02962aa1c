/*
 * Shows one news article passed in the "newsArticle" argument: the title and date go into text
 * views, and the content is rendered as HTML in a web view. If the argument is missing, setupViews
 * returns early and the views keep their layout defaults.
 */
package com.branelor.media.news.ui

import com.branelor.core_ui.BaseFragment
import com.branelor.juniata.R
import com.branelor.juniata.databinding.NewsDetailsFragmentBinding
import com.branelor.media.news.ui.model.NewsUI

/** One news article, passed as the "newsArticle" argument. */
class NewsDetailsFragment : BaseFragment<NewsDetailsFragmentBinding>() {

    override fun getLayoutId(): Int = R.layout.news_details_fragment

    override fun setupViews() {
        @Suppress("DEPRECATION")
        val article = requireArguments().getSerializable("newsArticle") as NewsUI? ?: return
        binding.title.text = article.title
        binding.date.text = article.date
        binding.content.loadDataWithBaseURL(null, article.content, "text/html", "UTF-8", null)
    }
}
