/*
 * Binds one staff row from a member, its list position and a staff view model. Each setter stores
 * its value and calls invalidateAll. The rebind writes the member's name and title and wires a row
 * click that opens that member through the view model.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.staff.StaffViewModel;
import com.branelor.juniata.R;
import com.branelor.media.staff.ui.model.StaffMemberUI;

public class StaffListItemBinding extends SimpleViewDataBinding {
    public final TextView name;
    public final TextView title;
    /**
     * Boxed so it may be null, in which case executeBindings treats the position as 0.
     */
    private Integer mPosition;
    private StaffMemberUI mMember;
    private StaffViewModel mViewModel;

    public StaffListItemBinding(View root) {
        super(null, root);
        name = root.findViewById(R.id.name);
        title = root.findViewById(R.id.title);
    }

    public static StaffListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.staff_list_item, parent, false);
        if (attach && parent != null) parent.addView(view);
        return bind(view);
    }

    public static StaffListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StaffListItemBinding bind(View view) {
        return new StaffListItemBinding(view);
    }

    public void setPosition(Integer position) {
        mPosition = position;
        invalidateAll();
    }

    public Integer getPosition() {
        return mPosition;
    }

    public void setMember(StaffMemberUI member) {
        mMember = member;
        invalidateAll();
    }

    public StaffMemberUI getMember() {
        return mMember;
    }

    public void setViewModel(StaffViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public StaffViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        StaffMemberUI member = mMember;
        StaffViewModel vm = mViewModel;
        // Values are copied to locals so the click lambda keeps the ones captured at bind time.
        // With member m at position 3, a click calls openStaffMember(m, 3) even if the setters
        // change later.
        int position = mPosition != null ? mPosition : 0;
        name.setText(member != null ? member.getName() : null);
        title.setText(member != null ? member.getTitle() : null);
        // No listener is set unless both member and view model are present; a null member only
        // clears the two texts.
        if (member != null && vm != null) {
            getRoot().setOnClickListener(v -> vm.openStaffMember(member, position));
        }
    }
}
