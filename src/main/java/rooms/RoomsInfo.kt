package rooms

/**
 * The signed-in user as Rooms (classes, messages) knows them, and the resource (assignment, ...)
 * currently open. [role]: student, guardian or staff. [recipientId] is the user's id as a message recipient.
 */
data class RoomsInfo(
    val userId: String = "",
    val personId: String = "",
    val recipientId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val thumbnailUrl: String = "",
    val resourceId: String = "",
    val role: String = ""
)
