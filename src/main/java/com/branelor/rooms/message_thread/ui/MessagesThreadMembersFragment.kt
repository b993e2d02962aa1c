/*
 * Shows the recipients of one message thread in a list: setupViews connects a MembersAdapter to
 * the view model's recipients and wires the toolbar back button, and loadData asks the view model
 * to load recipients for the threadId from the navigation arguments.
 */
package com.branelor.rooms.message_thread.ui

import adapters.MembersAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import app.ui.NavigationViewModel
import com.branelor.juniata.databinding.MembersFragmentBinding
import messages.MembersArgs
import messages.MembersViewModel

class MessagesThreadMembersFragment : BaseFragmentVM<MembersFragmentBinding>() {

    private val args: MembersArgs by navArgs()

    private val membersViewModel: MembersViewModel by viewModels { viewModelFactory }

    override fun setupViews() {
        val subAdapter = MembersAdapter()
        // Each new recipients list replaces the adapter's contents; the observer is bound to the
        // view lifecycle, so it stops when the view is destroyed.
        membersViewModel.recipients.observe(viewLifecycleOwner) {
            subAdapter.submitList(it)
        }
        binding.rvMembers.adapter = subAdapter
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun loadData() {
        membersViewModel.loadRecipients(args.threadId)
    }

    override fun getBindingViewModel() = membersViewModel
    override fun getLayoutId(): Int = R.layout.messages_thread_members_fragment


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
