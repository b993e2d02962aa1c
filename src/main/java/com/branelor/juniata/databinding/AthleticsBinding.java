/*
 * Holds typed references to the views of the athletics fragment layout, each found once by id from
 * a root view, plus an AthleticsViewModel set by the caller. Callers get an instance from inflate,
 * which inflates the layout and can add it to a parent, or from bind on a view that is already
 * inflated; both paths end in the constructor. setViewModel stores the model and calls
 * requestRebind on the base class, but this class maps nothing from the model onto its views.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.athletics.ui.AthleticsViewModel;
import com.branelor.calendar.ui.CalendarView;
import com.branelor.juniata.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class AthleticsBinding extends SimpleViewDataBinding {
    public final ViewGroup toolbar;
    public final Toolbar toolbarView;
    public final TextView filterText;
    public final BottomNavigationView navMenu;
    public final ImageView leftArrow;
    public final ImageView rightArrow;
    public final ViewPager pager;
    public final CalendarView recyclerViewEvents;
    public final RecyclerView rvAthletics;
    protected AthleticsViewModel mViewModel;

    /**
     * Each lookup searches the root's subtree by id, and a field stays null if the root holds no
     * view with that id. The base class gets no binding component.
     */
    public AthleticsBinding(View root) {
        super(null, root);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarView = root.findViewById(R.id.toolbar_view);
        this.filterText = root.findViewById(R.id.filter_text);
        this.navMenu = root.findViewById(R.id.nav_menu);
        this.leftArrow = root.findViewById(R.id.left_arrow);
        this.rightArrow = root.findViewById(R.id.right_arrow);
        this.pager = root.findViewById(R.id.pager);
        this.recyclerViewEvents = root.findViewById(R.id.recycler_view_events);
        this.rvAthletics = root.findViewById(R.id.rv_athletics);
    }

    public static AthleticsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing false here means a non-null root only supplies layout parameters; the view is
        // added by hand on the next line, and when attachToRoot is true but root is null the view
        // comes back unattached.
        View view = inflater.inflate(R.layout.athletics_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static AthleticsBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout root's own layout attributes are not turned into layout
        // parameters, so whoever adds the view later must supply them.
        return inflate(inflater, null, false);
    }

    public static AthleticsBinding bind(View view) {
        return new AthleticsBinding(view);
    }

    public void setViewModel(AthleticsViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    public AthleticsViewModel getViewModel() {
        return mViewModel;
    }
}
