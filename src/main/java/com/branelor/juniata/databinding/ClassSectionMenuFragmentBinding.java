/*
 * Wraps the class section menu layout, exposing its list and holding a ClassSectionMenuViewModel.
 * setViewModel stores the model, which may be null, and calls requestRebind, while getViewModel
 * returns whatever was last set. The class itself maps nothing from the model onto the list.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;
import sectionmenu.ClassSectionMenuViewModel;

public class ClassSectionMenuFragmentBinding extends SimpleViewDataBinding {
    @NonNull public final RecyclerView recyclerView;
    @Nullable protected ClassSectionMenuViewModel mViewModel;

    /**
     * Takes a binding component that is passed to the base class; bind always supplies null.
     */
    public ClassSectionMenuFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Looks up the camel-case recyclerView id, and the field is null if the root lacks it.
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @NonNull
    public static ClassSectionMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.class_section_menu_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static ClassSectionMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassSectionMenuFragmentBinding bind(@NonNull View view) {
        return new ClassSectionMenuFragmentBinding(null, view);
    }

    public void setViewModel(@Nullable ClassSectionMenuViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable
    public ClassSectionMenuViewModel getViewModel() {
        return mViewModel;
    }
}
