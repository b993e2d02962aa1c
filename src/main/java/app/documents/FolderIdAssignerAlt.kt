/*
 * Does the same overwrite as FolderIdAssigner but accepts nullable input; a null input throws on
 * the cast to ResultState.
 */
package app.documents

import androidx.arch.core.util.Function
import common.ResultState
import documents.model.FolderModel

class FolderIdAssignerAlt(val folderId: Long?) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any {
        val state = input as ResultState<*>
        if ((state.data as FolderModel).id != 0L) {
            (state.data as FolderModel).id = folderId!!
        }
        return state
    }
}
