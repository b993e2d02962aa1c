/*
 * Holds the state of a submit-assignment screen. It loads an assignment into AssignmentUI and a
 * list of rows, keeps the attachments the user adds, and turns the assignment in through the
 * submission repository. When the turn-in succeeds with a non-blank message, a background worker
 * is enqueued to message the teacher. Most screen state is LiveData backed by MutableStateFlow via
 * asLiveData, while one-off signals go out as Event-wrapped successEvent and two shared flows.
 * sendMessage, messageSentSuccessfully and SendMessageCollector work through the internal members,
 * and onCleared leaves any chat thread whose id was recorded.
 */
package app.submitassignment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui.NavigationViewModel
import assignments.AssignmentsRepository
import datasource.AttachmentsRepository
import com.branelor.attachments.provider.domain.Attachment
import auth.AuthRepository
import classes.ClassesRepository
import com.branelor.app.submit_assignment.AssignmentUI
import com.branelor.app.submit_assignment.SubmissionUI
import com.branelor.juniata.R
import common.Event
import drafts.Draft
import extensions.orFalse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import common.ResultState
import messagethread.MessageThreadRepository
import rooms.RoomsInfoRepository
import submission.SubmissionResult
import androidx.work.WorkManager
import app.ui.SnackbarUtils
import chat.ResourceReference
import chat.ResourceType
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker
import com.branelor.chat.message_thread.provider.domain.models.Message
import java.util.Date
import messagethread.GuidGenerator
import messaging.MessageSender
import submission.SubmitAssignmentRepository

