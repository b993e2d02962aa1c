/*
 * Inflates the pages screen and gives callers its title tab bar and the web view that shows page
 * content, both looked up once by id. The binding binds no data itself.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.branelor.juniata.R;
import com.google.android.material.tabs.TabLayout;

public class PagesFragmentBinding extends SimpleViewDataBinding {
    public final TabLayout tabLayoutTitle;
    public final WebView pageWebView;

    public PagesFragmentBinding(View root) {
        super(null, root);
        this.tabLayoutTitle = root.findViewById(R.id.tab_layout_title);
        this.pageWebView = root.findViewById(R.id.page_web_view);
    }

    /**
     * The parent is used only for layout params during inflation. The view joins it only when
     * attachToRoot is true and the parent is non-null.
     */
    public static PagesFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.pages_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static PagesFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PagesFragmentBinding bind(View view) {
        return new PagesFragmentBinding(view);
    }
}
