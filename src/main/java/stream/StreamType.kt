/*
 * Lists announcement, assignment and assessment stream kinds, plus an unspecified value.
 */
package stream

enum class StreamType {
    STREAM_TYPE_ANNOUNCEMENT,
    STREAM_TYPE_ASSIGNMENT,
    STREAM_TYPE_ASSESSMENT,
    STREAM_TYPE_UNSPECIFIED
}
