package app.ui.listeners

import androidx.lifecycle.ViewModel
import app.classwork.ClassworkListViewModel
import auth.AuthRepository
import classes.ClassesRepository
import javax.inject.Provider
import rooms.RoomsInfoRepository

/**
 * Creates the view model chosen by [id] from the five providers, in the order each injector passes
 * them: 0 is ClassesMenuViewModel (auth, rooms info, classes, classes mapper, feed data), 1 is
 * ClassworkListViewModel (auth, classes, classwork repository, mapper, feed data).
 */
class ClassesViewModelProvider(
    private val provider1: Provider<*>,
    private val provider2: Provider<*>,
    private val provider3: Provider<*>,
    private val provider4: Provider<*>,
    private val provider5: Provider<*>,
    private val id: Int
) : Provider<ViewModel> {

    override fun get(): ViewModel = when (id) {
        0 -> ClassesMenuViewModel(
            provider1.get() as AuthRepository,
            provider2.get() as RoomsInfoRepository,
            provider3.get() as ClassesRepository,
            provider4.get(),
            provider5.get()
        )
        1 -> ClassworkListViewModel(
            provider2.get() as ClassesRepository,
            provider3.get() as app.classwork.data.ClassworkRepository
        )
        else -> throw AssertionError(id)
    }
}
