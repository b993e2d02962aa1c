/*
 * Binds the terms-of-use layout: the constructor looks up the web view and the accept and decline
 * buttons once and keeps them as public fields. Both inflate overloads end in bind, which wraps an
 * already inflated view. setViewModel stores the view model and requests a rebind.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import com.branelor.juniata.R;
import login.TermsOfUseViewModel;

public class TermsOfUseBinding extends SimpleViewDataBinding {
    public final WebView termsWebView;
    public final Button acceptButton;
    public final Button declineButton;
    protected TermsOfUseViewModel mViewModel;

    public TermsOfUseBinding(View root) {
        super(null, root);
        this.termsWebView = root.findViewById(R.id.terms_web_view);
        this.acceptButton = root.findViewById(R.id.accept_button);
        this.declineButton = root.findViewById(R.id.decline_button);
    }

    public static TermsOfUseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Here root only supplies layout parameters. The view is added to root afterwards, and
        // only when attaching is asked for and root is non-null.
        View view = inflater.inflate(R.layout.terms_of_use_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static TermsOfUseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TermsOfUseBinding bind(View view) {
        return new TermsOfUseBinding(view);
    }

    public void setViewModel(TermsOfUseViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }
}
