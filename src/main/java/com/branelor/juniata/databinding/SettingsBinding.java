/*
 * Inflates the settings screen and holds its organization name, school count, language and privacy
 * policy texts and the logout button, each found once by id. The binding sets no values itself;
 * callers fill the texts and attach the logout listener.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.branelor.juniata.R;

public class SettingsBinding extends SimpleViewDataBinding {
    public final TextView organizationName;
    public final TextView schoolCountText;
    public final TextView languageText;
    public final TextView privacyPolicy;
    public final Button logoutButton;

    public SettingsBinding(View root) {
        super(null, root);
        this.organizationName = root.findViewById(R.id.organization_name);
        this.schoolCountText = root.findViewById(R.id.school_count_text);
        this.languageText = root.findViewById(R.id.language_text);
        this.privacyPolicy = root.findViewById(R.id.privacy_policy);
        this.logoutButton = root.findViewById(R.id.logout_button);
    }

    /**
     * The root is passed only so layout params resolve. The view is attached by hand, and only
     * when attachToRoot is true and root is non-null.
     */
    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.settings_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding bind(View view) {
        return new SettingsBinding(view);
    }
}
