package app.ui.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui.NavigationViewModel
import app.wards.Ward
import auth.AuthRepository
import classes.ClassesRepository
import classmodel.ClassModel
import kotlinx.coroutines.launch
import rooms.RoomsInfoRepository

/** The classes menu: the classes, and for a guardian the selected ward and the wards to switch to. */
class ClassesMenuViewModel(
    val authRepository: AuthRepository,
    val roomsInfoRepository: RoomsInfoRepository,
    val classesRepository: ClassesRepository,
    val classesMapper: Any?,
    val feedData: Any?
) : NavigationViewModel() {

    val selectedWard = MutableLiveData<Ward>()

    val wards = MutableLiveData<List<Ward>>()

    val classes: LiveData<List<ClassModel>> = classesRepository.classesList.asLiveData()

    init {
        viewModelScope.launch { roomsInfoRepository.selectedWard.collect { selectedWard.value = it } }
        viewModelScope.launch { roomsInfoRepository.wards.collect { wards.value = it } }
        // A failed load keeps the classes already known.
        viewModelScope.launch { runCatching { classesRepository.loadClasses(roomsInfoRepository) } }
    }

    fun selectClass(classModel: ClassModel) {
        classesRepository.selectClass(classModel)
    }
}
