/*
 * Holds the state of a message-thread screen: the selected thread and its paged messages, the
 * recipient list and search, attachments, the draft text, flag removal and message reports. UI
 * actions come in through dispatchAction, onEvent and the public send, flag and report methods,
 * which launch coroutines on viewModelScope that call the repository. Repository results arrive as
 * flows of ResultState, and the collectors write them into LiveData or StateFlow fields that the
 * UI observes. Properties and init blocks run top to bottom, so each init block sees only the
 * fields declared above it. A sent message is saved again with a status chosen by the send result.
 */
package app.messagethread

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.branelor.chat.message_thread.provider.domain.models.Message
import com.branelor.juniata.R
import com.branelor.rooms.message_thread.ui.models.MessageUI
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import messages.ReportSubmit
import reports.ReportReason
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import dispatchers.DispatchersProvider
import messagethread.MessageThreadRepository
import app.ui.NavigationViewModel
import datasource.AttachmentsRepository
import com.branelor.attachments.provider.domain.Attachment
import classes.ClassesRepository
import app.messagethread.dateFormats
import rooms.RoomsInfo
import rooms.RoomsInfoRepository
import app.messagethread.ignore
import app.messagethread.ChatDataSource
import common.ResultState
import common.Event
import app.messagethread.FlagManager
import app.ui.listeners.ObserverHandler

