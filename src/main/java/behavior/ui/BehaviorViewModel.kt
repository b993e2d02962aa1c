/*
 * Holds the state of the behavior screens in one MutableStateFlow of State. The flow starts with
 * Status.Tabs, which carries the three pages. loadRewards fetches the student overview and fills
 * the student, rewards and behavior log, and loadStudentNotes fetches the notes. Both run in
 * viewModelScope and send the authorization from the app's preferences. Any exception sets
 * Status.Failed and leaves the lists already loaded. The two loads share one status field, so
 * whichever finishes last decides it.
 */
package behavior.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import com.branelor.juniata.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pbis.ActivityDTO
import pbis.NoteDTO
import pbis.PbisApi
import pbis.RewardDTO
import pbis.StudentDTO
import preferences.SharedPreferencesManager

/** The behavior (PBIS) screens: the tabs, the student's overview and rewards, the notes and the behavior log. */
class BehaviorViewModel(
    private val application: Application,
    private val api: PbisApi
) : NavigationViewModel() {

    data class UiPage(val title: String, val type: PageType)

    enum class PageType { OVERVIEW, NOTES, ACTIVITY_LOG }

    data class Pages(val items: List<UiPage>)

    /**
     * Loading, OverviewLoaded, NotesLoaded and Failed report the loads, and Tabs carries the page
     * list the pager is built from.
     */
    sealed class Status {
        object Loading : Status()
        object OverviewLoaded : Status()
        object NotesLoaded : Status()
        /** Nothing could be loaded. */
        object Failed : Status()
        class Tabs(val pages: Pages) : Status()
    }

    data class State(
        val status: Status = Status.Loading,
        /** The behavior log. */
        val items: List<ActivityDTO> = emptyList(),
        val notes: List<NoteDTO> = emptyList(),
        val rewards: List<RewardDTO> = emptyList(),
        val student: StudentDTO? = null
    )

    /**
     * The pages are listed as overview, notes, log, and BehaviorPagerAdapter makes its positions
     * in this same order; titles come from string resources, so they follow the device language.
     */
    val mutableState = MutableStateFlow(
        State(
            status = Status.Tabs(
                Pages(
                    listOf(
                        UiPage(application.getString(R.string.behavior_overview), PageType.OVERVIEW),
                        UiPage(application.getString(R.string.behavior_notes), PageType.NOTES),
                        UiPage(application.getString(R.string.behavior_activity_log), PageType.ACTIVITY_LOG)
                    )
                )
            )
        )
    )
    /**
     * stateFlow and uiState are the same flow as mutableState, read-only views for observers.
     */
    val stateFlow: StateFlow<State> = mutableState
    val uiState: StateFlow<State> = mutableState

    /** Loads the student, the rewards and the behavior log. */
    fun loadRewards() {
        // Loading is set before the coroutine starts, so observers see it before the request goes
        // out.
        mutableState.update { it.copy(status = Status.Loading) }
        viewModelScope.launch {
            try {
                // A new SharedPreferencesManager is made on each call to read the current
                // authorization, so a changed session is picked up on the next load.
                val overview = api.getStudentOverview(SharedPreferencesManager(application).authorization)
                // update copies the current State, so notes and any fields not named here keep
                // their values.
                mutableState.update {
                    it.copy(
                        status = Status.OverviewLoaded,
                        student = overview.student,
                        rewards = overview.rewards,
                        items = overview.activity
                    )
                }
            } catch (e: Exception) {
                mutableState.update { it.copy(status = Status.Failed) }
            }
        }
    }

    fun loadStudentNotes() {
        viewModelScope.launch {
            try {
                val notes = api.getStudentNotes(SharedPreferencesManager(application).authorization)
                // Unlike loadRewards, this load does not set Loading first; the status moves
                // straight from its current value to NotesLoaded or Failed.
                mutableState.update { it.copy(status = Status.NotesLoaded, notes = notes) }
            } catch (e: Exception) {
                mutableState.update { it.copy(status = Status.Failed) }
            }
        }
    }
}
