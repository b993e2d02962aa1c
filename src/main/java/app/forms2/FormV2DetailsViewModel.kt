/*
 * Holds the state of one form's detail screen. load fetches the form by id and fills in its
 * description, attachments and question list. select records the picked choice ids for each
 * question, and submit checks the required questions before sending the answers. form is lateinit,
 * so it must be assigned before load or submit. Results reach the screen through LiveData, with
 * one-shot Event wrappers for the first missing required question, an empty submission and the
 * outcome of sending.
 */
package app.forms2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.branelor.attachments.provider.domain.Attachment
import kotlinx.coroutines.launch
import questions.ElementChoiceUI
import app.ui.NavigationViewModel
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import common.Event
import extensions.isValidId
import kotlinx.coroutines.flow.filter
import organization.OrganizationRepository
import questions.QuestionUI
import repositories.FormV2Repository

class FormV2DetailsViewModel(organizationRepository: OrganizationRepository, val repository: FormV2Repository,
    val mapper: QuestionMapper) : NavigationViewModel() {
    lateinit var form: FormV2

    /**
     * Pairs a question with its position in the question list, so the screen can find its row.
     */
    data class RequiredQuestion(val questionUI: QuestionUI, val index: Int)

    private val requiredQuestionsEvents = MutableLiveData<Event<RequiredQuestion>>()
    val requiredQuestionsLive: MutableLiveData<Event<RequiredQuestion>> = requiredQuestionsEvents

    private val answers = MutableLiveData<List<Any>>(ArrayList())

    private val questionsState = MutableLiveData<List<QuestionUI>>()
    val questionsLive: MutableLiveData<List<QuestionUI>> = questionsState
    private val requiredQuestionsState = MutableLiveData<List<RequiredQuestion>>()
    val requiredQuestionsStateLive: MutableLiveData<List<RequiredQuestion>> = requiredQuestionsState

    private val submitState = MutableLiveData<Event<Boolean>>()
    val submitStateLive: MutableLiveData<Event<Boolean>> = submitState

    private val navigationEvents = MutableLiveData<Event<Boolean>>()
    val navigationEventsLive: MutableLiveData<Event<Boolean>> = navigationEvents

    /** The form's attached files. */
    val attachments = MutableLiveData<List<Attachment>>()

    /** The picked choice ids by question id. */
    private val selected = HashMap<Long, MutableSet<Int>>()

    init {
        organizationRepository.selectedSchool.filter { it.id.isValidId() }.asLiveData()
    }

    /** Loads the form's questions (type 1: one choice, 3: several) and attachments. */
    fun load() {
        viewModelScope.launch {
            // If the fetch throws or returns null, the coroutine ends quietly and all earlier
            // state is left as it was.
            val dto = runCatching { repository.getForm(form.id) }.getOrNull() ?: return@launch
            form = form.copy(description = dto.description.orEmpty())
            attachments.value = dto.attachments.orEmpty().map { Attachment(id = it.id.orEmpty(), name = it.name.orEmpty(), url = it.url) }
            questionsState.value = dto.elements.orEmpty().map {
                // A missing or non-numeric id becomes 0. An elementType of "multiple" maps to type
                // 3, and anything else, null included, maps to type 1.
                QuestionUI(it.id?.toLongOrNull() ?: 0L, it.label.orEmpty(), if (it.elementType == "multiple") 3 else 1, it.required, mapper.toItems(it.choices.orEmpty()))
            }
        }
    }

    /**
     * Returns false when the question has no picks recorded yet.
     */
    fun isSelected(question: QuestionUI, choice: ElementChoiceUI): Boolean = selected[question.id]?.contains(choice.id) == true

    /**
     * Reads the missing list stored by the last submit. Before any submit that list is empty, so
     * no row is marked.
     */
    fun isMissing(index: Int): Boolean = requiredQuestionsState.value.orEmpty().any { it.index == index }

    /** Picks a choice; a multiple-choice question toggles it. */
    fun select(question: QuestionUI, choice: ElementChoiceUI) {
        val picked = selected.getOrPut(question.id) { mutableSetOf() }
        // For single-choice questions the set is cleared, so the new pick replaces the old one.
        // For type 3, tapping a choice that is already picked removes it and returns. Example:
        // picks {2}, type 3. Choice 2 gives {}, and choice 5 gives {2, 5}.
        if (question.type != 3) picked.clear() else if (picked.remove(choice.id)) return
        picked.add(choice.id)
    }

    /** Sends the answers; unanswered required questions are marked instead, an empty form is refused. */
    fun submit() {
        // Collects, in list order, each required question that has no pick, together with its
        // index in questionsState.
        val missing = questionsState.value.orEmpty().mapIndexedNotNull { index, question ->
            RequiredQuestion(question, index).takeIf { question.required && selected[question.id].isNullOrEmpty() }
        }
        requiredQuestionsState.value = missing
        if (missing.isNotEmpty()) {
            // Only the first missing question goes out as an event. The full list stays stored for
            // isMissing.
            requiredQuestionsEvents.value = Event(missing.first())
            return
        }
        // Question ids become string keys and empty sets are dropped. Example: {4: {1, 2}, 7: {}}
        // gives {"4": [1, 2]}.
        val answers = selected.filterValues { it.isNotEmpty() }.map { (id, choices) -> id.toString() to choices.toList() }.toMap()
        if (answers.isEmpty()) {
            // Event(true) here means nothing was picked at all, and no request is made.
            submitState.value = Event(true)
            return
        }
        viewModelScope.launch {
            // Posts true when sendAnswers throws and false when it completes.
            navigationEvents.value = Event(runCatching { repository.sendAnswers(form.id, answers) }.isFailure)
        }
    }

}
