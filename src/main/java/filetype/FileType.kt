/*
 * Turns a MIME type into one file kind by testing its lowercased text against two media prefixes,
 * one exact type, vendor substrings and a text prefix, in a fixed order.
 */
package filetype

/** File kind read from a MIME type. VIDEO (ordinal 5) and IMAGE (ordinal 7) are not documents. */
enum class FileType {
    PDF,
    DOC,
    PPT,
    XLS,
    TEXT,
    VIDEO,
    OTHER,
    IMAGE;

    companion object {
        @JvmStatic
        fun fromMIMEType(mimeType: String?): FileType {
            // A null type becomes empty text and case is ignored, so "Application/PDF" still gives
            // PDF.
            val type = mimeType.orEmpty().lowercase()
            // The first matching branch wins, and anything unmatched, such as "audio/mpeg", is
            // OTHER.
            return when {
                type.startsWith("image/") -> IMAGE
                type.startsWith("video/") -> VIDEO
                type == "application/pdf" -> PDF
                type.contains("msword") || type.contains("wordprocessingml") -> DOC
                type.contains("powerpoint") || type.contains("presentationml") -> PPT
                type.contains("excel") || type.contains("spreadsheetml") -> XLS
                type.startsWith("text/") -> TEXT
                else -> OTHER
            }
        }
    }
}
