/*
 * Routes LiveData emissions from many screens through one Observer. The type picks a branch,
 * target is cast to the screen, view holder or view model that branch updates, and the untyped
 * value is cast to whatever that branch expects. Most branches push the value straight into views
 * or adapters. A few drive other state, such as the shared bottom-navigation flag, the dining
 * selection, or the sources of a MediatorLiveData. A type, target or value of the wrong kind
 * throws ClassCastException when the emission arrives.
 */
package app.ui.handlers

import android.transition.TransitionManager
import android.view.View
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import choices.ChoicesAdapter
import com.branelor.app.main.menu.schools.SchoolsMenuFragment
import com.branelor.attachments.AttachmentsBottomSheetDialog
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.juniata.R
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.events.ui.EventsFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.models.RecipientUI
import app.ui.SnackbarUtils
import app.util.ImageEditorResult
import extensions.isTrue
import app.ui.listeners.ObserverHandler
import app.messagethread.MessagesThreadViewModel
import model.Choice
import organization.OrganizationItem
import organization.models.SchoolUi
import sorting.SortComparator
import common.ResultState
import common.Event

// Shared observer; [type] selects which screen reaction runs against [target].
class LiveDataObserver(@JvmField val type: Int, @JvmField val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The schools are sorted with SortComparator(1) before they are submitted, so the
                // adapter receives them in that comparator's order whatever order they arrive in.
                val ui = value as List<SchoolUi>
                (target as SchoolsMenuFragment).adapter.submitList(ui.sortedWith(SortComparator(1)))
            }
            1 -> {
                // While messaging is true all four attachment options are disabled; false enables
                // them again.
                val isMessaging = value as Boolean
                (target as AttachmentsBottomSheetDialog).binding.run {
                    cameraOption.isEnabled = !isMessaging
                    galleryOption.isEnabled = !isMessaging
                    fileOption.isEnabled = !isMessaging
                    linkOption.isEnabled = !isMessaging
                }
            }
            2 -> {
                // The value is the message text, and the snackbar is anchored on the fragment's
                // root view.
                SnackbarUtils.showSnackbar((target as LoginFragment).binding.root, value as String, true)
            }
            3 -> {
                (target as ClassworkListFragment).adapter.submit(value as PagedList<*>)
            }
            4 -> {
                (target as ImageEditorActivity).handleResult(value as ImageEditorResult)
            }
            5 -> {
                (target as DocumentsFragment)
                    .run {
                        // Selection mode hides the bottom navigation. The details menu item
                        // follows the selection state only when showDetailsOption is true;
                        // otherwise its visibility stays as it was.
                        val isSelectionEnabled = value as Boolean
                        sharedViewModel.run { showBottomNavigation.value = !isSelectionEnabled }
                        if (sharedViewModel.showDetailsOption.value.isTrue()) binding.toolbar.menu.findItem(R.id.menu_view_details).isVisible = isSelectionEnabled
                    }
            }
            6 -> {
                (target as DiningFragment).run {
                    // binding.setState runs for every state. The first item of the adapter's
                    // current list becomes the selection only once the state is no longer Loading
                    // and the list holds at least one item; a null or empty list leaves the
                    // selection unchanged.
                    val menuState = value as ResultState<*>
                    binding.setState(menuState)
                    if (menuState !is ResultState.Loading) {
                        if (!diningAdapter.currentList.isNullOrEmpty()) {
                            diningViewModel.mutableSelection.value = diningAdapter.currentList?.first()
                        }
                    }
                }
            }
            7 -> {
                (target as EventsFragment).run {
                    // value.first is the calendar toggle and value.second says whether to animate.
                    // beginDelayedTransition must run before the view changes below for them to be
                    // animated. For (true, false) the calendar shows at once, its menu background
                    // is fully opaque (alpha 255) and the icon is tinted colorOnPrimary. For
                    // (false, true) the calendar hides with a transition, the background drops to
                    // alpha 25 and the icon takes colorPrimary.
                    value as Pair<Boolean, Boolean>
                    if (value.second) TransitionManager.beginDelayedTransition(binding.container)
                    val toggleSelected = value.first
                    binding.navigationView.getChildAt(0).findViewById<View>(R.id.menu_calendar)?.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    binding.navigationView.getChildAt(0).findViewById<View>(R.id.menu_calendar)?.background?.alpha = if (toggleSelected) 255 else 25
                    binding.navigationView.menu.getItem(1).icon?.apply {
                        setTint(
                            SnackbarUtils.resolveColor(
                                requireContext(),
                                if (toggleSelected) R.attr.colorOnPrimary else R.attr.colorPrimary
                            )
                        )
                    }
                    binding.calendar.visibility = if (!toggleSelected) View.GONE else View.VISIBLE
                }
            }
            8 -> {
                (target as FormsFragment).run {
                    value as Boolean
                    // INVISIBLE hides the button but keeps its space in the layout.
                    bSubmit.visibility = View.INVISIBLE
                    submitNewForm(true)
                }
            }
            9 -> {
                (target as FormV2DetailsFragment).run {
                    (value as Event<*>?)?.peekContent()?.let {
                        if (it as Boolean)
                            SnackbarUtils.showSnackbar(binding.root, R.string.submit_empty_form_error, true)
                    }
                }
            }
            10 -> {
                (target as SettingsFragment).run {
                    binding.organizationName.text = (value as OrganizationItem).name
                }
            }
            11 -> {
                (target as ChoicesAdapter.ViewHolder).run {
                    binding.setChoice(value as Choice)
                }
            }
            12 -> {
                (target as MessagesThreadFragment).run {
                    val participants = value as List<RecipientUI>
                    // The role is read from the view model on each emission, so each new
                    // participant list is filtered against the current user.
                    val role = viewModel.user.role
                    // Guardians and students may only message staff members.
                    val filteredParticipants = if (role == "guardian" || role == "student") {
                        // A participant is kept when its role equals the staff_type string
                        // resource id, so RecipientUI.role holds a resource id rather than text.
                        // Any other user role sees the list unfiltered.
                        participants.filter { it.role == R.string.staff_type }
                    } else participants
                    recipientsAdapter.submitList(filteredParticipants)
                }
            }
            else -> {
                (target as MessagesThreadViewModel).run {
                    // The list contents are not read. An emission only serves to (re)add
                    // recipientQuery as a source of recipientsMediator, which filters again.
                    value as List<*>
                    // Removing first is needed because a new ObserverHandler is created on each
                    // emission, and MediatorLiveData.addSource throws IllegalArgumentException
                    // when a source is already registered with a different observer.
                    recipientsMediator.removeSource(recipientQuery)
                    recipientsMediator.addSource(recipientQuery, ObserverHandler(11, this))
                }
            }
        }
    }
}
