package model

/** The server's answer to a create-attachment call. */
data class AttachmentResponse(
    val id: String = "",
    val name: String = "",
    val url: String? = null,
    val mime_type: String = "",
    val presigned_url: String = "",
    val status: Int = 0
)
