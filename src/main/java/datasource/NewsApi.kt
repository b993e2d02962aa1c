package datasource

import com.branelor.media.news.ui.model.NewsUI
import retrofit2.http.GET
import retrofit2.http.Query

/** The news endpoint of the platform API. */
interface NewsApi {

    /** One page of the news articles of the organizations (comma-separated; null for all), newest first. */
    @GET("news")
    suspend fun getNews(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("organization_id") organizationIds: String?
    ): List<NewsUI>
}
