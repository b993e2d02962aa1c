/*
 * Holds the classwork list screen's tab strip, post count text and list, plus a
 * ClassworkListViewModel. The view model is only stored and announced through requestRebind. No
 * field of this class is filled from it, so the tabs, the count and the list contents are set by
 * whoever uses the binding. inflate creates the layout and can attach it, and bind wraps one
 * already inflated.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.classwork.ClassworkListViewModel;
import com.branelor.juniata.R;
import com.google.android.material.tabs.TabLayout;

public class ClassworkListFragmentBinding extends SimpleViewDataBinding {
    @NonNull public final TabLayout tabLayout;
    /**
     * A plain TextView, and nothing in this class writes a count into it.
     */
    @NonNull public final TextView postCountText;
    @NonNull public final RecyclerView recyclerView;
    @Nullable protected ClassworkListViewModel mViewModel;

    public ClassworkListFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.postCountText = root.findViewById(R.id.postCountText);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @NonNull
    public static ClassworkListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.classwork_list_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static ClassworkListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassworkListFragmentBinding bind(@NonNull View view) {
        return new ClassworkListFragmentBinding(null, view);
    }

    public void setViewModel(@Nullable ClassworkListViewModel viewModel) {
        this.mViewModel = viewModel;
        // Runs on every call, even when the same model or null is set again, so each call requests
        // a rebind.
        requestRebind();
    }

    @Nullable
    public ClassworkListViewModel getViewModel() {
        // Returns the last value set, or null before any setViewModel call.
        return mViewModel;
    }
}
