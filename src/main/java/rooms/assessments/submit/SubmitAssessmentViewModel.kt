/*
 * Holds the answers for one assessment screen in two state flows. fetchAssessment fills both with
 * the loaded questions; choice clicks and text edits then change only the working copy, while the
 * other stays as the loaded snapshot. onSubmitClicked compares the two and reads a derived boolean
 * to choose between a no-changes event, a confirm event or a warning. submitAnswers turns the
 * working copy into submit payloads and maps the repository's result states onto one-shot LiveData
 * events, using the id that fetchAssessment stored.
 */
package rooms.assessments.submit

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui.NavigationViewModel
import com.branelor.juniata.R
import common.ResultState
import common.Event
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.Choice
import model.Question
import model.SubmitResult
import repositories.AssessmentRepository
import submission.SubmitChoice
import submission.SubmitQuestion
import extensions.isPositive
import extensions.orFalse

class SubmitAssessmentViewModel(
    application: Application,
    private val repository: AssessmentRepository,
    private val uiMapper: SubmitUiMapper
) : NavigationViewModel() {

    /**
     * Set only by fetchAssessment; because it is lateinit, calling submitAnswers first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var assessmentId: String

    /**
     * Working copy that onChoiceClicked and onTextChanged replace with edited lists; submission
     * reads from here.
     */
    private val _questions = MutableStateFlow<List<Question>>(emptyList())
    /**
     * Set only when questions load, so it keeps the loaded answers for the no-changes check in
     * onSubmitClicked.
     */
    private val _answerSelections = MutableStateFlow<List<Question>>(emptyList())
    val answers = _answerSelections.asLiveData()
    /**
     * Emits true when every text answer fits its maxLength; choice questions always pass. Built
     * from LiveData, so its value stays null until something observes it.
     */
    val allAnswered = AllAnsweredFlow(_questions, this)
        .asLiveData()

    private val isSubmittingMutable = MutableLiveData<Event<Boolean>>()
    val isSubmitting: LiveData<Event<Boolean>>
        get() = isSubmittingMutable

    private val errorMessageMutable = MutableLiveData<Event<String>>()
    val errorMessage: LiveData<Event<String>>
        get() = errorMessageMutable

    private val submittedMutable = MutableLiveData<Event<Any>>()
    val submitted: LiveData<Event<Any>>
        get() = submittedMutable

    private val noChangesMutable = MutableLiveData<Event<Any>>()
    val noChanges: LiveData<Event<Any>>
        get() = noChangesMutable
    val mutableNoChanges: MutableLiveData<Event<Any>>
        get() = noChangesMutable

    val couldNotLoadQuestionsMessage =
        application.getString(R.string.could_no_load_questions)
    val submitFailedMessage =
        application.getString(R.string.there_was_an_error_when_submitting_the_answers)

    private val navigationMutable = MutableLiveData<Event<SubmitResult>>()
    val navigation: LiveData<Event<SubmitResult>> get() = navigationMutable

    private val confirmSubmitMutable = MutableLiveData<Event<Any>>()
    val confirmSubmit: LiveData<Event<Any>> get() = confirmSubmitMutable

    private val unansweredWarningMutable = MutableLiveData<Event<Any>>()
    val unansweredWarning: LiveData<Event<Any>> get() = unansweredWarningMutable

    private val positionMutable = MutableLiveData<Event<Int>>()
    val position: LiveData<Event<Int>> get() = positionMutable

    /**
     * Loads the questions with the answers saved so far; the loaded list is also kept as the answers
     * to compare against.
     */
    fun fetchAssessment(id: String) {
        assessmentId = id
        // Each call starts another collection in viewModelScope, so calling it twice leaves two
        // collectors updating the same flows.
        repository.fetchQuestions(id).flowOn(Dispatchers.IO).onEach { state ->
            when (state) {
                is ResultState.Success -> {
                    // Both flows get the same list, so right after loading onSubmitClicked reports
                    // no changes.
                    _questions.value = state.data
                    _answerSelections.value = state.data
                }
                is ResultState.Error -> errorMessageMutable.value = Event(couldNotLoadQuestionsMessage)
                else -> Unit
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Finds the question that contains the clicked choice id. Example with A selected and B not,
     * clicking B: single choice gives A false and B true; multiple choice gives A true and B true.
     */
    fun onChoiceClicked(choice: Choice, isMultipleChoice: Boolean) {
        _questions.value = _questions.value.map { question ->
            if (question is Question.ChoiceQuestion && question.choices.any { it.id == choice.id }) {
                question.copy(choices = question.choices.map {
                    when {
                        // In single-choice mode, clicking a choice that is already selected leaves
                        // it selected.
                        it.id == choice.id -> it.copy(isSelected = if (isMultipleChoice) !it.isSelected else true)
                        isMultipleChoice -> it
                        else -> it.copy(isSelected = false)
                    }
                })
            } else {
                question
            }
        }
    }

    /**
     * Matches by question id; every other question is passed through unchanged.
     */
    fun onTextChanged(question: Question.TextQuestion, text: String) {
        _questions.value = _questions.value.map {
            if (it is Question.TextQuestion && it.id == question.id) it.copy(text = text) else it
        }
    }

    fun onSubmitClicked() {
        when {
            // This check runs first, so unchanged answers never reach the confirm or warning
            // events.
            _answerSelections.value == _questions.value -> noChangesMutable.value = Event(Any())
            // A null value, as when allAnswered has no observer yet, counts as false and leads to
            // the warning.
            allAnswered.value.orFalse() -> confirmSubmitMutable.value = Event(Any())
            else -> unansweredWarningMutable.value = Event(Any())
        }
    }

    /** The submit button: the summary dialog with how many questions are answered. */
    fun onSubmitAnswersClicked() {
        navigationMutable.value = Event(SubmitResult(_questions.value.count(::isQuestionAnswered), _questions.value.size))
    }

    fun getChoiceSelected(answerChoice: Choice): LiveData<Boolean> {
        return ChoiceSelectedFlow(ChoiceLookupFlow(_questions, answerChoice), answerChoice)
            .asLiveData()
    }

    /**
     * Text questions send their text; choice questions send only the ids of selected choices, or
     * an empty list when none is selected.
     */
    fun submitAnswers(shouldShowProgressSpinner: Boolean) {
        val questions = _questions.value.map { question ->
            when (question) {
                is Question.TextQuestion -> SubmitQuestion(
                    questionId = question.questionId(),
                    questionType = question.questionType(),
                    text = question.text
                )
                is Question.ChoiceQuestion -> SubmitQuestion(
                    questionId = question.questionId(),
                    questionType = question.questionType(),
                    choices = question.choices
                        .filter { choice -> choice.isSelected }
                        .map { choice -> SubmitChoice(id = choice.id) }
                )
            }
        }
        // Failure clears the spinner and posts the error. Success clears the spinner, posts
        // submitted only when the spinner is shown, and always posts noChanges. Any other state
        // shows the spinner only when shouldShowProgressSpinner is set. The snapshot in
        // _answerSelections is left as it is after success.
        repository.submitAnswers(assessmentId, shouldShowProgressSpinner, questions)
            .flowOn(Dispatchers.IO).onEach { state ->
            when (state) {
                is ResultState.Failure -> {
                    isSubmittingMutable.value = Event(false)
                    errorMessageMutable.value = Event(submitFailedMessage)
                }
                is ResultState.Success -> {
                    isSubmittingMutable.value = Event(false)
                    if (shouldShowProgressSpinner) {
                        submittedMutable.value = Event(Any())
                    }
                    noChangesMutable.value = Event(Any())
                }
                else -> if (shouldShowProgressSpinner) {
                    isSubmittingMutable.value = Event(true)
                }
            }
        }.launchIn(viewModelScope)
    }

    companion object {
        /**
         * A choice question counts as answered once the count of selected choices is positive, and
         * a text question once its text is non-empty. For example, 3 of 5 questions answered gives
         * SubmitResult(3, 5).
         */
        fun isQuestionAnswered(question: Question): Boolean =
            when (question) {
                is Question.ChoiceQuestion ->
                    question.choices.count { it.isSelected }.isPositive()
                is Question.TextQuestion ->
                    question.text.isNotEmpty()
            }
    }

    /**
     * Each collection of this flow collects the source and emits one boolean for every list the
     * source emits.
     */
    private class AllAnsweredFlow(
        private val source: Flow<List<Question>>,
        private val viewModel: SubmitAssessmentViewModel
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(AllAnsweredCollector(collector, viewModel))
        }

        private class AllAnsweredCollector<T>(
            private val collector: FlowCollector<Boolean>,
            private val viewModel: SubmitAssessmentViewModel
        ) : FlowCollector<T> {

            override suspend fun emit(value: T) {
                // The cast holds because the only source passed in is the List<Question> state
                // flow.
                val questions = value as List<Question>
                // all returns true for an empty list, so an assessment with no questions yields
                // true.
                val allAnswered = questions.all { question ->
                    when (question) {
                        is Question.ChoiceQuestion -> true
                        // A text answer must fit within the question's character limit
                        is Question.TextQuestion ->
                            question.text.length <= question.maxLength.toInt()
                    }
                }
                collector.emit(allAnswered)
            }
        }
    }

}
