/*
 * Lists the three filter choices for a stream: all posts, announcements or classwork.
 */
package app.classwork.ui

enum class StreamFilter {
    ALL_POSTS, ANNOUNCEMENTS, CLASSWORK
}
