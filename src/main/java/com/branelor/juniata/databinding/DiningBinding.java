/*
 * Binds the dining screen's app bar, toolbar, title texts, pull-to-refresh container and list, and
 * tracks a DiningViewModel and a ResultState. Each setter stores its value and calls
 * requestRebind. When executeBindings runs it reads only the state: the refresh spinner turns on
 * for the Loading case and off for anything else, including null. The view model is stored and
 * returned but is not read while binding.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.dining.ui.DiningViewModel;
import com.branelor.juniata.R;
import com.google.android.material.appbar.AppBarLayout;
import common.ResultState;

public class DiningBinding extends SimpleViewDataBinding {
    public final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final TextView toolbarDining;
    public final TextView descriptionView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView diningList;
    /**
     * Looked up with the same id as diningList, so both fields refer to the same RecyclerView.
     */
    public final RecyclerView recyclerView;
    protected DiningViewModel mViewModel;
    protected ResultState mState;

    public DiningBinding(View root) {
        super(null, root);
        this.appBar = root.findViewById(R.id.app_bar);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarDining = root.findViewById(R.id.toolbar_dining);
        this.descriptionView = root.findViewById(R.id.description_view);
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
        this.diningList = root.findViewById(R.id.dining_list);
        this.recyclerView = root.findViewById(R.id.dining_list);
    }

    public static DiningBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.dining_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static DiningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiningBinding bind(View view) {
        return new DiningBinding(view);
    }

    public void setViewModel(DiningViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public DiningViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A null state is allowed and counts as not loading when bindings run.
     */
    public void setState(ResultState state) {
        this.mState = state;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // instanceof is false for null, so before any setState call or after setState(null) the
        // spinner is stopped. A Loading state starts it, and any other ResultState stops it.
        swipeRefresh.setRefreshing(mState instanceof ResultState.Loading);
    }
}
