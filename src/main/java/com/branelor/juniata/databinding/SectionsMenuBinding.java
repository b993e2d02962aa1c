/*
 * Binds a sections menu view model to a list: it observes the model's sections LiveData and, on
 * each rebind, hands the current value to the list's adapter. It extends ViewDataBinding directly
 * and keeps its own pending flag. That flag is raised by setViewModel, invalidateAll and field
 * changes, and cleared when executeBindings starts.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import app.sections.SectionsMenuViewModel;
import com.branelor.juniata.R;
import sections.SectionsMenuAdapter;

public class SectionsMenuBinding extends ViewDataBinding {
    @NonNull public final ImageButton menuButton;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView recyclerView;
    @Nullable private SectionsMenuViewModel mViewModel;
    /**
     * Starts true, so a new binding reports pending work until its first executeBindings.
     */
    private boolean dirty = true;

    public SectionsMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        setRootTag(root);
        this.menuButton = root.findViewById(R.id.menu_button);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull
    public static SectionsMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.sections_menu_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static SectionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SectionsMenuBinding bind(@NonNull View view) {
        return new SectionsMenuBinding(null, view);
    }

    public void setViewModel(@Nullable SectionsMenuViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public SectionsMenuViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is treated as the view model: the value is cast to
        // SectionsMenuViewModel and true is returned.
        setViewModel((SectionsMenuViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the base class schedule a rebind whenever the observed sections
        // change.
        dirty = true;
        return true;
    }

    // The list shows the view model's sections (app:items in the layout).
    @Override
    protected void executeBindings() {
        dirty = false;
        SectionsMenuViewModel viewModel = mViewModel;
        // With no view model, passing null drops any earlier observation. Otherwise the sections
        // LiveData is observed in slot 0, and its changes reach onFieldChange once a lifecycle
        // owner is set on the binding.
        updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getSections());
        // The list is pushed only if the adapter is already a SectionsMenuAdapter. If the adapter
        // is installed after the binding runs, this pass is skipped.
        if (viewModel != null && recyclerView.getAdapter() instanceof SectionsMenuAdapter) {
            ((SectionsMenuAdapter) recyclerView.getAdapter()).submitList(viewModel.getSections().getValue());
        }
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
