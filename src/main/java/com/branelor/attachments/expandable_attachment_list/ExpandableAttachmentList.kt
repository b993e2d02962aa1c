package com.branelor.attachments.expandable_attachment_list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.juniata.R
import com.branelor.attachments.provider.domain.Attachment
import com.branelor.juniata.databinding.ExpandableAttachmentListBinding
import attachmentlists.AttachmentAdapter

class ExpandableAttachmentList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ExpandableAttachmentListBinding
    private var attachments: List<Attachment> = emptyList()
    private var collapsed = true
    private var hasMultiple = true
    private val adapter: AttachmentAdapter
    val isDisabled: Boolean

    init {
        val inflater = LayoutInflater.from(context)
        binding = ExpandableAttachmentListBinding.inflate(inflater, this, true)
        isDisabled = false
        adapter = AttachmentAdapter()
        binding.attachmentsList.setAdapter(adapter)
        binding.moreAttachmentsText.setOnClickListener { toggleExpanded() }
    }

    fun setAttachments(attachments: List<Attachment>) {
        if (attachments.isNotEmpty()) {
            this.attachments = attachments
            hasMultiple = attachments.size > 1
            // New attachments start collapsed, as the count text and the list below show them.
            collapsed = true
            // The count leaves out the item already shown: 4 attachments show 3.
            binding.moreAttachmentsText.text = context.getString(R.string.attachments_count, this.attachments.size - 1)
            binding.moreAttachmentsText.visibility = if (hasMultiple) View.VISIBLE else View.GONE
            adapter.items = if (hasMultiple) this.attachments.subList(0, 1) else this.attachments
            adapter.notifyDataSetChanged()
            binding.attachmentsList.visibility = View.VISIBLE
        } else {
            // Hides the list and the count text; the stored attachments and hasMultiple keep their
            // old values.
            binding.attachmentsList.visibility = View.GONE
            binding.moreAttachmentsText.visibility = View.GONE
        }
    }

    fun toggleExpanded() {
        if (hasMultiple && attachments.isNotEmpty()) {
            collapsed = !collapsed
            binding.moreAttachmentsText.visibility = if (collapsed) View.VISIBLE else View.GONE
            // While collapsed is true, only the first item is listed alongside the count text.
            // Otherwise the full list is shown and the count text is hidden.
            adapter.items = if (collapsed && hasMultiple && attachments.isNotEmpty()) attachments.subList(0, 1) else attachments
            adapter.notifyDataSetChanged()
        } else {
            // With a single attachment or none, toggling only hides the count text.
            binding.moreAttachmentsText.visibility = View.GONE
        }
    }
}