class SubmitAssignmentViewModel(
    private val application: Application,
    private val authRepository: AuthRepository,
    private val submitAssignmentRepository: SubmitAssignmentRepository,
    internal val classesRepository: ClassesRepository,
    internal val messageThreadRepository: MessageThreadRepository,
    roomsInfoRepository: RoomsInfoRepository,
    private val mapper: SubmitAssignmentMapper,
    private val attachmentsRepository: AttachmentsRepository,
    private val assignmentsRepository: AssignmentsRepository,
) : NavigationViewModel() {

    /**
     * Snapshot of the repository's rooms info taken at construction; sender details and the
     * resource id for messages are read from it.
     */
    internal val roomsInfo = roomsInfoRepository.roomsInfo.value

    private val _hasUnsavedChanges = MutableLiveData<Boolean>()
    val hasUnsavedChanges: LiveData<Boolean> get() = _hasUnsavedChanges

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _selectedIndex = MutableLiveData<Int>()
    val selectedIndex: LiveData<Int> = _selectedIndex

    /**
     * Buffers one event and drops the newest when full, so emit never suspends; with replay 0, an
     * event emitted while nothing collects is lost.
     */
    internal val _eventsFlow = MutableSharedFlow<UiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val events: SharedFlow<UiEvent> = _eventsFlow.asSharedFlow()

    internal val assignmentState = MutableStateFlow(AssignmentUI())
    val assignment: LiveData<AssignmentUI> = assignmentState.asLiveData()

    private val _isSubmitting = MutableLiveData<Boolean>()
    val isSubmitting: LiveData<Boolean> get() = _isSubmitting

    private val titleState = MutableStateFlow(application.getString(R.string.submit_assignment))
    val title: LiveData<String> = titleState.asLiveData()

    private val _action = MutableLiveData(SubmitAction.TurnIn)

    private val _uiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = _uiState

    private val _messageText = MutableLiveData<String>()

    private val _selectedAttachments = MutableLiveData<List<Attachment>>()

    private val attachmentsFlow = MutableStateFlow<List<Attachment>>(emptyList())
    val attachments = attachmentsFlow.asLiveData()

    /**
     * Baseline that updateHasChanges compares the current text and attachments against.
     */
    private var draft = Draft()

    private val _messageSent = MutableLiveData<Boolean>()

    /**
     * An empty chatThreadId means no thread was recorded, so nothing is left.
     */
    override fun onCleared() {
        chatThreadId.value
            .takeIf(String::isNotEmpty)
            ?.let {
                messageThreadRepository.leaveThread(it)
            }
    }

    /**
     * Null text counts as an empty string and null attachments as an empty list before comparing,
     * so a draft with empty text and no attachments matches a screen where nothing was entered.
     */
    fun updateHasChanges() {
        val hasChanges = draft.text != (_messageText.value ?: "") ||
                draft.attachments != (attachments.value ?: emptyList<Attachment>())
        _hasUnsavedChanges.value = hasChanges
    }

    fun uploadAttachments() {
        // Nothing is uploaded while a turn-in is in progress.
        if (!isSubmitting.value.orFalse()) {
            // Returns early when attachments has no value or is empty; of the rest only those with
            // status 2 are sent, and if none match an empty id list is still passed to upload.
            val attachmentIds = attachments.value
                ?.takeIf(List<Attachment>::isNotEmpty)
                ?.filter { it.status == 2 }
                ?.map(Attachment::id)
                ?: return
            // Launched in GlobalScope, so the upload is not cancelled when this view model is
            // cleared.
            attachmentsRepository
                .upload("assignments", attachmentIds)
                .launchIn(GlobalScope)
        }
    }

    /**
     * Choosing an index also clears the loading flag.
     */
    fun selectIndex(index: Int) {
        _isLoading.value = false
        _selectedIndex.value = index
    }

    /**
     * postValue allows calls from any thread; each call wraps true in a new Event.
     */
    fun notifySuccess() {
        _mutableSuccessEvent.postValue(Event(true))
    }

    /**
     * The submission is posted for observers before navigating to its details with the
     * assignment's due date.
     */
    fun openSubmission(submission: SubmissionUI) {
        _mutableSubmission.postValue(submission)
        val dueDate = assignmentState.value.dueDate
        navigate(SubmissionDetailsDirections(submission, dueDate))
    }

    // After a successful turn-in the screen is told to confirm and show the submission.
    suspend fun onSubmissionSucceeded() {
        _eventsFlow.emit(UiEvent.Confirm)
        notifySuccess()
    }

    sealed class UiEvent {
        object Cancel : UiEvent()
        object Confirm : UiEvent()
    }

    private val _mutableSuccessEvent = MutableLiveData<Event<Boolean>>()
    val successEvent: LiveData<Event<Boolean>>
        get() = _mutableSuccessEvent

    /**
     * Carries the guid of each pending message sent by SendMessageCollector, with the same
     * one-slot, drop-newest buffering as the UI event flow.
     */
    internal val messageSentEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val messageSentEventsFlow: SharedFlow<String> = messageSentEvents

    private val currentUser = authRepository.currentUser.asLiveData()

    private val _selectedPosition = MutableLiveData(-1)
    val selectedPosition: MutableLiveData<Int> = _selectedPosition

    /**
     * Stays empty until SendMessageCollector stores a thread id; onCleared treats empty as no
     * thread.
     */
    internal val chatThreadId = MutableStateFlow<String>("")

    private val _mutableSubmission = MutableLiveData<SubmissionUI>()

    private val itemsState = MutableStateFlow<List<Any>>(emptyList())
    /** The view screen's rows: the details, then the attached files. */
    val items: LiveData<List<Any>> = itemsState.asLiveData()

    private val _loadError = MutableLiveData<Int>()
    val loadError: LiveData<Int> get() = _loadError

    private val _submissionResult = MutableLiveData<SubmissionResult>()
    val submissionResult: LiveData<SubmissionResult> get() = _submissionResult

    /** Turns in the assignment with [message] and the attached files. */
    fun turnIn(message: String) {
        _messageText.value = message
        // Every attachment id is sent whatever its status, unlike uploadAttachments, which keeps
        // only status 2.
        val ids = attachmentsFlow.value.map(Attachment::id)
        submitAssignmentRepository.submit(assignmentState.value.id, message, ids).onEach { state ->
            _isSubmitting.value = state is ResultState.Loading
            // A failure only sets FAILED; the submitting flag above is already false for it.
            if (state is ResultState.Failure) _submissionResult.value = SubmissionResult(SubmissionResult.Status.FAILED)
            // Only a Success with non-null data continues past here.
            val data = (state as? ResultState.Success)?.data ?: return@onEach
            _mutableSubmission.value = SubmissionUI(data.id, data.text, data.submittedAt, data.grade)
            _submissionResult.value = SubmissionResult(SubmissionResult.Status.SUCCEEDED)
            // A blank message turns the assignment in without messaging the teacher.
            if (message.isNotBlank()) messageTeacher(message)
        }.launchIn(viewModelScope)
    }

    /** Adds the files handed back by the attachments sheet. */
    fun addAttachments(added: List<Attachment>) {
        // Duplicates are kept, and adding an empty list gives a value equal to the old one, so the
        // StateFlow does not emit again.
        attachmentsFlow.value = attachmentsFlow.value + added
    }

    /** Sends [text] to the teacher in the background, in the assignment's thread with them (found or created). */
    private fun messageTeacher(text: String) {
        val assignment = assignmentState.value
        val sender = MessageSender(roomsInfo.personId, roomsInfo.userId, roomsInfo.firstName, roomsInfo.lastName, roomsInfo.avatarUrl, roomsInfo.thumbnailUrl)
        // The thread id is left empty; the worker receives the class, teacher and assignment ids
        // alongside the message.
        val message = Message(GuidGenerator.generate(), "", SnackbarUtils.formatDate(Date()), sender,
            ResourceReference(assignment.id, text, ResourceType.RESOURCE_TYPE_ASSIGNMENT), text, 1)
        val ccId = classesRepository.selectedClass.value.content.ccId
        // Handed to WorkManager, so the send can run after this view model is gone.
        WorkManager.getInstance(application).enqueue(AssignmentMessageThreadWorker.request(ccId, assignment.teacher.userId, assignment.id, message))
    }

    /** The submission just turned in. */
    val submission: LiveData<SubmissionUI> get() = _mutableSubmission

    fun loadAssignment(id: String) {
        assignmentsRepository.assignment(id).onEach { state ->
            _isLoading.value = state is ResultState.Loading
            // A failure sets a string resource id as the error and leaves the previous assignment
            // and rows in place.
            if (state is ResultState.Failure) _loadError.value = R.string.unable_to_load_content
            val data = (state as? ResultState.Success)?.data ?: return@onEach
            assignmentState.value = AssignmentUI(data.id, data.title, data.dueDate, AssignmentUI.TeacherUI(data.teacher.userId, data.teacher.fullName))
            // Rows are title, due line, teacher line and instructions, then each attachment, so
            // the first attachment sits at index 4.
            itemsState.value = listOf(
                data.title,
                application.getString(R.string.assignment_due, data.dueDate),
                application.getString(R.string.assignment_teacher, data.teacher.fullName),
                data.instructions
            ) + data.attachments
        }.launchIn(viewModelScope)
    }
}
