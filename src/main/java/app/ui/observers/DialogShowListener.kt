/*
 * Sets up a bottom sheet once it is shown, choosing the setup by the id given at construction. Id
 * 0 treats the fragment as a FiltersBottomSheetDialog: it inflates a done-button layout bound to
 * that sheet's view model, adds it to the dialog's coordinator, and posts a runnable with it. Any
 * other id treats the fragment as a RemoveMessageFlagBottomSheetDialog and locks its sheet against
 * dragging. The fragment's real type must match the id, or the cast throws ClassCastException.
 */
package app.ui.observers

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.branelor.juniata.databinding.FiltersDoneButtonBinding
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.juniata.R
import com.branelor.rooms.message_thread.ui.RemoveMessageFlagBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import runnables.ShowDoneButtonRunnable

class DialogShowListener(
    dialog: BottomSheetDialog,
    private val bottomSheetDialogFragment: BottomSheetDialogFragment,
    private val id : Int
) : DialogInterface.OnShowListener {
    /**
     * Kept as a plain Dialog, because only findViewById is needed from it.
     */
    private val dialog: Dialog = dialog

    override fun onShow(dialogInterface: DialogInterface) {
       when(id){
           0 -> {
               val self : FiltersBottomSheetDialog = bottomSheetDialogFragment as FiltersBottomSheetDialog
               // If the dialog has no view with this id, the result is null and the addView call
               // below throws.
               val coordinator = dialog.findViewById<CoordinatorLayout>(R.id.coordinator)
               // Passing false for attachment makes the coordinator supply layout params without
               // adding the view; the addView call below adds it.
               val binding = DataBindingUtil.inflate<FiltersDoneButtonBinding>(
                   LayoutInflater.from(self.requireContext()),
                   R.layout.filters_dialog_done_button,
                   coordinator,
                   false
               )
               binding.setViewModel(self.viewModel)
               coordinator.addView(
                   binding.root
               )
               // Posting runs the runnable on a later main-thread pass, after the view has been
               // added to the coordinator.
               binding.root.post(ShowDoneButtonRunnable(2,self,binding))
           }
           else -> {
               val self : RemoveMessageFlagBottomSheetDialog = bottomSheetDialogFragment as RemoveMessageFlagBottomSheetDialog
               // This is the Material library's container id for the sheet; when it is absent, the
               // sheet is left unchanged.
               val view = dialog.findViewById<View>(R.id.design_bottom_sheet)
               if (view != null) {
                   val behavior = BottomSheetBehavior.from(view)
                   // With dragging off, touch drags no longer move or close the sheet.
                   behavior.isDraggable = false
                   // Safe call: when the fragment's view is null, no layout is requested.
                   self.view?.requestLayout()
               }
           }
       }
    }


}
