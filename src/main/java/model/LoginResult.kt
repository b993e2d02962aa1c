package model

import auth.User

/** The answer to a sign-in: the session token, the signed-in user and whether they accepted the terms of use. */
data class LoginResult(
    val token: String = "",
    val userId: Long = 0L,
    val user: User? = null,
    val termsAccepted: Boolean = true
)
