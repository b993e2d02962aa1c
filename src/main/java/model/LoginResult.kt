package model

/** The answer to a sign-in: the session token and the signed-in user's id. */
data class LoginResult(
    val token: String = "",
    val userId: Long = 0L
)
