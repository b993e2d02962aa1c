/*
 * A dialog that lists schools from the activity-scoped SchoolsViewModel, with a Done button
 * handled by a ClickHandler. When a SchoolsMenuFragment is in menu_container, a FeedObserver
 * forwards its schools to SchoolsViewModel. A ResultObserver for this dialog observes
 * SchoolsViewModel's items. Both observers follow the view's lifecycle and stop when the view is
 * destroyed.
 */
package com.branelor.app.main.menu.schools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.ui.FeedObserver
import app.main.listeners.ResultObserver
import app.ui.handlers.ClickHandler
import com.branelor.juniata.R
import schools.SchoolsViewModel

/** The schools the user can follow, opened from the schools menu. */
class SelectSchoolsDialogFragment : DialogFragment() {

    /**
     * Activity scope means other fragments of this activity that request SchoolsViewModel the same
     * way share this instance.
     */
    private val schoolsViewModel: SchoolsViewModel by activityViewModels()

    val adapter = SelectSchoolsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.select_schools_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        view.findViewById<View>(R.id.done_button).setOnClickListener(ClickHandler(1, this))
        // The schools come from the schools menu underneath, when it is open.
        (parentFragmentManager.findFragmentById(R.id.menu_container) as? SchoolsMenuFragment)
            ?.viewModel?.schools?.observe(viewLifecycleOwner, FeedObserver(2, schoolsViewModel))
        schoolsViewModel.items.observe(viewLifecycleOwner, ResultObserver(1, this))
    }
}
