/*
 * Adapts media pages from the repository to the shared paged-source base. load fetches a page by
 * key and size through the repository's flow, and the other overrides read the items, total pages
 * and current page from each returned page.
 */
package app.media.paging

import common.ResultState
import app.media.data.MediaRepository
import app.media.model.MediaPage
import app.paging.BasePagedSource
import kotlinx.coroutines.flow.Flow

class PagedSource(private val repository: MediaRepository) :
	BasePagedSource<Int, MediaPage>() {

	override fun load(
		key: Int,
		size: Int
	): Flow<ResultState<MediaPage>> {
		return repository.getMedia(size, key).flow
	}

	override fun getItems(data: MediaPage): List<*> {
		return data.items
	}

	override fun getTotalPages(data: MediaPage): Int {
		return data.totalPages
	}

	override fun getCurrentPage(data: MediaPage): Int {
		return data.currentPage
	}
}
