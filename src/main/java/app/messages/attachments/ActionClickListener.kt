package app.messages.attachments

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.attachments.AttachmentSection
import com.branelor.attachments.provider.domain.Attachment
import app.rooms.streams.StreamsViewModel
import app.classwork.ui.StreamItemUI

/**
 * One listener for three click actions chosen by kind: 0 reveals document options and
 * timestamp, 1 removes an attachment, any other value dispatches an announcement. target and data
 * must have the types that branch casts to, or onClick throws ClassCastException.
 */
class ActionClickListener(
    private val target: RecyclerView.Adapter<*>,
    private val data: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // An index outside currentList throws IndexOutOfBoundsException.
                val currentAttachment =
                    (target as AttachmentAdapter).currentList[(data as AttachmentAdapter.DocumentAttachmentViewHolder).bindingAdapterPosition]

                if (null != currentAttachment) {
                    // Reveal the options button for a few seconds
                    if (data.binding.bOptions.visibility != View.VISIBLE) {
                        // Both reveals happen only when the message's resolution type counts as
                        // resolved; a null type is checked as an empty string.
                        if (target.viewModel.isResolved(target.message.flagDetails.resolutionType ?: "")) {
                            TransitionManager.beginDelayedTransition(
                                data.binding.root as ViewGroup,
                                ChangeBounds()
                            )
                            data.binding.bOptions.visibility = View.VISIBLE
                            // Hides again after 3000 ms; a tap while the button is still visible
                            // schedules nothing more.
                            data.binding.bOptions.postDelayed({ data.binding.bOptions.visibility = View.GONE }, 3000)
                        }
                    }

                    // Reveal the timestamp for a few seconds
                    if (data.binding.timestamp.visibility != View.VISIBLE) {
                        if (target.viewModel.isResolved(target.message.flagDetails.resolutionType ?: "")) {
                            // beginDelayedTransition has to run before the visibility change so
                            // ChangeBounds animates the resulting layout shift.
                            TransitionManager.beginDelayedTransition(
                                data.binding.root as ViewGroup,
                                ChangeBounds()
                            )
                            data.binding.timestamp.visibility = View.VISIBLE
                            data.binding.executePendingBindings()
                            data.binding.timestamp.postDelayed(
                                { data.binding.timestamp.visibility = View.GONE },
                                3000
                            )
                        }
                    }
                }
            }
            1 -> {
                (target as AttachmentSection).viewModel.removeAttachment(data as Attachment)
            }
            else -> {
                // Any kind other than 0 or 1 takes this branch.
                val item = data as StreamItemUI.AnnouncementUI
                (target as StreamsViewModel)
                        .feedViewModel.dispatchAction(
                            item
                        )
            }
        }
    }
}
