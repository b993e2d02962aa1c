/*
 * Exposes the classes menu layout's close button, its list and a text view named as a button, all
 * found by id from the root. It holds no model and has no binding logic, so callers attach
 * listeners and adapters to these fields.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class ClassesMenuFragmentBinding extends SimpleViewDataBinding {
    @NonNull public final ImageButton closeButton;
    @NonNull public final RecyclerView recyclerView;
    /**
     * Typed as TextView despite its name, so any click handling must be set on it by the caller.
     */
    @NonNull public final TextView wardButton;

    public ClassesMenuFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.closeButton = root.findViewById(R.id.close_button);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.wardButton = root.findViewById(R.id.ward_button);
    }

    @NonNull
    public static ClassesMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.classes_menu_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        // Goes through bind, so inflate and bind both produce an instance with a null binding
        // component.
        return bind(view);
    }

    @NonNull
    public static ClassesMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassesMenuFragmentBinding bind(@NonNull View view) {
        return new ClassesMenuFragmentBinding(null, view);
    }
}
