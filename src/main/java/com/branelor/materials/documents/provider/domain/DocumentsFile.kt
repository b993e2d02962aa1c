/*
 * Plain record of a documents file. id sits outside the constructor, so equality, hashing and copy
 * ignore it, and a copy starts with id 0.
 */
package com.branelor.materials.documents.provider.domain

/**
 * A file of a documents folder.
 */
data class DocumentsFile(
    val path: String,
    val name: String,
    val modified: String = "",
    val size: String = "",
    val type: String = "",
    val url: String = "",
    val folderId: Long = 0L
) {
    var id: Long = 0L
}
