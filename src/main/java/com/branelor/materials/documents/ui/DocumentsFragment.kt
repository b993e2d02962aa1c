package com.branelor.materials.documents.ui

import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.main.listeners.MainListenerViewModel
import app.attachments.ObserverDispatcher
import app.ui.handlers.LiveDataObserver
import app.documents.DocumentsAdapter
import app.documents.DocumentsListViewModel
import app.documents.DocumentsMenuItemClickListener
import app.documents.DocumentsSearchListener
import app.documents.FragmentClickListener
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.FormsBinding
import kotlinx.coroutines.Job

/** The documents of the school or of the selected class: folders open in place, with a tab per opened level. */
class DocumentsFragment : BaseFragmentVM<FormsBinding>() {

    val listViewModel by viewModels<DocumentsListViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    val viewModel: DocumentsListViewModel
        get() = listViewModel

    val sharedViewModel by activityViewModels<MainListenerViewModel> { viewModelFactory }

    lateinit var adapter: DocumentsAdapter

    /** The pending search, started 800 ms after the last text change. */
    lateinit var textChangeCountDownJob: Job

    /** The pending selection of the last folder tab. */
    lateinit var tabChangeCountDownJob: Job

    lateinit var searchItem: MenuItem
    lateinit var searchView: SearchView

    override fun getBindingViewModel() = listViewModel

    override fun getLayoutId() = R.layout.documents_fragment

    override fun initAdapter() {
        adapter = DocumentsAdapter(listViewModel)
    }

    override fun setupViews() {
        binding.documentsList.adapter = adapter
        binding.folderUp.setOnClickListener(FragmentClickListener(0, this))
        searchItem = binding.toolbar.menu.findItem(R.id.menu_search)
        searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(DocumentsSearchListener(this))
        binding.toolbar.menu.findItem(R.id.menu_view_details)
            .setOnMenuItemClickListener(DocumentsMenuItemClickListener(this))
    }

    override fun setupObservers() {
        listViewModel.selectedFolder.observe(viewLifecycleOwner, ObserverDispatcher(3, this))
        // A folder selected over the search results (an opened result's, see openFile) enables the
        // folder menu item; this runs before the observer below, which then shows it.
        listViewModel.isFolderSelected.observe(viewLifecycleOwner) {
            if (it && listViewModel.showsSearchResults) sharedViewModel.showDetailsOption.value = true
        }
        // Selection mode while a folder is open: no bottom navigation, the folder menu item where enabled.
        listViewModel.isFolderSelected.observe(viewLifecycleOwner, LiveDataObserver(5, this))
        listViewModel.foldersStack.observe(viewLifecycleOwner) { stack ->
            // A section's first load gives its root folder alone, which is selected as the root.
            if (stack.size == 1 && listViewModel.folderIdTrigger.value == null) {
                listViewModel.selectFolder(stack[0].also { it.id = -1L })
            }
        }
    }

    override fun loadData() {
        // The school's documents, under its name, once the school is known.
        listViewModel.primaryOrgFlow.observe(viewLifecycleOwner) { listViewModel.changeSection(it.name) }
    }

    /** Goes back to the parent folder. */
    fun onFolderUpClick() {
        listViewModel.popFolder()
    }
}
