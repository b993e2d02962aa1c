/*
 * One LiveData observer class serves two screens, chosen by a kind code. For the class section
 * menu, each new list goes to its adapter. For the messages list, an open-thread event navigates
 * to the thread graph.
 */
package fragmentlisteners

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.branelor.class_section_menu.ClassSectionMenuFragment
import com.branelor.juniata.R
import com.branelor.rooms.messages.list.ui.MessagesListFragment
import common.Event
import messages.OpenThread
import sectionmenu.SectionMenuItem

/**
 * Observer switched on [kind]; each kind expects its owner and value types.
 */
class FragmentObserver(
    private val kind: Int,
    private val owner: Any
) : Observer<Any?> {

    /**
     * The owner casts are checked and throw on a mismatch, but the element types of the list and
     * event casts are not.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Any other kind does nothing.
        when (kind) {
            CLASS_SECTION_MENU -> (owner as ClassSectionMenuFragment).adapter
                .submitList(value as List<SectionMenuItem>?)
            MESSAGES_LIST -> {
                val fragment = owner as MessagesListFragment
                // A null value leaves event null, so nothing navigates.
                val event = (value as Event<Any>?)?.getContentIfNotHandled()
                if (event is OpenThread) {
                    // The thread id goes in under "threadId", the key MembersArgs.fromBundle
                    // reads.
                    fragment.findNavController().navigate(
                        R.id.messages_thread_nav_graph,
                        Bundle().apply { putString("threadId", event.thread.id) }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * A code means something only within its own observer class, and 11 is also
         * MediaUiObserver's streams kind.
         */
        const val CLASS_SECTION_MENU = 6
        const val MESSAGES_LIST = 11
    }
}
