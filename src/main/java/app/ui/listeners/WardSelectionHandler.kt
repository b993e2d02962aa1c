/*
 * Applies a ward picked in the selector: if it differs from the current ward, it is selected and
 * classes are reloaded for that ward.
 */
package app.ui.listeners

import app.wards.Ward
import com.branelor.app.classes_menu.ClassesMenuFragment

class WardSelectionHandler(private val fragment: ClassesMenuFragment) : Function1<Ward, Unit> {
    override fun invoke(ward: Ward) {
        val viewModel = fragment.viewModel

        if (viewModel.roomsInfoRepository.selectedWard.value.id != ward.id) {
            // The ward instance taken from the repository's list is selected, not the one passed
            // in.
            viewModel.roomsInfoRepository.selectWard(
                ward = viewModel.roomsInfoRepository.wards.value.first { it.id == ward.id }
            )
            viewModel.classesRepository.setClasses(
                classes = viewModel.classesRepository.getClassesByWardId(ward.id).orEmpty(),
            )
        }
    }
}
