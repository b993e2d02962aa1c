/*
 * Shows a student's overview: avatar, name, point total and a list of rewards. setupViews creates
 * the reward adapter, asks the view model to load rewards, and starts collecting its state for as
 * long as the view is started. It attaches the adapter to the recycler view as its last step.
 * Loading shows only the loader. OverviewLoaded shows the root container with the student's
 * details and either the rewards list or an empty message.
 */
package com.branelor.pbis.behavior

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.NavigationViewModel
import behavior.ui.BehaviorViewModel
import behavior.ui.RewardListAdapter
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.FragmentStudentOverviewBinding
import imaging.loadAvatar

class StudentOverviewFragment : BaseFragmentVM<FragmentStudentOverviewBinding>() {

    private val viewModel: BehaviorViewModel by viewModels(factoryProducer = { viewModelFactory })
    /**
     * Assigned at the start of setupViews, so anything that reads it before setupViews runs fails.
     */
    private lateinit var adapter: RewardListAdapter

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun getLayoutId(): Int = R.layout.student_overview_fragment

    override fun setupViews() {
        adapter = RewardListAdapter()
        // Unlike the notes screen, this fragment does not set Loading itself, so the loader
        // appears only if the view model reports Loading.
        viewModel.loadRewards()
        // The collector is tied to this view's lifecycle, and its body runs only while the
        // view is at least STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.stateFlow.collect {
                when (it.status) {
                    BehaviorViewModel.Status.Loading -> {
                        binding.rootContainer.visibility = View.GONE
                        binding.pbLoader.visibility = View.VISIBLE
                    }
                    BehaviorViewModel.Status.OverviewLoaded -> {
                        binding.rootContainer.visibility = View.VISIBLE
                        binding.pbLoader.visibility = View.GONE
                        // Every student field is read through a nullable student, so a missing
                        // student passes null for both the avatar URL and the name.
                        binding.ivAvatar.loadAvatar(it.student?.avatarUrl, it.student?.name, null, R.color.tan10, R.color.primaryPurple)
                        binding.tvSelectedStudentName.text = it.student?.name
                        // When there is no student, points is null, and calling toString on it
                        // sets the text to "null".
                        binding.tvNumPoints.text = it.student?.points.toString()
                        // The list is handed to the adapter only when rewards are present;
                        // otherwise the whole rewards container is hidden in favour of the empty
                        // message.
                        if (it.rewards.isNotEmpty()) {
                            adapter.submitList(it.rewards)
                            binding.empty.visibility = View.GONE
                            binding.rewardsContainer.visibility = View.VISIBLE
                        } else {
                            binding.empty.visibility = View.VISIBLE
                            binding.rewardsContainer.visibility = View.GONE
                        }
                    }
                    else -> Unit
                }
            }
        }
        binding.rewardsListRecyclerview.adapter = adapter
    }
}
