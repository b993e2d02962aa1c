/*
 * Holds a post's title and content keyed by postId; type is a String, not a StreamType.
 */
package stream

data class TranslatedPost(
    val postId: String,
    val title: String,
    val content: String,
    val type: String
)
