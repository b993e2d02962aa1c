/*
 * Runs the sign-in screen on top of LoginViewModel. Sign-in trims the username but not the
 * password before calling login. The reset button first switches the form into reset mode, and a
 * second press sends a reset for the trimmed username. While either field has focus, headerVisible
 * is false, and its changes go to a ResultObserver bound to this fragment. When signedIn emits,
 * the activity-wide MainListenerViewModel is told through onSignedIn.
 */
package com.branelor.auth.login.ui

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.attachments.ObserverDispatcher
import app.main.listeners.FragmentEventObserver
import app.main.listeners.MainListenerViewModel
import app.main.listeners.ResultObserver
import app.ui.NavigationViewModel
import app.ui.SnackbarUtils
import com.branelor.core_ui.BaseFragmentVM
import com.branelor.juniata.R
import com.branelor.juniata.databinding.LoginFragmentBinding
import login.LoginCheckedListener
import login.LoginViewModel

/** The sign-in screen of Rooms: username and password, "remember me", and a password reset link. */
class LoginFragment : BaseFragmentVM<LoginFragmentBinding>() {

    val viewModel: LoginViewModel by viewModels { viewModelFactory }

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     */
    private val mainViewModel: MainListenerViewModel by activityViewModels { viewModelFactory }

    /** While enabled, Back closes the password reset form instead of leaving the screen. */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // The callback starts disabled, as its false argument shows. This handler only leaves
            // reset mode; it does not disable itself.
            viewModel.resetPasswordVisible.value = false
        }
    }

    override fun getLayoutId(): Int = R.layout.login_fragment

    override fun getBindingViewModel(): NavigationViewModel = viewModel

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
    }

    override fun setupViews() {
        // Registered with the view lifecycle, so the callback is removed when the view is
        // destroyed and added again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        binding.rememberCheckbox.setOnCheckedChangeListener(LoginCheckedListener(this))
        // Both fields share one listener that checks both of them. Moving focus from the username
        // to the password keeps the header hidden, and the header shows only when neither field
        // has focus.
        val fieldFocus = View.OnFocusChangeListener { _, _ ->
            viewModel.headerVisible.value = !binding.username.hasFocus() && !binding.password.hasFocus()
        }
        binding.username.onFocusChangeListener = fieldFocus
        binding.password.onFocusChangeListener = fieldFocus
        binding.loginButton.setOnClickListener {
            // The keyboard and focus are cleared first, so the focus listener sees no focused
            // field and sets headerVisible to true before login runs.
            SnackbarUtils.hideKeyboard(binding.root, null)
            requireActivity().currentFocus?.clearFocus()
            viewModel.login(binding.username.text.toString().trim(), binding.password.text.toString())
        }
        binding.resetPasswordButton.setOnClickListener {
            // A null value counts as not visible, so the first press only opens the reset form.
            if (viewModel.resetPasswordVisible.value == true) {
                viewModel.resetPassword(binding.username.text.toString().trim())
            } else {
                viewModel.resetPasswordVisible.value = true
            }
        }
    }

    override fun setupObservers() {
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            binding.errorText.text = message
            binding.errorText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The loading indicator is refreshed from the observable loading flag each time an
            // error message arrives.
            binding.loadingIndicator.visibility = if (viewModel.loading.get()) View.VISIBLE else View.GONE
        }
        viewModel.resetPasswordVisible.observe(viewLifecycleOwner) { visible ->
            // The reset form is the username field alone: the password and sign-in button hide.
            binding.password.visibility = if (visible) View.GONE else View.VISIBLE
            binding.loginButton.visibility = if (visible) View.GONE else View.VISIBLE
        }
        viewModel.resetPasswordVisible.observe(viewLifecycleOwner, FragmentEventObserver(3, this))
        viewModel._resetPasswordEmailSent.observe(viewLifecycleOwner, ObserverDispatcher(1, this))
        viewModel.messageRes.observe(viewLifecycleOwner) { resId ->
            binding.errorText.text = getString(resId)
            binding.errorText.visibility = View.VISIBLE
            binding.loadingIndicator.visibility = View.GONE
        }
        viewModel.headerVisible.observe(viewLifecycleOwner, ResultObserver(4, this))
        // This observer is bound to the activity rather than the fragment, although it still
        // follows the fragment's view lifecycle.
        viewModel.authRepository.termsOfUseState.observe(viewLifecycleOwner, FragmentEventObserver(0, requireActivity()))
        viewModel.signedIn.observe(viewLifecycleOwner) { mainViewModel.onSignedIn() }
    }

    /** Shows or hides the header, which makes room for the keyboard. */
    fun animateHeader(show: Boolean) {
        // Visibility changes only when the fade ends, so a hiding header keeps its space until it
        // has faded out.
        binding.header.animate().alpha(if (show) 1f else 0f).withEndAction {
            binding.header.visibility = if (show) View.VISIBLE else View.GONE
        }.start()
    }
}
