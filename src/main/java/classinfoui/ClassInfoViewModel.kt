package classinfoui

import app.ui.NavigationViewModel
import classinfodomain.GetClassInfoUseCase
import kotlinx.coroutines.CoroutineScope
import providers.ResourceProvider

/** The view model of the class info screen. */
class ClassInfoViewModel(
    private val resourceProvider: ResourceProvider,
    private val getClassInfo: GetClassInfoUseCase,
    private val scope: CoroutineScope
) : NavigationViewModel()
