package com.branelor.app.submit_assignment

import java.io.Serializable

/** One submission of an assignment (a turn-in), as the submission history shows it. */
data class SubmissionUI(
    val id: String = "",
    val text: String = "",
    val submittedAt: String = "",
    val grade: String = ""
) : Serializable
