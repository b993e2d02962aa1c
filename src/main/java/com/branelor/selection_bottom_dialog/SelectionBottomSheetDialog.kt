/*
 * A bottom sheet that builds its pick list in code: a title, an optional no-filter row, one
 * checkable row per item and, for batch multi-choice, an apply button. Callers set the public
 * fields, usually through the companion show, before the view is created. Picks are posted to the
 * selection LiveData, which a FeedObserver observes while the view exists. In single choice a tap
 * posts just that item. In multi choice, taps toggle a local checked set, which is posted on each
 * tap when continuousSelection is on and otherwise when apply is pressed.
 */
package com.branelor.selection_bottom_dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.feed.ui.FeedObserver
import com.branelor.juniata.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import organization.OrganizationItem

/** Lists organizations (schools, teams, filters, languages) to pick one or several. */
class SelectionBottomSheetDialog : BottomSheetDialogFragment() {

    var title: String = ""
    var items: Array<OrganizationItem> = emptyArray()

    /** The items checked when the sheet opens. */
    var initSelectedItems: Set<OrganizationItem> = emptySet()
    var isSingleChoice: Boolean = true
    var continuousSelection: Boolean = false
    var shouldDisplaySelectedOnTitle: Boolean = true
    var shouldShowNoFilter: Boolean = false

    var onSingleSelection: (OrganizationItem) -> Unit = {}
    var onCancelled: (() -> Unit)? = null
    var onMultiSelection: (List<OrganizationItem>) -> Unit = {}
    var oldNewMultipleSelection: (List<OrganizationItem>, List<OrganizationItem>) -> Unit = { _, _ -> }

    /** The picked items; posted once the user picks (single) or applies (multiple). */
    val selection = MutableLiveData<List<OrganizationItem>>()

    /**
     * The working set of checked items. LinkedHashSet keeps insertion order, so the initial picks
     * come first and later checks are appended, and that order is what gets posted.
     */
    private val checked = LinkedHashSet<OrganizationItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Reset from initSelectedItems each time the view is created, so a recreated view starts
        // from the initial picks rather than from earlier toggles.
        checked.clear()
        checked.addAll(initSelectedItems)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        list.addView(TextView(context).apply {
            id = R.id.selection_title
            text = titleText()
            textSize = 18f
            setPadding(48, 32, 48, 32)
        })
        if (shouldShowNoFilter) {
            // The no-filter row is checked only when nothing is initially selected, and tapping it
            // posts an empty list.
            list.addView(row(context.getString(R.string.no_filter), checked.isEmpty()) {
                selection.value = emptyList()
            })
        }
        items.forEach { item ->
            list.addView(row(item.name, item in checked) { view ->
                if (isSingleChoice) {
                    selection.value = listOf(item)
                } else {
                    // remove returns false when the item was not checked, so this one line toggles
                    // it: unchecked items are appended and checked ones are removed.
                    if (!checked.remove(item)) checked.add(item)
                    (view as CheckedTextView).isChecked = item in checked
                    if (continuousSelection) selection.value = checked.toList()
                }
            })
        }
        // Only batch multi-choice needs an apply button, because single choice and continuous
        // selection already post on each tap.
        if (!isSingleChoice && !continuousSelection) {
            list.addView(Button(context).apply {
                id = R.id.selection_apply
                setText(R.string.apply)
                setOnClickListener { selection.value = checked.toList() }
            })
        }
        return ScrollView(context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FeedObserver receives each posted list under SELECTION_KIND for as long as the view
        // exists.
        selection.observe(viewLifecycleOwner, FeedObserver(SELECTION_KIND, this))
    }

    private fun titleText(): String {
        val picked = initSelectedItems.firstOrNull()
        // For title "School" with initial pick "North", single choice shows "School: North". Multi
        // choice, or no pick, shows just the title. Only the first initial pick is used.
        return if (shouldDisplaySelectedOnTitle && isSingleChoice && picked != null) "$title: ${picked.name}" else title
    }

    private fun row(text: String, isChecked: Boolean, onClick: (View) -> Unit): View =
        CheckedTextView(requireContext()).apply {
            this.text = text
            this.isChecked = isChecked
            textSize = 16f
            setPadding(48, 32, 48, 32)
            // Every row, in single choice too, uses the theme's multiple-choice check mark. The
            // typed array is recycled right after it is read.
            val indicator = context.obtainStyledAttributes(intArrayOf(android.R.attr.listChoiceIndicatorMultiple))
            checkMarkDrawable = indicator.getDrawable(0)
            indicator.recycle()
            setOnClickListener(onClick)
        }

    companion object {
        /** FeedObserver's branch for the picked list (its fallback branch). */
        const val SELECTION_KIND = 15

        /** Shows the sheet to pick one of [items] ([selectedId] checked, -1 for none). */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<OrganizationItem>,
            selectedId: Long,
            onSelected: (OrganizationItem) -> Unit,
            onNoFilterSelected: () -> Unit
        ): SelectionBottomSheetDialog = show(
            fragmentManager = fragmentManager,
            title = title,
            items = items,
            selectedId = selectedId,
            onSelected = onSelected,
            onNoFilterSelected = onNoFilterSelected,
            shouldShowNoFilter = true
        )

        /** Shows the sheet. */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            items: Array<OrganizationItem>,
            selectedId: Long = -1L,
            onSelected: (OrganizationItem) -> Unit = {},
            onNoFilterSelected: () -> Unit = {},
            selectedOrganizations: Array<OrganizationItem> = emptyArray(),
            selectedFilters: Array<OrganizationItem> = emptyArray(),
            onOrganizationsSelected: (List<OrganizationItem>) -> Unit = {},
            onFiltersSelected: ((List<OrganizationItem>) -> Unit)? = null,
            onDefaultLanguageSelected: (OrganizationItem) -> Unit = {},
            isSingleChoice: Boolean = onFiltersSelected == null,
            continuousSelection: Boolean = false,
            shouldDisplaySelectedOnTitle: Boolean = true,
            shouldSelectOnlyOne: Boolean = false,
            shouldShowNoFilter: Boolean = false
        ): SelectionBottomSheetDialog {
            val dialog = SelectionBottomSheetDialog()
            dialog.title = title
            dialog.items = items
            // The initial picks combine items whose id equals selectedId with
            // selectedOrganizations and selectedFilters. Because this is a set, equal items
            // collapse into one.
            dialog.initSelectedItems =
                (items.filter { it.id == selectedId } + selectedOrganizations + selectedFilters).toSet()
            // shouldSelectOnlyOne forces single choice even when a non-null onFiltersSelected
            // would make the default multi-choice.
            dialog.isSingleChoice = isSingleChoice || shouldSelectOnlyOne
            dialog.continuousSelection = continuousSelection
            dialog.shouldDisplaySelectedOnTitle = shouldDisplaySelectedOnTitle
            dialog.shouldShowNoFilter = shouldShowNoFilter
            // Both single-pick callbacks receive the same item, and both multi-pick callbacks
            // likewise receive the same list.
            dialog.onSingleSelection = { onSelected(it); onDefaultLanguageSelected(it) }
            dialog.onCancelled = onNoFilterSelected
            dialog.onMultiSelection = { onOrganizationsSelected(it); onFiltersSelected?.invoke(it) }
            dialog.show(fragmentManager, "SelectionBottomSheetDialog")
            return dialog
        }
    }
}
