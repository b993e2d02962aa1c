/*
 * Collects the login screen's views, from the credential fields and error text to the loading
 * indicator and the remember and reset controls, and carries a LoginViewModel. Views are found
 * once by id in the constructor. setViewModel stores the model and asks the base binding for a
 * rebind, and the inflate overloads and bind all go through the constructor.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.branelor.juniata.R;
import login.LoginViewModel;

public class LoginFragmentBinding extends SimpleViewDataBinding {
    public final View header;
    public final EditText username;
    public final EditText password;
    public final TextView errorText;
    public final Button loginButton;
    public final ProgressBar loadingIndicator;
    public final ViewGroup secondaryControls;
    public final CheckBox rememberCheckbox;
    public final Button resetPasswordButton;
    /**
     * Protected rather than private, so subclasses can read the model during binding.
     */
    protected LoginViewModel mViewModel;

    public LoginFragmentBinding(View root) {
        super(null, root);
        this.header = root.findViewById(R.id.header);
        this.username = root.findViewById(R.id.username);
        this.password = root.findViewById(R.id.password);
        this.errorText = root.findViewById(R.id.error_text);
        this.loginButton = root.findViewById(R.id.login_button);
        this.loadingIndicator = root.findViewById(R.id.loading_indicator);
        this.secondaryControls = root.findViewById(R.id.secondary_controls);
        this.rememberCheckbox = root.findViewById(R.id.remember_checkbox);
        this.resetPasswordButton = root.findViewById(R.id.reset_password_button);
    }

    public static LoginFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Layout params come from root, but root gains the view only on the next line and only
        // when attachToRoot is set.
        View view = inflater.inflate(R.layout.login_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static LoginFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginFragmentBinding bind(View view) {
        return new LoginFragmentBinding(view);
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        // The field is written before the rebind request, so the pass that follows sees the new
        // model.
        requestRebind();
    }
}
