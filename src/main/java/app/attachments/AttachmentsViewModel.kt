/*
 * Holds the attachment list and the shown attachment, and steps through the list while keeping the
 * previous and next flags in step.
 */
package app.attachments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.branelor.attachments.provider.domain.Attachment
import app.ui.NavigationViewModel

class AttachmentsViewModel  : NavigationViewModel() {

    val selectedAttachment = MutableLiveData<Attachment>()

    val selectedAttachmentData: LiveData<Attachment>
        get() = selectedAttachment

    val attachments: MutableLiveData<List<Attachment>> = MutableLiveData()
    val hasPrevious: MutableLiveData<Boolean> = MutableLiveData()
    val hasNext: MutableLiveData<Boolean> = MutableLiveData()

    /** Shows the attachment [step] places away (-1 previous, 1 next) and updates both flags. */
    fun move(step: Int) {
        val list = attachments.value ?: return
        // indexOf gives -1 for a missing selection, so step 1 shows the first item. With 3 items
        // at index 1, step 1 gives 2, hasNext false and hasPrevious true.
        val position = list.indexOf(selectedAttachment.value) + step
        if (position !in list.indices) return
        selectedAttachment.value = list[position]
        hasNext.value = position < list.size - 1
        hasPrevious.value = position > 0
    }

}
