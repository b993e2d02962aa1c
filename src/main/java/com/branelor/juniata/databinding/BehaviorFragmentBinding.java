/*
 * Holds the tab strip and pager of the behavior screen, found by id, together with a view model
 * and a BehaviorFragment supplied by the caller. Both setters only store the reference and call
 * requestRebind. Nothing in this class reads either one back or binds it to a view, and neither
 * has a getter.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import behavior.ui.BehaviorViewModel;
import com.branelor.juniata.R;
import com.branelor.pbis.behavior.BehaviorFragment;
import com.google.android.material.tabs.TabLayout;

public class BehaviorFragmentBinding extends SimpleViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    protected BehaviorViewModel mViewModel;
    protected BehaviorFragment mFragment;

    public BehaviorFragmentBinding(View root) {
        super(null, root);
        this.tabLayout = root.findViewById(R.id.tab_layout);
        this.viewPager = root.findViewById(R.id.view_pager);
    }

    public static BehaviorFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.behavior_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static BehaviorFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BehaviorFragmentBinding bind(View view) {
        return new BehaviorFragmentBinding(view);
    }

    public void setViewModel(BehaviorViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    /**
     * Independent of setViewModel, so the two can be called in either order. Each call requests
     * its own rebind.
     */
    public void setFragment(BehaviorFragment fragment) {
        this.mFragment = fragment;
        requestRebind();
    }
}
