/*
 * Binding for a layout with no referenced child views: it only inflates the layout, wraps its root
 * and tags that root through setRootTag.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.juniata.R;

public class EmptyBinding extends SimpleViewDataBinding {

    public EmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated detached, so the root view and not the parent is what the binding wraps. It is
        // added to the parent only when attachToRoot is true and a parent is given.
        View view = inflater.inflate(R.layout.empty_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static EmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyBinding bind(@NonNull View view) {
        return new EmptyBinding(null, view);
    }
}
