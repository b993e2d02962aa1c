package com.branelor.media.notifications.ui

/** One notification of the notifications list; [date] is "yyyy-MM-dd HH:mm:ss". */
data class NotificationUi(
    val id: Long = 0L,
    val title: String = "",
    val message: String = "",
    val date: String = ""
)
