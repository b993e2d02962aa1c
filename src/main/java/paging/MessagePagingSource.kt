package paging

/** The paged messages of a thread, read from a repository through the message mapper. */
class MessagePagingSource(
    private val repository: Any?,
    private val mapper: Any?
)
