/*
 * Binds one school row: setSchool writes the school's name into the text view and installs a click
 * handler on the row, and setViewModel supplies the receiver of that click. The handler reads both
 * fields only when the click happens, so the two setters may be called in either order.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.ui.schoolsmenu.SchoolsMenuViewModel;
import com.branelor.juniata.R;
import organization.models.SchoolUi;

public class SchoolsMenuItemBinding extends SimpleViewDataBinding {
    @NonNull public final TextView schoolName;

    public SchoolsMenuItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.schoolName = root.findViewById(R.id.school_name);
        setRootTag(root);
    }

    @NonNull
    public static SchoolsMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.schools_menu_item, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static SchoolsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchoolsMenuItemBinding bind(@NonNull View view) {
        return new SchoolsMenuItemBinding(null, view);
    }

    @Nullable private SchoolUi mSchool;
    @Nullable private SchoolsMenuViewModel mViewModel;

    public void setSchool(@Nullable SchoolUi school) {
        mSchool = school;
        // A null school clears the text instead of failing.
        schoolName.setText(school == null ? null : school.getName());
        getRoot().setOnClickListener(v -> {
            // Clicks do nothing until both a view model and a school are set. After that, the most
            // recently set school is reported: after setSchool(a) then setSchool(b), a click
            // selects b.
            if (mViewModel != null && mSchool != null) mViewModel.onSchoolSelected(mSchool);
        });
    }

    public void setViewModel(@Nullable SchoolsMenuViewModel viewModel) {
        mViewModel = viewModel;
    }
}
