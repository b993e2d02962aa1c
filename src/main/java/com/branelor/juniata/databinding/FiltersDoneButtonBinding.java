/*
 * Wraps the done-button layout for the filters dialog: the root itself is the container, and the
 * button is looked up inside it. A view model can be stored and read back, but no binding pass
 * uses it.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.ViewModel;
import com.branelor.juniata.R;
import com.google.android.material.button.MaterialButton;

public class FiltersDoneButtonBinding extends SimpleViewDataBinding {
    @NonNull public final FrameLayout container;
    @NonNull public final MaterialButton doneButton;

    public FiltersDoneButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The cast requires the layout root to be a FrameLayout; any other root type throws
        // ClassCastException when binding.
        this.container = (FrameLayout) root;
        this.doneButton = root.findViewById(R.id.done_button);
        setRootTag(root);
    }

    @NonNull
    public static FiltersDoneButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.filters_dialog_done_button, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static FiltersDoneButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltersDoneButtonBinding bind(@NonNull View view) {
        return new FiltersDoneButtonBinding(null, view);
    }

    @Nullable private ViewModel mViewModel;

    public void setViewModel(@Nullable ViewModel viewModel) {
        // Only stores the value; unlike the setters in the other bindings here, it does not
        // invalidate the binding.
        mViewModel = viewModel;
    }

    @Nullable
    public ViewModel getViewModel() {
        return mViewModel;
    }
}
