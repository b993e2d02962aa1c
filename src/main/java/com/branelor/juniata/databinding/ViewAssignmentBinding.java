/*
 * Binds the view-assignment layout and holds its recycler view and submit button as fields filled
 * once in the constructor. The one-argument inflate delegates with a null root and no attaching.
 * Both paths end in bind, which wraps an inflated view without a binding component.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class ViewAssignmentBinding extends SimpleViewDataBinding {
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Button submitButton;

    public ViewAssignmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.submitButton = root.findViewById(R.id.submit_button);
    }

    @NonNull
    public static ViewAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.view_assignment, root, false);
        // The view is added by hand, so one path serves both attached and detached results. With
        // attachToRoot true and a non-null root, the returned binding's root is already a child of
        // root.
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static ViewAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAssignmentBinding bind(@NonNull View view) {
        return new ViewAssignmentBinding(null, view);
    }
}
