package com.branelor.app.submit_assignment

/** An assignment as the submit screen shows it; [teacher] is empty until the assignment is loaded. */
data class AssignmentUI(
    val id: String = "",
    val title: String = "",
    val dueDate: String = "",
    val teacher: TeacherUI = TeacherUI()
) {
    data class TeacherUI(
        val userId: String = "",
        val fullName: String = ""
    )
}
