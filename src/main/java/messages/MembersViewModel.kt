/*
 * Exposes a thread's recipients to the members screen. On creation it starts collecting the
 * repository's recipient results. loadRecipients then asks the repository for a thread with the
 * user id from the rooms info, and the mapped recipients arrive through that collection.
 */
package messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.messagethread.MessageMapper
import app.ui.NavigationViewModel
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import common.ResultState
import kotlinx.coroutines.launch
import messagethread.MessageThreadRepository
import rooms.RoomsInfoRepository

/**
 * The members of a thread.
 */
class MembersViewModel(
    private val repository: MessageThreadRepository,
    private val roomsInfoRepository: RoomsInfoRepository,
    private val mapper: MessageMapper
) : NavigationViewModel() {

    /**
     * Starts empty, so the screen shows no rows before the first success.
     */
    private val recipientsState = MutableLiveData<List<RecipientUI>>(emptyList())
    val recipients: LiveData<List<RecipientUI>> = recipientsState

    init {
        // The collection lasts as long as viewModelScope, ending when the view model is cleared.
        viewModelScope.launch {
            repository.getRecipients().collect { result ->
                if (result is ResultState.Success) {
                    recipientsState.value = result.data.recipients.map(mapper::toRecipientUI)
                }
            }
        }
    }

    fun loadRecipients(threadId: String) {
        // The user id is read from the rooms info's current value at each call.
        repository.load(threadId, roomsInfoRepository.roomsInfo.value.userId)
    }
}
