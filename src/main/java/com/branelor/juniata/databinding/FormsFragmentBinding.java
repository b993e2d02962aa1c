package com.branelor.juniata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.branelor.juniata.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public class FormsFragmentBinding extends SimpleViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTextView;
    public final TextView description;
    public final LinearLayout footer;
    public final MaterialButton submitButton;

    public FormsFragmentBinding(View root) {
        super(null, root);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTextView = root.findViewById(R.id.toolbar_text_view);
        description = root.findViewById(R.id.description);
        footer = root.findViewById(R.id.footer);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public static FormsFragmentBinding bind(View view) {
        return new FormsFragmentBinding(view);
    }
}
