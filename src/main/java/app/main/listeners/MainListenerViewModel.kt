package app.main.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.DiningState
import preferences.SharedPreferencesManager
import sections.SectionItem

/** MainActivity's view model, shared with its fragments (also keyed as MainViewModel, ActivityViewModel). */
class MainListenerViewModel(
    val appPreferences: SharedPreferencesManager
) : ViewModel(), FormsOwner {

    override val screenTitle = MutableLiveData<String>()

    private val _screenState = MutableLiveData<FormsOwner.ScreenState>(FormsOwner.ScreenState.Default)
    val screenState: LiveData<FormsOwner.ScreenState> = _screenState

    fun setValue(state: FormsOwner.ScreenState) {
        _screenState.value = state
    }

    /** The feature flag whose permission result resets the state (see CallbackDispatcher). */
    val featureEnabled = MutableLiveData<DiningState<Boolean>>()

    fun resetState(): Unit = TODO()

    // Push extras copied in at start: open_notifications_section, content, content_type.
    var openNotificationsSection: Long = 0L
    var content: String = ""
    var contentType: String = ""

    val isMediaOnly = MutableLiveData<Boolean>()
    val isRoomsEnabled = MutableLiveData<Boolean>()
    val roomsLoginState = MutableLiveData<DiningState<Boolean>>()

    /** Set once start routing is decided; the activity waits on it. */
    val ready = MutableLiveData<Boolean>()

    private val _mediaMode = MutableLiveData<Boolean>()
    val mediaMode: LiveData<Boolean> = _mediaMode

    private val _selectedMenuItem = MutableLiveData<Int>()
    val selectedMenuItem: LiveData<Int> = _selectedMenuItem

    fun initialize(): Unit = TODO()

    fun setMediaMode(media: Boolean) {
        _mediaMode.value = media
    }

    fun openDefaultScreen(): Unit = TODO()

    fun openDeepLink(): Unit = TODO()

    fun selectMenuItem(id: Int) {
        _selectedMenuItem.value = id
    }

    fun updatePhoneUuid(uuid: String): Unit = TODO()

    /** False hides the bottom navigation (the documents screen's selection mode). */
    val showBottomNavigation = MutableLiveData(true)

    /** Whether the documents screen offers its details menu item. */
    val showDetailsOption = MutableLiveData(false)

    /** The section picked in the sections menu; the section screens observe it. */
    val currentSection = MutableLiveData<SectionItem>()

    fun selectSection(section: SectionItem) {
        currentSection.value = section
    }
}
