package app.util

import android.net.Uri
import java.io.File
import java.io.Serializable

/** One image of the editor; Serializable (the uri kept as a string) so the list can go in an Intent. */
data class ImageEditorResult(
    private var uriString: String? = null,
    var position: Int? = null,
    var file: File? = null,
    var imageUrl: String? = null,
    var caption: String = "",
    var isSelected: Boolean = false
) : Serializable {

    constructor(uri: Uri?) : this(uriString = uri?.toString())

    var uri: Uri?
        get() = uriString?.let { Uri.parse(it) }
        set(value) {
            uriString = value?.toString()
        }

    fun key(): String = uriString ?: imageUrl ?: file?.path.orEmpty()
}
