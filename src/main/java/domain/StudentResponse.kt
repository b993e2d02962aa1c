/*
 * The student behind a response, with names and the response id.
 */
package domain

data class StudentResponse(
    val id: String,
    val firstName: String,
    val lastName: String,
    val publicClassworkResponseId: String
)
