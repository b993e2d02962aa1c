/*
 * Builds a new PagedSource over the same repository each time the base factory needs one, and
 * passes 0 to the base constructor.
 */
package app.media.paging

import app.media.data.MediaRepository
import app.media.model.MediaPage
import app.paging.BasePagedSource
import app.paging.BasePagedSourceFactory

class PagedSourceFactory(private val repository: MediaRepository) : BasePagedSourceFactory<Int, MediaPage>(0) {
	override fun createDataSource(): BasePagedSource<Int, MediaPage> {
		return PagedSource(repository)
	}
}
