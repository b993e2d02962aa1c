/*
 * Inflates the news details layout and keeps its title, date and web-view content, each looked up
 * once by id so callers can fill them in. The binding itself sets no values.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.branelor.juniata.R;

public class NewsDetailsFragmentBinding extends SimpleViewDataBinding {
    public final TextView title;
    public final TextView date;
    public final WebView content;

    public NewsDetailsFragmentBinding(View root) {
        super(null, root);
        this.title = root.findViewById(R.id.title);
        this.date = root.findViewById(R.id.date);
        this.content = root.findViewById(R.id.content);
    }

    /**
     * The parent is passed only so the layout's root params resolve against it. The view is
     * attached by hand, and only when attachToRoot is true and a parent exists.
     */
    public static NewsDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.news_details_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static NewsDetailsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewsDetailsFragmentBinding bind(View view) {
        return new NewsDetailsFragmentBinding(view);
    }
}
