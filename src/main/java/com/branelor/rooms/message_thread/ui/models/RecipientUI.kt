package com.branelor.rooms.message_thread.ui.models

import com.branelor.juniata.R

/**
 * A member of a thread. [role]: the string resource of the role (R.string.staff_type for staff).
 */
data class RecipientUI(
    val id: String,
    val fullName: String,
    val role: Int = R.string.member_role_student,
    val avatarUrl: String = ""
)
