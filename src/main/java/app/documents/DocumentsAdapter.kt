/*
 * Shows a mixed list of document files and folders in a RecyclerView. getItemViewType returns a
 * layout resource id as the view type. onCreateViewHolder inflates the matching binding and gives
 * it the shared list view model, and onBindViewHolder puts the item into that binding. Any item
 * that isn't a DocumentsFileUI is treated as a folder.
 */
package app.documents

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.models.DocumentUI
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import com.branelor.materials.documents.ui.models.DocumentsFolderUI
import com.branelor.juniata.databinding.DocumentFileItemBinding
import com.branelor.juniata.databinding.DocumentFolderItemBinding

class DocumentsAdapter(private val viewModel: DocumentsListViewModel) :
    ListAdapter<DocumentUI, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Only file items get the file layout id; every other item, folders included, gets the folder
     * id.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is DocumentsFileUI) {
            R.layout.documents_file_item
        } else {
            R.layout.documents_folder_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: DocumentUI = this.getItem(position)
        // The holder type decides the cast, so a holder and item of mismatched kinds would throw
        // ClassCastException. executePendingBindings applies the new value at once instead of on
        // the next frame.
        if (holder is DocumentViewHolder) {
            holder.binding.file = item as DocumentsFileUI
            holder.binding.executePendingBindings()
        } else if (holder is DocumentFolderViewHolder) {
            holder.binding.folder = item as DocumentsFolderUI
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the file layout id produces a folder holder.
        if (viewType == R.layout.documents_file_item) {
            val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: DocumentFileItemBinding =
                DocumentFileItemBinding.inflate(layoutInflater, parent, false)
            binding.viewModel = viewModel
            return DocumentViewHolder(binding)
        } else {
            val folderInflater: LayoutInflater = LayoutInflater.from(parent.context)
            val folderBinding: DocumentFolderItemBinding =
                DocumentFolderItemBinding.inflate(folderInflater, parent, false)
            folderBinding.viewModel = viewModel
            return DocumentFolderViewHolder(folderBinding)
        }
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<DocumentUI> =
            object : DiffUtil.ItemCallback<DocumentUI>() {
                // Both checks return false, so DiffUtil treats every item of a submitted list as
                // new and rebinds every row on each update.
                override fun areItemsTheSame(oldItem: DocumentUI, newItem: DocumentUI): Boolean =
                    false

                override fun areContentsTheSame(oldItem: DocumentUI, newItem: DocumentUI): Boolean =
                    false
            }
    }
}
