/*
 * Loads one document's details for the details screen and exposes its loading, error and content
 * state. getDocumentInfo starts a coroutine in viewModelScope that first marks loading and then
 * collects the use case's results. A success clears the state and publishes the mapped file
 * through fileInfo. NotFound sets an error state and logs the id.
 */
package app.documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import com.branelor.core_ui.ViewState
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import documentsdomain.GetDocumentInfoResult
import documentsdomain.GetFileInfoUseCase
import documentsmapper.DocumentsFileUiMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.CrashLogger

class DocumentDetailsViewModel(
    private val getFileInfo: GetFileInfoUseCase,
    private val mapper: DocumentsFileUiMapper,
    private val dispatcher: CoroutineDispatcher
) : NavigationViewModel() {
    val viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState())

    init {
        viewState.asLiveData().distinctUntilChanged()
    }

    /**
     * Starts as an empty DocumentsFileUI, so fileInfo observers see that value until the first
     * success.
     */
    private val fileInfoState: MutableStateFlow<DocumentsFileUI> =
        MutableStateFlow(DocumentsFileUI())

    val fileInfo: LiveData<DocumentsFileUI> = fileInfoState.asLiveData()

    /**
     * Each call launches a separate coroutine, so overlapping calls collect independently and all
     * of them write to the same state flows.
     */
    fun getDocumentInfo(fileId: String) = viewModelScope.launch {
        viewState.emit(ViewState(isLoading = true))

        // collectLatest cancels the handling of an earlier result when a newer one arrives.
        getFileInfo(fileId).collectLatest { result ->
            when (result) {
                is GetDocumentInfoResult.Success -> {
                    viewState.emit(ViewState())
                    fileInfoState.emit(mapper.map(result.document))
                }
                is GetDocumentInfoResult.NotFound -> {
                    viewState.emit(
                        ViewState(
                            errorMessage = R.string.no_documents_error,
                            isError = true
                        )
                    )
                    CrashLogger.log("Couldnt get Document :$fileId info")
                }
            }
        }
    }
}
