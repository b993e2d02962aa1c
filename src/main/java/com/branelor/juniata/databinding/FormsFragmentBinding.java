/*
 * Exposes the views of a forms fragment: the app bar, the toolbar and its text, and a web view for
 * the description. It also exposes a filter input, the forms list, and a footer with two submit
 * buttons. Each is found once by id, and nothing is bound from data here.
 */
package com.branelor.juniata.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public class FormsFragmentBinding extends SimpleViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTextView;
    public final WebView description;
    public final EditText filterInput;
    public final RecyclerView formsList;
    public final FrameLayout footer;
    public final MaterialButton submitButton;
    public final MaterialButton bSubmit;

    public FormsFragmentBinding(View root) {
        super(null, root);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        toolbar = root.findViewById(R.id.toolbar);
        toolbarTextView = root.findViewById(R.id.toolbar_text_view);
        description = root.findViewById(R.id.description);
        footer = root.findViewById(R.id.footer);
        // submitButton and bSubmit are looked up from two distinct ids, so callers handle each one
        // on its own.
        submitButton = root.findViewById(R.id.submit_button);
        bSubmit = root.findViewById(R.id.b_submit);
        filterInput = root.findViewById(R.id.filter_input);
        formsList = root.findViewById(R.id.forms_list);
    }

    public static FormsFragmentBinding bind(View view) {
        return new FormsFragmentBinding(view);
    }
}
