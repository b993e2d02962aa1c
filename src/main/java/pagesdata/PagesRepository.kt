package pagesdata

import pageitems.Page
import pagesapi.PagesService

/** The pages of the selected organization, from the pages service. */
class PagesRepository(private val service: PagesService) {

    suspend fun getPages(organizationId: Long): List<Page> = service.getPages(organizationId)
}
