package app.submitassignment

import attachments.AttachmentsUIDataMapper

/** The submit screen's mapper, over the attachments mapper. */
class SubmitAssignmentDataMapper(val attachmentsMapper: AttachmentsUIDataMapper) : SubmitAssignmentMapper()
