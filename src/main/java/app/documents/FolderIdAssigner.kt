/*
 * Mapping function that overwrites a result's folder id with folderId unless that id is 0; a null
 * folderId then throws.
 */
package app.documents

import androidx.arch.core.util.Function
import common.ResultState
import documents.model.FolderModel

class FolderIdAssigner(val folderId: Long?) : Function<Any, Any> {
    override fun apply(input: Any): Any {
        val state = input as ResultState<*>
        if ((state.data as FolderModel).id != 0L) {
            (state.data as FolderModel).id = folderId!!
        }
        return state
    }
}
