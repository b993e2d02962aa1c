package com.branelor.juniata.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Common part of the hand-written bindings: no observable fields, variables set through their own setters. */
public abstract class SimpleViewDataBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected SimpleViewDataBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected void requestRebind() {
        dirty = true;
        super.requestRebind();
    }

    @Override
    public void executePendingBindings() {
        super.executePendingBindings();
        dirty = false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
