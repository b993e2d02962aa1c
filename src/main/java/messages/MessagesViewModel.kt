/*
 * Keeps the inbox threads as LiveData and sends navigation events to the screen. On creation it
 * fetches the threads from the repository and maps each one through threadMapper. openThread wraps
 * a thread in OpenThread and posts it on events for the screen to act on.
 */
package messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import common.ResultState
import common.Event
import kotlinx.coroutines.launch
import messagethread.MessageThreadRepository
import rooms.RoomsInfoRepository
import threads.ThreadMapper

/**
 * The inbox: the user's threads, and the events that open one of them.
 */
class MessagesViewModel(
    private val repository: MessageThreadRepository,
    private val roomsInfoRepository: RoomsInfoRepository,
    val threadMapper: ThreadMapper
) : NavigationViewModel() {

    private val threadsState = MutableLiveData<List<ThreadUI>>(emptyList())
    val threads: LiveData<List<ThreadUI>> = threadsState

    private val eventsState = MutableLiveData<Event<Any>>()
    val events: LiveData<Event<Any>> = eventsState

    init {
        refreshThreads()
    }

    fun refreshThreads() {
        viewModelScope.launch {
            val result = repository.fetchThreads()
            // Only a Success replaces the list, so on Loading or Failure the previous list stays,
            // starting with the empty one.
            if (result is ResultState.Success) {
                // Setting value directly works here because viewModelScope runs on the main
                // dispatcher.
                threadsState.value = result.data.map(threadMapper::map)
            }
        }
    }

    /**
     * Loads the messages of a thread before it is opened.
     */
    fun loadMessages(threadId: String) {
        // The user id is read from rooms info at the moment of the call, and the repository does
        // the loading in its own scope.
        repository.load(threadId, roomsInfoRepository.roomsInfo.value.userId)
    }

    fun sendEvent(event: Any) {
        // postValue can be called from any thread. If several posts arrive before the main thread
        // runs, only the last one is delivered.
        eventsState.postValue(Event(event))
    }

    fun openThread(thread: ThreadUI) {
        sendEvent(OpenThread(thread))
    }
}
