package com.branelor.rooms.message_thread.ui.models

import java.io.Serializable

/**
 * A chat thread as the inbox and the thread screen show it.
 */
data class ThreadUI(
    val id: String,
    val name: String = "",
    val lastMessage: String = "",
    val unreadCount: Int = 0
) : Serializable
