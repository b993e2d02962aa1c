/*
 * Wraps one announcement as a stream post, defaulting to empty fields.
 */
package responses

data class AnnouncementResponse(
    val announcement: StreamPostResponse = StreamPostResponse()
)
