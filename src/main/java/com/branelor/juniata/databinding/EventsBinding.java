/*
 * Holds the views of the events screen, looked up once from the inflated root, plus a calendar
 * events view model. No binding pass is defined here, so the view model is only stored. The caller
 * drives the views itself through the public fields.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.events.CalendarEventsViewModel;
import com.branelor.calendar.ui.CalendarView;
import com.branelor.juniata.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class EventsBinding extends SimpleViewDataBinding {
    public final ViewGroup container;
    public final Toolbar toolbar;
    public final Toolbar toolbarView;
    public final BottomNavigationView navigationView;
    public final ViewPager pager;
    public final CalendarView calendar;
    public final RecyclerView rvEventsList;
    protected CalendarEventsViewModel mViewModel;

    public EventsBinding(View root) {
        super(null, root);
        this.container = root.findViewById(R.id.container);
        this.toolbar = root.findViewById(R.id.toolbar);
        // Resolved from the same id as toolbar, so both fields refer to the same view.
        this.toolbarView = root.findViewById(R.id.toolbar);
        this.navigationView = root.findViewById(R.id.navigation_view);
        this.pager = root.findViewById(R.id.pager);
        this.calendar = root.findViewById(R.id.calendar);
        this.rvEventsList = root.findViewById(R.id.rv_events_list);
    }

    public static EventsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The view is inflated without attaching, then added by hand only when attachToRoot is
        // true and root is non-null.
        View view = inflater.inflate(R.layout.events_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static EventsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EventsBinding bind(View view) {
        return new EventsBinding(view);
    }

    public void setViewModel(CalendarEventsViewModel viewModel) {
        this.mViewModel = viewModel;
        // Requests a rebind directly instead of calling invalidateAll. Nothing in this class
        // copies mViewModel into the views.
        requestRebind();
    }

    public CalendarEventsViewModel getViewModel() {
        return mViewModel;
    }
}
