package attachments

/** The attachments of a message thread, as the attachments screen receives them. */
typealias ThreadAttachments = List<*>
