/*
 * Inflates the notifications screen and ties a list state to its swipe-to-refresh spinner. Setting
 * the state stores it and schedules a rebind, and the rebind derives the spinner from the state's
 * status. The recycler view is left for callers to configure.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.paging.ListState;
import com.branelor.juniata.R;
import common.ResultState;

public class NotificationsFragmentBinding extends SimpleViewDataBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    /**
     * Null until setState is called; only executeBindings and getState read it.
     */
    protected ListState mState;

    public NotificationsFragmentBinding(View root) {
        super(null, root);
        this.swipeRefresh = root.findViewById(R.id.swipe_refresh);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static NotificationsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.notifications_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static NotificationsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationsFragmentBinding bind(View view) {
        return new NotificationsFragmentBinding(view);
    }

    public void setState(ListState state) {
        this.mState = state;
        requestRebind();
    }

    public ListState getState() {
        return mState;
    }

    @Override
    protected void executeBindings() {
        // The spinner shows only while the status is a ResultState.Loading. A null state, or a
        // status of any other type, turns refreshing off.
        swipeRefresh.setRefreshing(mState != null && mState.getStatus() instanceof ResultState.Loading);
    }
}
