package app.forms2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.m0_2
import app.ui.NavigationViewModel
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import events.Event
import extensions.isValidId
import kotlinx.coroutines.flow.filter
import organizations.OrganizationRepository
import questions.QuestionUI
import repositories.FormV2Repository

class FormV2DetailsViewModel(organizationRepository: OrganizationRepository, val repository: FormV2Repository,
    val mapper: QuestionMapper) : NavigationViewModel() {
    /**
     * Reading form before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var form: FormV2

    data class RequiredQuestion(val questionUI: QuestionUI, val index: Int)

    private val requiredQuestionsEvents = m0_2<Event<RequiredQuestion>>()
    val requiredQuestionsLive: m0_2<Event<RequiredQuestion>> = requiredQuestionsEvents

    /**
     * Starts as an empty list rather than null.
     */
    private val answers = m0_2<List<Any>>(ArrayList())

    private val questionsState = m0_2<List<QuestionUI>>()
    val questionsLive: m0_2<List<QuestionUI>> = questionsState
    private val requiredQuestionsState = m0_2<List<RequiredQuestion>>()
    val requiredQuestionsStateLive: m0_2<List<RequiredQuestion>> = requiredQuestionsState

    private val submitState = m0_2<Event<Boolean>>()
    val submitStateLive: m0_2<Event<Boolean>> = submitState

    private val navigationEvents = m0_2<Event<Boolean>>()
    val navigationEventsLive: m0_2<Event<Boolean>> = navigationEvents

    init {
        // Only schools whose id passes isValidId get past the filter.
        organizationRepository.selectedSchool.filter { it.id.isValidId() }.asLiveData()
    }

}