class MessagesThreadViewModel(
    private val application: Application,
    roomsInfoRepository: RoomsInfoRepository,
    private val messagesThreadRepository: MessageThreadRepository,
    private val classRepository: ClassesRepository,
    private val attachmentsRepository: AttachmentsRepository,
    private val mapper: MessageMapper,
    private val dataSource: ChatDataSource,
    private val flagManager: FlagManager,
    private val dispatchersProvider: DispatchersProvider
) : NavigationViewModel() {

    /**
     * Read once at construction from the repository's current value, so later changes to roomsInfo
     * are not seen here.
     */
    val roomsInfo: RoomsInfo = roomsInfoRepository.roomsInfo.value

    private val loadingState = MutableStateFlow(false)
    private val unreadCountState = MutableStateFlow(Event(0))

    val unreadCount: LiveData<Event<Int>> = unreadCountState.asLiveData(Dispatchers.IO)

    val selectedThread = MutableLiveData<ThreadUI>()
    val threadCreationStates = MutableLiveData(ThreadCreationState.NewThread)
    val threadCreationState: LiveData<ThreadCreationState> = threadCreationStates
    /**
     * True for NewThread, CreatingThread and SearchingRecipients, and false only for
     * ExistingThread.
     */
    val isNotExistingThread: LiveData<Boolean> = threadCreationState.map {
        it != ThreadCreationState.ExistingThread
    }
    val messageText = MutableLiveData("")
    val currentMessageText: LiveData<String> = messageText
    val threadMessages = MutableLiveData<Any>()
    val threadMessagesState: LiveData<Any> = threadMessages
    val threadInfo = MutableLiveData<Any>()

    // Paged messages of the selected thread
    val messagesResult = selectedThread.map {
        // Each new selectedThread value asks the data source for a fresh paged source tied to
        // viewModelScope. switchMap then follows only that source's pagedList, so the list of a
        // previously selected thread stops reaching observers.
        dataSource.getMessages(it.id, viewModelScope)
    }.switchMap { it.pagedList }

    val recipientSearchState = MutableLiveData<Any>()
    val recipientQuery = MutableLiveData("")
    val recipients = MutableLiveData<List<RecipientUI>>()
    val mirroredRecipients = MediatorLiveData<List<RecipientUI>>()

    val isReadOnly = MutableLiveData(false)
    val readOnly: LiveData<Boolean> = isReadOnly

    val resolutionStateLive = MutableLiveData<ResolutionState>()
    val resolutionEvents: LiveData<ResolutionState> = resolutionStateLive

    val isUploading: MutableLiveData<Boolean> = MutableLiveData()
    val isAttachmentsVisible: MutableLiveData<Boolean> = MutableLiveData()
    val attachmentsVisible: LiveData<Boolean> = isAttachmentsVisible

    private val eventChannel = MutableSharedFlow<ViewEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    val dialogState = MutableLiveData<ResolutionState>()
    val dialogEvents: LiveData<ResolutionState> = dialogState

    /**
     * This block reads `recipients`, `mirroredRecipients`, `roomsInfo` and `mapper`, which are declared
     * above it. Properties declared below are not yet initialized when it runs.
     */
    init {
        // Forwards every recipients value unchanged, so recipientsResult shows the same list.
        mirroredRecipients.addSource(recipients) { mirroredRecipients.value = it }

        // Keeps the recipient list in sync, leaving out the current user
        viewModelScope.launch {
            // Collects until viewModelScope is cancelled. Results other than Success are ignored,
            // so recipients keeps its last list. Example: recipients with ids a and b, where
            // roomsInfo.recipientId is b, leave only a.
            messagesThreadRepository.getRecipients().collect { result ->
                if (result is ResultState.Success) {
                    recipients.value = result.data.recipients
                        .filter { it.id != roomsInfo.recipientId }
                        .map { mapper.toRecipientUI(it) }
                }
            }
        }
    }

    val recipientsResult: LiveData<List<RecipientUI>> = mirroredRecipients

    private val attachmentsFlow = MutableStateFlow<List<Attachment>>(emptyList())
    val attachmentsState: StateFlow<List<Attachment>> = attachmentsFlow
    val attachments = MutableLiveData<List<Attachment>>()
    val attachmentItems: LiveData<List<Attachment>> = attachments
    val pendingAttachments = MutableLiveData<List<Attachment>>()
    val pendingAttachmentItems: LiveData<List<Attachment>> = pendingAttachments

    // The attachments of the loaded thread's messages.
    init {
        // Every emission of the thread's messages replaces the whole attachment list, and a
        // message with null attachments adds nothing. Example: two messages, one with 2
        // attachments and one with null, give a list of 2.
        messagesThreadRepository.messages.onEach { messages ->
            attachments.value = messages.flatMap { it.attachments.orEmpty() }
        }.launchIn(viewModelScope)
    }

    /**
     * Each branch starts its own coroutine, so two actions dispatched one after the other are not
     * ordered against each other.
     */
    fun dispatchAction(action: ThreadAction) {
        when (action) {
            is ThreadAction.SendAction -> viewModelScope.launch {
                sendMessage(
                    mapper.toDomain(action.message)
                )
            }
            is ThreadAction.ResendAction -> viewModelScope.launch {
                resendMessage(action.message)
            }
            is ThreadAction.DeleteAction -> viewModelScope.launch {
                messagesThreadRepository.deleteMessage(
                    mapper.toDomain(action.message)
                )
            }
            is ThreadAction.SelectAction -> viewModelScope.launch(Dispatchers.IO) {
                messagesThreadRepository.load(
                    action.id,
                    roomsInfo.userId
                )
            }
            is ThreadAction.CopyAction -> viewModelScope.launch {
                eventChannel.emit(ViewEvent.CopyMessage(action.message))
            }
            ThreadAction.RefreshAction -> viewModelScope.launch {
                // When the repository has no current thread id, refresh does nothing.
                messagesThreadRepository.chatThreadId?.let {
                    messagesThreadRepository.load(
                        it,
                        roomsInfo.userId
                    )
                }
            }
        }
    }

    fun resendMessage(message: MessageUI) {
        viewModelScope.launch {
            // The local copy is saved with status 1 first. sendMessage then saves it again with
            // status 3 or 2 depending on the result.
            val messageToInject = message.copy(status = 1)
            messagesThreadRepository.saveMessage(
                mapper.toDomain(messageToInject)
            )
            sendMessage(mapper.toDomain(message).copy(status = 1))
        }
    }

    fun sendMessage(message: Message) {
        // Returns at once. The flow is collected in viewModelScope, and each Success or Failure
        // emission saves a copy of the message passed in, not of any server response.
        val flow = messagesThreadRepository.sendMessage(message)
        flow.onEach {
            if (it is ResultState.Success) {
                it.content()
                messagesThreadRepository.saveMessage(message.copy(status = 3))
            }
            if (it is ResultState.Failure) {
                it.content()
                messagesThreadRepository.saveMessage(message.copy(status = 2))
                // LiveData.value may only be set on the main thread, and viewModelScope launches
                // on the main dispatcher.
                viewModelScope.launch {
                    resolutionStateLive.value = ResolutionState.Error
                }
            }
        }.launchIn(viewModelScope)
    }

    fun selectThread(thread: ThreadUI) {
        // Set before loading so that messagesResult switches to the new thread's paged source. The
        // load then runs on the caller's thread.
        selectedThread.value = thread
        val currentUserId = roomsInfo.userId
        messagesThreadRepository.load(
            thread.id,
            currentUserId
        )
    }

    /**
     * Parses resolvedAt twice with the server format. The first parse is formatted as a date after
     * the flag_resolved_at text, the second as a time after the at text, giving "<resolved text>
     * <date> <at text> <time>".
     */
    fun formatResolvedAt(resolvedAt: String): String {
        val resolved = application.getString(R.string.flag_resolved_at).let {
            val simpleDateTime = SimpleDateFormat(
                dateFormats().dateFormat(),
                Locale.getDefault()
            )
            val simpleDateTimeUTC = SimpleDateFormat(
                dateFormats().serverFormat,
                Locale.getDefault()
            )

            val formattedDate = (try {
                simpleDateTimeUTC.parse(resolvedAt)
            } catch (ex: ParseException) {
                // An unparseable timestamp falls back to the current time, so the text still shows
                // a date rather than failing.
                ex.printStackTrace()
                ignore(Unit)
                Calendar.getInstance().time
            })?.let { month ->
                simpleDateTime.format(month)
            } ?: ""

            "$it $formattedDate"
        }
        val at = application.getString(R.string.at).let {
            val simpleDateTime = SimpleDateFormat(
                dateFormats().timeFormat(),
                Locale.getDefault()
            )
            val simpleDateTimeUTC = SimpleDateFormat(
                dateFormats().serverFormat,
                Locale.getDefault()
            )

            // Same parsing and fallback as above, but formatted with the time pattern.
            val formattedDate = (try {
                simpleDateTimeUTC.parse(resolvedAt)
            } catch (ex: ParseException) {
                ex.printStackTrace()
                ignore(Unit)
                Calendar.getInstance().time
            })?.let { month ->
                simpleDateTime.format(month)
            } ?: ""

            "$it $formattedDate"
        }

        return "$resolved $at"
    }

    override fun onCleared() {
        // Saves the current text as the draft when the ViewModel is destroyed. A null text is
        // saved as an empty string.
        messagesThreadRepository.saveDraft(messageText.value ?: "")
    }

    // Stores a new message (as sending), then runs [send], which hands it to the worker.
    fun queueMessage(message: MessageUI, send: () -> Unit) {
        viewModelScope.launch {
            // send runs only after saveMessage has returned, inside the same coroutine.
            messagesThreadRepository.saveMessage(mapper.toDomain(message))
            send()
        }
    }

    // The text being written in the thread: this screen's, else the draft saved for the thread.
    fun draftOf(threadId: String): String = messageText.value?.takeIf { it.isNotEmpty() }
        ?: messagesThreadRepository.draft.takeIf { messagesThreadRepository.chatThreadId == threadId }.orEmpty()

    /**
     * Sends a message written in the thread screen.
     */
    fun sendMessage(message: MessageUI) {
        // Resolves to the Message overload because the mapped value is a domain Message.
        sendMessage(mapper.toDomain(message))
    }

    /**
     * The options chosen in a message's options sheet.
     */
    fun onEvent(event: MessageEvent) {
        // Each event maps to exactly one ThreadAction. Resend and Refresh cannot be reached from
        // here.
        when (event) {
            is MessageEvent.SelectMessage -> dispatchAction(ThreadAction.SelectAction(event.id))
            is MessageEvent.SendMessage -> dispatchAction(ThreadAction.SendAction(event.message))
            is MessageEvent.DeleteMessage -> dispatchAction(ThreadAction.DeleteAction(event.message))
            is MessageEvent.CopyMessage -> dispatchAction(ThreadAction.CopyAction(event.message))
        }
    }

    // The user shown in the thread; its role decides whom the user may message.
    val user: ThreadUser
        get() = ThreadUser(roomsInfo.userId, roomsInfo.role)

    // Recipients matching the search query (from three characters).
    val recipientsMediator = MediatorLiveData<List<RecipientUI>>()
    /**
     * The mediator itself, exposed as MutableLiveData, so writers can also set its value directly.
     */
    val filteredRecipients: MutableLiveData<List<RecipientUI>> = recipientsMediator

    /**
     * Runs after recipients, recipientQuery and recipientsMediator exist. A new recipient list
     * re-applies the current query.
     */
    init {
        // The query filters once the recipients are loaded.
        recipientsMediator.addSource(recipients) { ObserverHandler(11, this).onChanged(recipientQuery.value) }
        // Query changes are dropped while no recipient list has loaded. The first list then
        // applies the latest query through the source above.
        recipientsMediator.addSource(recipientQuery) { if (recipients.value != null) ObserverHandler(11, this).onChanged(it) }
    }

    // A new conversation with [recipientId]: finds or creates the thread with them in the selected class, shows it, then [send]s.
    fun startThread(recipientId: String, send: () -> Unit) {
        // Uses the selected class's ccId, a one-recipient list and an empty string. On each
        // Success the new thread is selected and then send runs. Failures are ignored, so send is
        // not called.
        messagesThreadRepository.findOrCreateThread(classRepository.selectedClass.value.content.ccId, listOf(recipientId), "").onEach {
            if (it is ResultState.Success) {
                selectThread(ThreadUI(it.data.id))
                send()
            }
        }.launchIn(viewModelScope)
    }

    // A new message (no thread selected) looks the recipients up on the server.
    fun searchRecipients(query: String) {
        // The raw query is always stored, which drives local filtering through recipientsMediator.
        // A server search runs only when no thread is selected, with the trimmed query and the
        // user's role.
        recipientQuery.value = query
        if (selectedThread.value == null) messagesThreadRepository.searchRecipients(query.trim(), user.role)
    }

    // State of the remove-flag dialog: a DialogState, or the ResolutionState of the last removal.
    val dialogStateLive = MutableLiveData<Any>()

    fun setDialogState(state: DialogState) {
        dialogStateLive.value = state
    }

    /**
     * Removes the flag of a message; [dismiss] runs once the server answered.
     */
    fun removeFlag(messageId: String?, dismiss: () -> Unit) {
        // Without a message id, no server call is made and the dialog is dismissed at once.
        if (messageId == null) {
            dismiss()
            return
        }
        messagesThreadRepository.removeFlag(messageId).onEach {
            if (it is ResultState.Success) {
                // The flag manager is updated before the state changes, so observers reacting to
                // Resolved already see the removal. Emissions other than Success and Failure are
                // ignored.
                flagManager.markRemoved(messageId)
                resolutionStateLive.value = ResolutionState.Resolved
                dismiss()
            }
            if (it is ResultState.Failure) {
                resolutionStateLive.value = ResolutionState.NotResolved
                dismiss()
            }
        }.launchIn(viewModelScope)
    }

    val reportSuccess = MutableLiveData<Event<Any>>()
    val reportFailure = MutableLiveData<String>()
    val snackbarMessage = MutableLiveData<String>()
    val isReasonSelected = MutableLiveData(false)
    val isReportEnabled = MutableLiveData(false)
    val reportEvents = MutableLiveData<Event<ReportSubmit>>()

    /**
     * The report can be sent once a reason is chosen and the note is within 5000 characters.
     */
    fun updateOptionalNote(length: Int) {
        // Example: with a reason selected, a length of 5000 enables the report and 5001 disables
        // it. A null isReasonSelected counts as not selected.
        isReportEnabled.value = isReasonSelected.value == true && length <= MAX_NOTE_LENGTH
    }

    fun performReportCall(messageId: String, reason: ReportReason?, note: String?) {
        // Without a reason, only a snackbar text is posted and nothing is sent.
        if (reason == null) {
            snackbarMessage.value = application.getString(R.string.select_report_reason)
            return
        }
        // The reason is passed by its enum name. On failure the server's message is shown, or the
        // flag_message_error text when the message is null.
        messagesThreadRepository.reportMessage(messageId, reason.name, note).onEach {
            if (it is ResultState.Success) {
                resolutionStateLive.value = ResolutionState.SUCCESS
                reportSuccess.value = Event(Any())
            }
            if (it is ResultState.Failure) {
                resolutionStateLive.value = ResolutionState.FAILURE
                reportFailure.value = it.message ?: application.getString(R.string.flag_message_error)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Reports a message with the reason at position [reasonType] (from 1) and the note [reason].
     */
    fun handleRemovingFromContentReport(messageId: String, reason: String, reasonType: Int) {
        // reasonType 1 picks the first ReportReason. A reasonType of 0 or one past the last value
        // gives null, which leads to the snackbar. An empty note is sent as null.
        performReportCall(messageId, ReportReason.values().getOrNull(reasonType - 1), reason.takeIf { it.isNotEmpty() })
    }

    /**
     * True only for the exact, case-sensitive string RESOLUTION_TYPE_RESOLVED.
     */
    fun isResolved(resolution: String) = !isNotResolved(resolution)

    fun postEvent(event: ReportSubmit) {
        // Wrapped in a new Event each time, so every submission is a separate event.
        reportEvents.value = Event(event)
    }

    enum class DialogState {
        RemoveFlag, Cancel
    }

    sealed class MessageEvent {
        class SelectMessage(val id: String) : MessageEvent()
        class SendMessage(val message: MessageUI) : MessageEvent()
        class DeleteMessage(val message: MessageUI) : MessageEvent()
        class CopyMessage(val message: MessageUI) : MessageEvent()
    }

    data class ThreadUser(val id: String, val role: String)

    /**
     * RefreshAction carries no data and reloads whatever thread the repository holds.
     */
    sealed class ThreadAction {
        class SelectAction(val id: String) : ThreadAction()
        class SendAction(val message: MessageUI) : ThreadAction()
        class DeleteAction(val message: MessageUI) : ThreadAction()
        class ResendAction(val message: MessageUI) : ThreadAction()
        class CopyAction(val message: MessageUI) : ThreadAction()
        object RefreshAction : ThreadAction()
    }

    /**
     * eventChannel has no replay, so an event emitted while nothing collects eventFlow is lost. In
     * this class only CopyMessage is emitted.
     */
    sealed class ViewEvent {
        class ShowMessageOptions(val message: MessageUI) :
            ViewEvent()

        class ScrollToMessage(val messageId: String) :
            ViewEvent()

        class EditMessage(val messageId: String, val content: String) :
            ViewEvent()

        class ShowMessageInfo(val message: MessageUI) :
            ViewEvent()

        object DismissEvent : ViewEvent()
        class CopyMessage(val message: MessageUI) : ViewEvent()
    }

    enum class ThreadCreationState {
        NewThread, CreatingThread, ExistingThread, SearchingRecipients
    }

    /**
     * Different flows set different values: sending failures set Error, flag removal sets Resolved
     * or NotResolved, and reports set SUCCESS or FAILURE.
     */
    enum class ResolutionState {
        Reset, Success, Error, SUCCESS, FAILURE, Resolved, NotResolved
    }

    companion object {
        fun isNotResolved(resolution: String) =
            resolution != "RESOLUTION_TYPE_RESOLVED"

        /**
         * Inclusive limit: a note of exactly this length is allowed.
         */
        const val MAX_NOTE_LENGTH = 5000
    }
}
