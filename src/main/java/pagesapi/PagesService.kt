package pagesapi

import pageitems.Page
import retrofit2.http.GET
import retrofit2.http.Query

/** The Retrofit interface of the pages API; each caller's request is declared here as it is needed. */
interface PagesService {

    /** The pages of the organization [organizationId]. */
    @GET("pages")
    suspend fun getPages(@Query("organization_id") organizationId: Long): List<Page>
}
