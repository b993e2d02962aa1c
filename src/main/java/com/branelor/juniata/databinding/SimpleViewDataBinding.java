package com.branelor.juniata.databinding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Common part of the hand-written bindings: variables set through their own setters, a pending flag for rebinds. */
public abstract class SimpleViewDataBinding extends ViewDataBinding {
    private boolean dirty = true;

    protected SimpleViewDataBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    /** localFieldCount: how many LiveData fields executeBindings registers (updateLiveDataRegistration). */
    protected SimpleViewDataBinding(@Nullable DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // A rebind that finds the root detached waits for it to attach, then looks the binding up by this tag.
        setRootTag(root);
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
