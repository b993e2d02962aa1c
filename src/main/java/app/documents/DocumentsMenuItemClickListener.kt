/*
 * Menu click handler that asks the documents view model to open its current folder again, or an
 * empty root folder if none is set.
 */
package app.documents

import android.view.MenuItem
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.models.DocumentsFolderUI

class DocumentsMenuItemClickListener(val fragment: DocumentsFragment?) :
    MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        // The fragment is non-null by type but asserted here, so a listener built with null throws
        // on the first click.
        val viewModel = fragment!!.viewModel
        val folder = viewModel.currentFolder.value?.peekContent()
        // A null current folder, or a null wrapped value, falls back to a new DocumentsFolderUI.
        viewModel.openFolder(folder ?: DocumentsFolderUI())
        return true
    }
}
