/*
 * Wraps one assignment as a stream post, defaulting to empty fields.
 */
package responses

data class AssignmentResponse(
    val assignment: StreamPostResponse = StreamPostResponse()
)
