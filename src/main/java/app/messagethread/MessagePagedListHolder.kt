package app.messagethread

import androidx.lifecycle.ViewModel

/**
 * Keeps the paging source of a thread's messages across configuration changes.
 */
class MessagePagedListHolder(val pagingSource: Any?) : ViewModel()
