/*
 * Wraps the filters content layout and exposes its filters view. It can be inflated on its own, or
 * bound to an existing view when included in another layout, as the bottom sheet binding does.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.app.filters.FiltersView;
import com.branelor.juniata.R;

public class FiltersContentBinding extends SimpleViewDataBinding {
    @NonNull public final FiltersView filtersView;

    public FiltersContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.filtersView = root.findViewById(R.id.filters_view);
    }

    @NonNull
    public static FiltersContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A detached inflate followed by an optional addView keeps the binding pointed at the
        // inflated root rather than at the parent.
        View view = inflater.inflate(R.layout.filters_content, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static FiltersContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltersContentBinding bind(@NonNull View view) {
        return new FiltersContentBinding(null, view);
    }
}
