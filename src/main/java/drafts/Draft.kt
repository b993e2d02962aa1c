package drafts

import com.branelor.attachments.provider.domain.Attachment

/**
 * What was last saved of a submission being written: its text and attachments.
 */
data class Draft(
    val text: String = "",
    val attachments: List<Attachment> = emptyList()
)
