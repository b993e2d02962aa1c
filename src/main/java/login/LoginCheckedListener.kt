/*
 * Copies each checkbox toggle into the login view model's checkboxChecked value, so the view model
 * tracks it.
 */
package login

import android.widget.CompoundButton
import com.branelor.auth.login.ui.LoginFragment

class LoginCheckedListener(val loginFragment: LoginFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        loginFragment.viewModel.checkboxChecked.value = isChecked
    }
}
