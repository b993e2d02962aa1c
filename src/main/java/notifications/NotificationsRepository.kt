package notifications

import com.branelor.media.notifications.ui.NotificationUi
import notificationmapping.NotificationsMapper

/** The notifications of the signed-in user, from the notifications api. */
class NotificationsRepository(
    private val api: NotificationsApi,
    private val mapper: NotificationsMapper
) {
    /** One page (from 1) of the notifications, newest first. */
    suspend fun getNotifications(page: Int, perPage: Int): List<NotificationUi> = api.getNotifications(page, perPage)
}
