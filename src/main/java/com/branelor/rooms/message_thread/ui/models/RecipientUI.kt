package com.branelor.rooms.message_thread.ui.models

/**
 * A member of a thread. [role]: 0 student, 1 teacher, 2 guardian.
 */
data class RecipientUI(
    val id: String,
    val fullName: String,
    val role: Int = 0,
    val avatarUrl: String = ""
)
