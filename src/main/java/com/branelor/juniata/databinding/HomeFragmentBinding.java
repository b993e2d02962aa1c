/*
 * Holds the home screen's list and the pull-to-refresh container that wraps it. The inflate
 * overloads and bind all build it through the constructor.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.branelor.juniata.R;

public class HomeFragmentBinding extends SimpleViewDataBinding {
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final SwipeRefreshLayout swipeRefresh;

    public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        // The root view itself is the refresh layout, so bind needs a view that is a
        // SwipeRefreshLayout; any other root throws ClassCastException here.
        this.swipeRefresh = (SwipeRefreshLayout) root;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent only supplies layout params here. The view is added on the next line, and
        // only when attachToRoot is set and a parent exists.
        View view = inflater.inflate(R.layout.home_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        return new HomeFragmentBinding(null, view);
    }
}
