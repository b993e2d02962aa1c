package model

import android.net.Uri

/** Body of the create-attachment call. The local uri stays on the device. */
data class AttachmentRequest(
    val name: String,
    val mime_type: String,
    @Transient val uri: Uri? = null
)
