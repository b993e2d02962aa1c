package com.branelor.materials.documents.ui.models

import android.os.Parcelable

/**
 * An entry of the documents list: a file or a folder. The flags mark how the list shows it.
 */
sealed class DocumentUI : Parcelable {
    abstract var id: Long
    var isParentFolder: Boolean = false
    var isRootDirectory: Boolean = false
    var isChildFile: Boolean = false

    override fun describeContents(): Int = 0
}
