package app.documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import kotlinx.coroutines.launch
import app.ui.NavigationViewModel
import classes.ClassesRepository
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import common.ResultState
import common.Event
import documents.mapper.DocumentsMapper
import documents.repository.DocumentsRepository
import documents.repository.FolderFilesResource
import documents.repository.FolderResource
import app.attachments.ObserverDispatcher
import documents.repository.RootFolderResource
import extensions.isTrue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import organization.models.SchoolUi
import organization.models.SecondaryOrgUi
import organization.OrganizationRepository

/**
 * ViewModel that manages the folder stack, the selected folder and the
 * current section of the documents list.
 */
class DocumentsListViewModel(
    private val documentsRepository: DocumentsRepository,
    classesRepository: ClassesRepository,
    organizationRepository: OrganizationRepository,
    val documentsMapper: DocumentsMapper,
) : NavigationViewModel() {

    /**
     * Only organizations with a positive id reach observers; values with id 0 or below are
     * dropped.
     */
    val primaryOrgFlow: LiveData<SchoolUi> =
        PrimaryOrgFilter(organizationRepository.primaryOrganization.asStateFlow())
            .asLiveData()

    val secondaryOrgFlow: LiveData<SecondaryOrgUi> =
        SecondaryOrgFilter(organizationRepository.secondaryOrganization.asStateFlow())
            .asLiveData()

    /**
     * This matches filter { it.id > 0 }, passing each kept value straight to the downstream
     * collector.
     */
    private class PrimaryOrgFilter(
        private val upstream: Flow<SchoolUi>,
    ) : Flow<SchoolUi> {
        override suspend fun collect(collector: FlowCollector<SchoolUi>) {
            upstream.collect(PrimaryOrgFilterCollector(collector))
        }

        private class PrimaryOrgFilterCollector(
            private val downstream: FlowCollector<SchoolUi>,
        ) : FlowCollector<SchoolUi> {
            override suspend fun emit(value: SchoolUi) {
                if (value.id > 0) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * The same positive-id filter, applied to secondary organizations.
     */
    private class SecondaryOrgFilter(
        private val upstream: Flow<SecondaryOrgUi>,
    ) : Flow<SecondaryOrgUi> {
        override suspend fun collect(collector: FlowCollector<SecondaryOrgUi>) {
            upstream.collect(SecondaryOrgFilterCollector(collector))
        }

        private class SecondaryOrgFilterCollector(
            private val downstream: FlowCollector<SecondaryOrgUi>,
        ) : FlowCollector<SecondaryOrgUi> {
            override suspend fun emit(value: SecondaryOrgUi) {
                if (value.id > 0) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Stack of folders, the last one being the selected folder.
     */
    val foldersStack = MediatorLiveData<MutableList<DocumentsFolderUI>>()

    /**
     * Folder id whose contents are loaded into [foldersStack].
     */
    val folderIdTrigger = MutableLiveData<Long>()

    /**
     * Refresh state of the folder list.
     */
    val isRefreshing = MutableLiveData<Boolean>()

    /**
     * Id of the selected folder, -1 until a folder is selected.
     */
    val folderIdSource = MutableLiveData<Long>()

    /**
     * True when [folderIdSource] holds a positive id.
     */
    val isFolderSelected: LiveData<Boolean> = folderIdSource.map { it > 0 }

    /**
     * The current section of the documents list.
     */
    val currentSection = MutableLiveData<String>()

    /**
     * The index of the selected tab.
     */
    val selectedTab = MutableLiveData<Int>()

    /**
     * The currently selected folder.
     */
    val selectedFolder = MediatorLiveData<ResultState<DocumentsFolderUI>>()

    /**
     * The currently selected class.
     */
    val selectedClass = classesRepository.selectedClass

    /**
     * Search query used for filtering documents, initially empty.
     */
    val query = MutableLiveData("")
    /**
     * This is the same MutableLiveData as query, so a write through either one is seen by both.
     */
    val queryState = query

    /**
     * Current filter text for documents, initially empty.
     */
    val filterText = MutableLiveData("")
    val filterTextState = filterText

    init {
        // -1 means nothing is selected yet, so isFolderSelected starts out false.
        folderIdSource.value = -1L
        // Each new folderIdTrigger value switches to a fresh folder load. States without data
        // leave the stack unchanged.
        foldersStack.addSource(
            folderIdTrigger.switchMap { query ->
                DocumentsRepository
                    .FoldersResource(documentsRepository, query)
                    .asLiveData
            },
        ) { state ->
            state.data?.let { foldersStack.value = it.toMutableList() }
        }
        // A folder is selected only once the stack has more than one entry. With one entry or
        // none, the mapping gives null and selectedFolder keeps its previous value.
        selectedFolder.addSource(
            foldersStack.map { folders ->
                if (folders.size > 1) ResultState.Success(folders.last()) else null
            },
        ) { event ->
            if (event != null) {
                selectedFolder.value = event
            }
        }
    }

    /** Returns the folder stack, or an empty list if none is set. */
    val currentFolders: MutableList<DocumentsFolderUI>
        get() = foldersStack.value ?: ArrayList()

    /** Pops the current folder and selects its parent; returns false if there is no parent. */
    fun popFolder(): Boolean {
        // The first entry is never popped, so at least one folder always remains. For example,
        // [root, A, B] becomes [root, A] and A is selected.
        if (currentFolders.size > 1) {
            currentFolders.removeAt(currentFolders.size - 1)
            // Assigning the same list again makes observers and the selectedFolder mapping run
            // again.
            foldersStack.value = currentFolders

            val parent = currentFolders[currentFolders.size - 1]
            selectFolder(parent)
            return true
        }
        return false
    }

    /** Whether the open folder is the search results (id -2, see [search]), whose files lie in other folders. */
    val showsSearchResults: Boolean
        get() = selectedFolder.value?.data?.id == -2L

    /** The folder of a search result opened from the results, which show no folder of their own. */
    private var resultFolder: DocumentsFolderUI? = null

    fun openFile(file: DocumentUI) {
        // A search result lies in another folder than the one shown: that folder becomes the
        // selected one, which the screen's folder menu item opens.
        if (file is DocumentsFileUI && file.folderId > 0 && showsSearchResults) {
            resultFolder = DocumentsFolderUI(file.folderId)
            folderIdSource.value = file.folderId
        }
        // Rooms mode means a selected class with a non-empty name. A missing class or name counts
        // as false.
        val isRooms = selectedClass.value?.classModel?.name?.isNotEmpty().isTrue()
        navigate(DocumentsShareAction(file, isRooms))
    }

    /** The folders of the current section, the stack's source until the section changes. */
    private var sectionFolders: LiveData<List<DocumentsFolderUI>?>? = null

    /**
     * Loads and displays the documents (root folders) available in the given section.
     */
    fun changeSection(currentSection: String) {
        // Choosing the section that is already current does nothing.
        if (currentSection != this.currentSection.value) {
            this.currentSection.postValue(currentSection)
            isRefreshing.postValue(false)
            val isRooms = selectedClass.value?.classModel?.name?.isNotEmpty().isTrue()
            val liveData = if (isRooms) {
                // Rooms mode requires the selected class to have an id; the !! throws otherwise.
                val classId = selectedClass.value?.classModel?.id!!
                FolderFilesResource(documentsRepository, classId).flow.asLiveData()
                    .map { state -> state.data }
            } else {
                RootFolderResource(documentsRepository).flow.asLiveData()
                    .map { state -> state.data }
            }
            // Update the stack; the section before no longer writes to it.
            sectionFolders?.let { foldersStack.removeSource(it) }
            sectionFolders = liveData
            foldersStack.addSource(liveData) { folders ->
                folders?.let { foldersStack.value = it.toMutableList() }
            }
        }
    }

    /** Attempts to select folder and creates selected folder state. */
    fun selectFolder(parent: DocumentsFolderUI) {
        val state = selectedFolder.value
        // Posts only when the folder differs from the current selection, so selecting the same
        // folder again does not notify observers.
        if (state == null || state.data == null || parent.id != state.data!!.id) {
            // postValue applies later on the main thread, so neither value has changed yet when
            // this method returns.
            folderIdSource.postValue(parent.id)
            selectedFolder.postValue(ResultState.Success(parent))
        }
    }

    /** The selected folder (an opened search result's), as an event for the screen's folder menu. */
    val currentFolder: LiveData<Event<DocumentsFolderUI>>
        get() = MutableLiveData(Event(resultFolder ?: selectedFolder.value?.data ?: DocumentsFolderUI()))

    /** Opens a folder: its contents are loaded and it becomes the selected folder. */
    fun openFolder(folder: DocumentsFolderUI) {
        resultFolder = null
        folderIdTrigger.value = folder.id
        // Set here too: a load that answers at once has already selected the folder, and then selectFolder posts nothing.
        folderIdSource.value = folder.id
        selectFolder(folder)
    }

    private var searchResults: LiveData<ResultState<Any>>? = null

    /** Searches the documents: the results come as a folder (id -2) on top of the stack. */
    fun search(text: String) {
        query.value = text
        searchResults?.let { foldersStack.removeSource(it) }
        searchResults = FolderResource(documentsRepository, text).result.asLiveData()
            .also { foldersStack.addSource(it, ObserverDispatcher(4, this)) }
    }

    /** Removes a file on the server, then from the stored folders and the open folder. */
    fun removeFile(file: DocumentUI) {
        viewModelScope.launch {
            if (documentsRepository.cloudDataSource.removeFile(file.id) !is ResultState.Success) return@launch
            documentsRepository.localDataSource.removeFile(file.id)
            val folder = selectedFolder.value?.data ?: return@launch
            val rest = folder.copy(documents = folder.documents.filterNot { it is DocumentsFileUI && it.id == file.id })
            currentFolders.indexOf(folder).takeIf { it >= 0 }?.let { currentFolders[it] = rest }
            selectedFolder.value = ResultState.Success(rest)
        }
    }

}
