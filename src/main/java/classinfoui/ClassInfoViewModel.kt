/*
 * Loads a class's info through GetClassInfoUseCase and exposes each ResultState in LiveData for
 * the class info screen.
 */
package classinfoui

import androidx.lifecycle.MutableLiveData
import app.ui.NavigationViewModel
import classinfodomain.GetClassInfoUseCase
import common.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import providers.ResourceProvider

/** The view model of the class info screen. */
class ClassInfoViewModel(
    private val resourceProvider: ResourceProvider,
    private val getClassInfo: GetClassInfoUseCase,
    private val scope: CoroutineScope
) : NavigationViewModel() {

    val classInfo = MutableLiveData<ResultState<Pair<String, List<Pair<Int, String>>>>>()

    fun load(classId: String) {
        // setValue publishes Loading at once and must run on the main thread.
        classInfo.value = ResultState.Loading()
        // postValue is used because the injected scope may resume off the main thread; the use
        // case turns errors into Failure.
        scope.launch { classInfo.postValue(getClassInfo(classId)) }
    }
}
