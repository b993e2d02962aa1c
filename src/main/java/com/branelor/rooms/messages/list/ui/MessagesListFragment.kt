/*
 * Shows the messages of a thread in a list bound to MessagesViewModel, and can open a thread named
 * in the navigation arguments. loadData reads the thread id from the arguments, starts loading
 * that thread's messages and sends an OpenThread event. setupViews builds the adapter, adds a
 * tinted divider, wires the action button and watches the view model's events through
 * FragmentObserver. The same view model instance is handed to the layout binding and returned as
 * the navigation view model.
 */
package com.branelor.rooms.messages.list.ui

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import fragmentlisteners.FragmentObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import app.ui.NavigationViewModel
import kotlinx.coroutines.launch
import app.attachments.DialogClickListener
import messages.MessagesAdapter
import messages.MessagesArgs
import messages.MessagesViewModel
import messages.OpenThread
import com.branelor.juniata.databinding.MessagesListBinding
import threads.ThreadRequest
import kotlinx.coroutines.Dispatchers

class MessagesListFragment : BaseFragmentVM<MessagesListBinding>() {

    private val args: MessagesArgs by navArgs()
    private val viewModel: MessagesViewModel by viewModels { viewModelFactory }
    private lateinit var adapter: MessagesAdapter

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun getLayoutId() = R.layout.messages_list_fragment

    override fun loadData() {
        // Only runs when the navigation args carry a thread id, and only until a thread was opened
        // (coming back to the inbox does not open it again). Without one, no messages load and
        // no event is sent.
        args.threadId?.takeIf { viewModel.events.value == null }?.let {
            // The load runs on the IO dispatcher in the view model's scope, so it is tied to the
            // view model's lifetime rather than the fragment's view.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadMessages(it)
            }

            // The event is sent right away on the calling thread and does not wait for the
            // launched load to finish.
            viewModel.sendEvent(OpenThread(viewModel.threadMapper.map(ThreadRequest(it))))
        }
    }

    override fun setupViews() {
        binding.root.announceForAccessibility(getString(R.string.title_messages_list_fragment))
        adapter = MessagesAdapter(viewModel)

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // getDrawable can return null, which skips both apply and let and leaves the decoration
        // with its own default divider.
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider
        )?.apply {
                // A null theme means the color is resolved without theme attributes.
                DrawableCompat.setTint(this, ResourcesCompat.getColor(resources, R.color.purple30, null))
            }?.let {
                dividerItemDecoration.setDrawable(it)
            }

        binding.messagesList
            .addItemDecoration(dividerItemDecoration)

        // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
        // fragment's field needs the qualified this.
        binding.messagesList.apply { adapter = this@MessagesListFragment.adapter }
        binding.actionButton.setOnClickListener(DialogClickListener(DialogClickListener.ALL_MESSAGES_NAVIGATE_TO_THREAD, this))

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed and restarts
        // with a new view.
        viewModel.events.observe(viewLifecycleOwner, FragmentObserver(FragmentObserver.MESSAGES_LIST, this))
    }

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

}
