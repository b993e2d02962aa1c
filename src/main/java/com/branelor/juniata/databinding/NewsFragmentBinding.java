/*
 * Inflates the news list screen and exposes its app bar, swipe-to-refresh container, news list and
 * empty-state text, each found by id at construction. The binding writes nothing itself, so
 * callers drive all of these views directly.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.branelor.juniata.R;
import com.google.android.material.appbar.AppBarLayout;

public class NewsFragmentBinding extends SimpleViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvNews;
    public final TextView empty;

    public NewsFragmentBinding(View root) {
        super(null, root);
        this.appBarLayout = root.findViewById(R.id.app_bar_layout);
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
        this.rvNews = root.findViewById(R.id.rv_news);
        this.empty = root.findViewById(R.id.empty);
    }

    public static NewsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflation never attaches; the next line adds the view to root only when attachToRoot is
        // true and root is non-null.
        View view = inflater.inflate(R.layout.news_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    /**
     * With no parent, the layout's root layout_ attributes have nothing to resolve against.
     */
    public static NewsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewsFragmentBinding bind(View view) {
        return new NewsFragmentBinding(view);
    }
}
