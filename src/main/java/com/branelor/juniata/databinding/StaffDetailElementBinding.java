/*
 * Shows one staff member's name and title from a detail view model. Setting the view model marks
 * the binding dirty and schedules a rebind, and executeBindings reads the model's current staff
 * member once. The member LiveData is not observed, so later changes to it appear only after
 * another setViewModel or invalidateAll.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;
import com.branelor.media.staff.ui.model.StaffMemberUI;
import details.StaffDetailViewModel;

public class StaffDetailElementBinding extends SimpleViewDataBinding {
    public final TextView name;
    public final TextView title;
    public final RecyclerView list;
    /**
     * Read only by executeBindings and getViewModel.
     */
    private StaffDetailViewModel mViewModel;

    public StaffDetailElementBinding(View root) {
        super(null, root);
        name = root.findViewById(R.id.name);
        title = root.findViewById(R.id.title);
        list = root.findViewById(R.id.list);
    }

    public static StaffDetailElementBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.staff_detail_element, parent, false);
        if (attach && parent != null) parent.addView(view);
        return bind(view);
    }

    public static StaffDetailElementBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StaffDetailElementBinding bind(View view) {
        return new StaffDetailElementBinding(view);
    }

    public void setViewModel(StaffDetailViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public StaffDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        // A null view model, or a member LiveData with no value yet, yields null and clears both
        // texts. The list view is never filled here.
        StaffMemberUI member = mViewModel != null ? mViewModel.getStaffMember().getValue() : null;
        name.setText(member != null ? member.getName() : null);
        title.setText(member != null ? member.getTitle() : null);
    }
}
