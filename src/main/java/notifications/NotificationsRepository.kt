package notifications

import notificationmapping.NotificationsMapper

/** The notifications of the signed-in user, from the notifications api. */
class NotificationsRepository(
    private val api: NotificationsApi,
    private val mapper: NotificationsMapper
)
