package app.dining.data

import app.menu.DiningMenu
import retrofit2.http.GET
import retrofit2.http.Query

/** The dining endpoints of the platform API. */
interface DiningApi {

    /** One page of the dining menus, of one school when [schoolId] is given. */
    @GET("dining/menus")
    suspend fun getMenus(
        @Query("school_id") schoolId: Long?,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): List<DiningMenu>

    /** The non-discrimination statement shown under the menus, and its web page. */
    @GET("dining/disclaimer")
    suspend fun getDisclaimer(): DiningDisclaimer
}

data class DiningDisclaimer(val title: String = "", val url: String = "", val text: String = "")
