package runnables

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.branelor.juniata.databinding.FiltersDoneButtonBinding

/**
 * Shows the filters sheet's "Done" button once it has been laid out in the sheet's coordinator.
 * [type] 2 is the filters sheet; the button stays hidden while the sheet has no view.
 */
class ShowDoneButtonRunnable(
    private val type: Int,
    private val dialog: BottomSheetDialogFragment,
    private val binding: FiltersDoneButtonBinding
) : Runnable {
    override fun run() {
        if (dialog.view != null) {
            binding.root.visibility = View.VISIBLE
        }
    }
}
