/*
 * Wraps an already inflated staff screen, holding its toolbar, list container, list and empty
 * view, and stores a staff view model. There is no inflate method, so callers inflate the layout
 * themselves and pass the root to bind.
 */
package com.branelor.juniata.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.staff.StaffViewModel;
import com.branelor.juniata.R;

public class StaffFragmentBinding extends SimpleViewDataBinding {
    public final Toolbar toolbar;
    public final FrameLayout staffList;
    public final RecyclerView list;
    public final TextView emptyView;
    private StaffViewModel mViewModel;

    public StaffFragmentBinding(View root) {
        super(null, root);
        toolbar = root.findViewById(R.id.toolbar);
        staffList = root.findViewById(R.id.staff_list);
        list = root.findViewById(R.id.list);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public static StaffFragmentBinding bind(View view) {
        return new StaffFragmentBinding(view);
    }

    public void setViewModel(StaffViewModel viewModel) {
        // Only stores the reference: no rebind is requested and the views do not change.
        mViewModel = viewModel;
    }

    public StaffViewModel getViewModel() {
        return mViewModel;
    }
}
