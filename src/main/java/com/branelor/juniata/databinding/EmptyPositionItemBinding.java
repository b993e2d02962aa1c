/*
 * Makes a placeholder item clickable for a given position. Setting the position or the view model
 * marks the binding dirty. The binding pass then installs a click listener that writes the
 * position into the view model's selected position.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import app.util.ImageEditViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.branelor.juniata.R;

public class EmptyPositionItemBinding extends SimpleViewDataBinding {
    private int mPosition;
    @Nullable private ImageEditViewModel mViewModel;
    /**
     * Starts true so the binding reports pending work before its first pass; invalidateAll sets it
     * and executeBindings clears it.
     */
    private boolean mDirty = true;

    public EmptyPositionItemBinding(@NonNull View root) {
        super(null, root);
        setRootTag(root);
    }

    @NonNull
    public static EmptyPositionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.empty_position_item, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static EmptyPositionItemBinding bind(@NonNull View view) {
        return new EmptyPositionItemBinding(view);
    }

    public void setPosition(int position) {
        mPosition = position;
        invalidateAll();
    }

    public void setViewModel(@Nullable ImageEditViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        final int position = mPosition;
        final ImageEditViewModel viewModel = mViewModel;
        // The position is captured at bind time, so a click reports the position from the last
        // pass. With no view model, the listener is set to null.
        getRoot().setOnClickListener(viewModel == null ? null : v -> viewModel.getSelectedPosition().setValue(position));
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
