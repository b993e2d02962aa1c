package classes

import classmodel.ClassModel
import classmodel.ClassesResult
import classmodel.SelectedClass
import common.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import preferences.SharedPreferencesManager
import rooms.RoomsInfoRepository

/**
 * The classes of the signed-in user, the selected class and the selected class tab, shared by the
 * class screens (stream, classwork, messages).
 */
class ClassesRepository(private val api: ClassesApi, private val preferences: SharedPreferencesManager) {

    private val classesState = MutableStateFlow(Event(ClassesResult()))

    /**
     * The selected class as an event; it changes each time another class is selected.
     */
    val classes: StateFlow<Event<ClassesResult>> = classesState

    private val classesListState = MutableStateFlow<List<ClassModel>>(emptyList())
    val classesList: StateFlow<List<ClassModel>> = classesListState

    private val selectedClassState = MutableStateFlow(SelectedClass())
    val selectedClass: StateFlow<SelectedClass> = selectedClassState

    val currentSection: StateFlow<SelectedClass>
        get() = selectedClass

    private val selectedTabState = MutableStateFlow(ClassesTab.STREAMS)
    val selectedTab: StateFlow<ClassesTab> = selectedTabState

    /**
     * Classwork reloads each time the selected class changes.
     */
    val classworkFlow: StateFlow<Event<ClassesResult>>
        get() = classes

    fun setSelectedTab(tab: ClassesTab) {
        selectedTabState.value = tab
    }

    fun setClasses(classes: List<ClassModel>) {
        classesListState.value = classes
    }

    private val wardClassesState = MutableStateFlow<Map<String, List<ClassModel>>>(emptyMap())

    /** The classes of each ward of a guardian, by ward id. */
    fun setWardClasses(classesByWard: Map<String, List<ClassModel>>) {
        wardClassesState.value = classesByWard
    }

    /** The classes of the ward [wardId], or null when none are known for it. */
    fun getClassesByWardId(wardId: String?): List<ClassModel>? = wardClassesState.value[wardId]

    /** Loads the classes of each ward (a guardian's, into [rooms]) or else the user's own; the selected ward's are shown. */
    suspend fun loadClasses(rooms: RoomsInfoRepository) {
        val session = preferences.authorization
        val wards = api.getWards(session)
        if (wards.isEmpty()) return setClasses(api.getClasses(session, null))
        setWardClasses(wards.associate { it.id.orEmpty() to api.getClasses(session, it.id) })
        rooms.setWards(wards)
        val ward = wards.firstOrNull { it.id == rooms.selectedWard.value.id } ?: wards.first()
        rooms.selectWard(ward)
        setClasses(getClassesByWardId(ward.id).orEmpty())
    }

    fun selectClass(classModel: ClassModel) {
        selectedClassState.value = SelectedClass(classModel)
        classesState.value = Event(ClassesResult(id = classModel.ccId, classId = classModel.id))
    }
}
