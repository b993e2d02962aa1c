package notifications

import com.branelor.media.notifications.ui.NotificationUi
import retrofit2.http.GET
import retrofit2.http.Query

/** The Retrofit interface of this API; each caller's request is declared here as it is needed. */
interface NotificationsApi {

    /** One page of the user's notifications, newest first. */
    @GET("notifications")
    suspend fun getNotifications(@Query("page") page: Int, @Query("per_page") perPage: Int): List<NotificationUi>
}
