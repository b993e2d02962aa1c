package pbis

/** The student whose behavior is shown, with the points earned. */
data class StudentDTO(
    val id: Long = 0L,
    val name: String = "",
    val avatarUrl: String? = null,
    val points: Int = 0
)

/** A reward the student earned. */
data class RewardDTO(
    val id: Long = 0L,
    val name: String = "",
    val points: Int = 0
)

/** A teacher's note on the student. */
data class NoteDTO(
    val id: Long = 0L,
    val text: String = "",
    val author: String = "",
    val date: String = ""
)

/** One entry of the behavior log: a recorded behavior and the points it gave (negative for a loss). */
data class ActivityDTO(
    val id: Long = 0L,
    val behavior: String = "",
    val points: Int = 0,
    val date: String = ""
)

/** The overview of a student: the student, the rewards and the behavior log. */
data class StudentOverviewDTO(
    val student: StudentDTO = StudentDTO(),
    val rewards: List<RewardDTO> = emptyList(),
    val activity: List<ActivityDTO> = emptyList()
)
