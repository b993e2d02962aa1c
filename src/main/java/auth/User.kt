package auth

/**
 * The signed-in user.
 */
data class User(
    val id: String = "",
    val personId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val role: Int = 0
)
