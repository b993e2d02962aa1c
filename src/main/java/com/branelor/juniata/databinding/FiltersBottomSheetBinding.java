/*
 * Binds the filters bottom sheet. It exposes the clear button and builds a nested binding for the
 * included filters content, so callers reach the filters view through filtersContent.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.juniata.R;

public class FiltersBottomSheetBinding extends SimpleViewDataBinding {
    @NonNull public final Button clearButton;
    @NonNull public final FiltersContentBinding filtersContent;

    public FiltersBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.clearButton = root.findViewById(R.id.clear_button);
        // The included view must be present under filters_content. It is handed to
        // FiltersContentBinding.bind, which wraps it without inflating anything new.
        this.filtersContent = FiltersContentBinding.bind(root.findViewById(R.id.filters_content));
    }

    @NonNull
    public static FiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the whole sheet, including its included content, before the nested binding is
        // built in the constructor.
        View view = inflater.inflate(R.layout.filters_bottom_sheet, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static FiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltersBottomSheetBinding bind(@NonNull View view) {
        return new FiltersBottomSheetBinding(null, view);
    }
}
