package notificationmapping

/** Maps the notifications api's items to the notifications list's items. */
class NotificationsMapper
