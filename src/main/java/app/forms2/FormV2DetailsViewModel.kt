package app.forms2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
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
    /**
     * Reading form before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var form: FormV2

    data class RequiredQuestion(val questionUI: QuestionUI, val index: Int)

    private val requiredQuestionsEvents = MutableLiveData<Event<RequiredQuestion>>()
    val requiredQuestionsLive: MutableLiveData<Event<RequiredQuestion>> = requiredQuestionsEvents

    /**
     * Starts as an empty list rather than null.
     */
    private val answers = MutableLiveData<List<Any>>(ArrayList())

    private val questionsState = MutableLiveData<List<QuestionUI>>()
    val questionsLive: MutableLiveData<List<QuestionUI>> = questionsState
    private val requiredQuestionsState = MutableLiveData<List<RequiredQuestion>>()
    val requiredQuestionsStateLive: MutableLiveData<List<RequiredQuestion>> = requiredQuestionsState

    private val submitState = MutableLiveData<Event<Boolean>>()
    val submitStateLive: MutableLiveData<Event<Boolean>> = submitState

    private val navigationEvents = MutableLiveData<Event<Boolean>>()
    val navigationEventsLive: MutableLiveData<Event<Boolean>> = navigationEvents

    init {
        // Only schools whose id passes isValidId get past the filter.
        organizationRepository.selectedSchool.filter { it.id.isValidId() }.asLiveData()
    }

}
