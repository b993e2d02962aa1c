/*
 * Builds the section menu from the repository's selected tab and turns a pick into a tab change
 * plus a navigation event. The four entries are fixed, and only their selected flags follow the
 * repository. The whole list is rebuilt each time the selected tab changes.
 */
package sectionmenu

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import app.ui.NavigationViewModel
import classes.ClassesRepository
import classes.ClassesTab
import com.branelor.juniata.R
import common.Event

/**
 * The parts of the selected class (stream, classwork, class info, behavior); choosing one selects that tab
 * and closes the menu, then opens it.
 */
class ClassSectionMenuViewModel(
    private val classesRepository: ClassesRepository
) : NavigationViewModel() {

    /**
     * The selected flag comes from comparing each entry's tab with the current one, so only the
     * matching entry is marked.
     */
    val items: LiveData<List<SectionMenuItem>> = classesRepository.selectedTab.asLiveData().map { selected ->
        listOf(
            SectionMenuItem(ClassesTab.STREAMS, R.string.section_menu_stream),
            SectionMenuItem(ClassesTab.CLASSWORK, R.string.section_menu_classwork),
            SectionMenuItem(ClassesTab.CLASS_INFO, R.string.section_menu_class_info),
            SectionMenuItem(ClassesTab.BEHAVIOR, R.string.title_behavior_fragment)
        ).map { it.copy(isSelected = it.tab == selected) }
    }

    /**
     * Each pick posts a new Event that carries the destination id and its arguments.
     */
    private val navigateBackState = MutableLiveData<Event<Any>>()
    val navigateBack: LiveData<Event<Any>> = navigateBackState

    fun onItemSelected(item: SectionMenuItem) {
        // The tab is stored before the event is posted, so the menu's selection and other
        // observers of the tab update first.
        classesRepository.setSelectedTab(item.tab)
        navigateBackState.value = Event(destination(item.tab))
    }

    // The rooms destination of a tab, with its arguments.
    private fun destination(tab: ClassesTab): Pair<Int, Bundle> = when (tab) {
        ClassesTab.STREAMS -> R.id.streams_nav_graph to Bundle()
        ClassesTab.CLASSWORK -> R.id.classwork_list_nav_graph to Bundle()
        // Only class info takes an argument: the current class id, read from the repository at the
        // moment of the pick.
        ClassesTab.CLASS_INFO -> R.id.classInfoFragment to
            bundleOf("classId" to classesRepository.classes.value.data.classId)
        ClassesTab.BEHAVIOR -> R.id.behaviorFragment to Bundle()
    }
}
