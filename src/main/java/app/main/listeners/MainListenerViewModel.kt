package app.main.listeners

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import common.ResultState
import kotlinx.coroutines.launch
import manager.ManagerFunctions
import organization.OrganizationApi
import organization.OrganizationRepository
import preferences.SharedPreferencesManager
import com.branelor.juniata.R
import sections.SectionItem

/** MainActivity's view model, shared with its fragments (also keyed as MainViewModel, ActivityViewModel). */
class MainListenerViewModel(
    val appPreferences: SharedPreferencesManager,
    private val organizationApi: OrganizationApi,
    private val organizationRepository: OrganizationRepository,
    private val authRepository: AuthRepository
) : ViewModel(), ScreenTitleOwner {

    override val screenTitle = MutableLiveData<String>()

    private val _screenState = MutableLiveData<ScreenTitleOwner.ScreenState>(ScreenTitleOwner.ScreenState.Default)
    val screenState: LiveData<ScreenTitleOwner.ScreenState> = _screenState

    fun setValue(state: ScreenTitleOwner.ScreenState) {
        _screenState.value = state
    }

    /** The feature flag whose permission result resets the state (see CallbackDispatcher). */
    val featureEnabled = MutableLiveData<ResultState<Boolean>>()

    fun resetState(): Unit = TODO()

    // Push extras copied in at start: open_notifications_section, content, content_type.
    var openNotificationsSection: Long = 0L
    var content: String = ""
    var contentType: String = ""

    val isMediaOnly = MutableLiveData<Boolean>()
    val isRoomsEnabled = MutableLiveData<Boolean>()
    val roomsLoginState = MutableLiveData<ResultState<Boolean>>()

    /** Set once start routing is decided; the activity waits on it. */
    val ready = MutableLiveData<Boolean>()

    private val _mediaMode = MutableLiveData<Boolean>()
    val mediaMode: LiveData<Boolean> = _mediaMode

    private val _selectedMenuItem = MutableLiveData<Int>()
    val selectedMenuItem: LiveData<Int> = _selectedMenuItem

    /** The title before its fallback (FallbackTitleObserver turns an empty one into the default). */
    val title = MutableLiveData<String>()

    /** Opens a rooms screen (MainNavigationObserver kind 1). */
    val menuTarget = MutableLiveData<MenuTarget>()

    /** A destination of the current graph to open. */
    val destination = MutableLiveData<Int>()

    /** Open the schools, classes and sections menus (SchoolsMenuObserver kind 0, MenuSectionObserver). */
    val schoolsMenuRequest = MutableLiveData<Unit>()
    val classesMenuRequest = MutableLiveData<Unit>()
    val sectionsMenuRequest = MutableLiveData<Unit>()
    val classSectionMenuRequest = MutableLiveData<Unit>()

    /** Asks the activity for the device id (SchoolsMenuObserver kind 1). */
    val phoneUuidRequest = MutableLiveData<Unit>()

    // The session token's arrival or removal (logging out) updates the sign-in state.
    private val tokenListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == ManagerFunctions.SESSION_TOKEN) roomsLoginState.postValue(ResultState.Success(authRepository.hasSession()))
    }

    init {
        appPreferences.sharedPreferences.registerOnSharedPreferenceChangeListener(tokenListener)
    }

    override fun onCleared() = appPreferences.sharedPreferences.unregisterOnSharedPreferenceChangeListener(tokenListener)

    private val loggedIn: Boolean
        get() = roomsLoginState.value?.data == true

    /** Loads the organization and its features, then marks the start ready for the routing. */
    fun start() {
        viewModelScope.launch {
            val district = runCatching { organizationApi.getOrganization() }.getOrNull()
            if (district != null) {
                organizationRepository.setOrganization(district, appPreferences.getString<String?>(ManagerFunctions.SCHOOL_ID, null))
            }
            isMediaOnly.value = district?.mediaOnly ?: true
            isRoomsEnabled.value = district?.roomsEnabled ?: false
            roomsLoginState.value = ResultState.Success(authRepository.hasSession())
            ready.value = true
        }
    }

    fun initialize() {
        viewModelScope.launch { organizationRepository.currentSchool.collect { title.value = it.name } }
        phoneUuidRequest.value = Unit
    }

    /** Signed in (the terms settled): Rooms opens on its default screen. */
    fun onSignedIn() {
        roomsLoginState.value = ResultState.Success(true)
        openDefaultScreen()
    }

    fun setMediaMode(media: Boolean) {
        _mediaMode.value = media
        // A push that points at the notifications section opens it.
        if (media && openNotificationsSection != 0L) destination.value = R.id.notificationsFragment
    }

    /** Signed in: the class streams; otherwise the login screen. */
    fun openDefaultScreen() {
        if (loggedIn) menuTarget.value = MenuTarget.Streams else destination.value = R.id.loginFragment
    }

    /** A push message's content: a message thread or the classwork; any other type opens the streams. */
    fun openDeepLink() {
        menuTarget.value = when (contentType) {
            "message" -> MenuTarget.Messages(content)
            "classwork" -> MenuTarget.ClassWork
            else -> MenuTarget.Streams
        }
    }

    fun selectMenuItem(id: Int) {
        _selectedMenuItem.value = id
    }

    fun updatePhoneUuid(uuid: String) {
        appPreferences.sharedPreferences.edit().putString(PHONE_UUID, uuid).apply()
    }

    /** False hides the bottom navigation (the documents screen's selection mode). */
    val showBottomNavigation = MutableLiveData(true)

    /** Whether the documents screen offers its details menu item. */
    val showDetailsOption = MutableLiveData(false)

    /** The section picked in the sections menu; the section screens observe it. */
    val currentSection = MutableLiveData<SectionItem>()

    fun selectSection(section: SectionItem) {
        currentSection.value = section
    }

    companion object {
        const val PHONE_UUID = "phone_uuid"
    }
}
