/*
 * Inflates the schools menu screen and exposes its close button, school list, subscribe button and
 * subscribe hint, each resolved by id when the binding is built. Nothing is bound from data;
 * callers attach listeners, adapters and text to these fields directly.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class SchoolsMenuFragmentBinding extends SimpleViewDataBinding {
    @NonNull public final ImageButton closeButton;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Button subscribeButton;
    @NonNull public final TextView subscribeHint;

    /**
     * Views are looked up once, and a layout without one of these ids leaves that field null
     * despite its annotation.
     */
    public SchoolsMenuFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.closeButton = root.findViewById(R.id.close_button);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.subscribeButton = root.findViewById(R.id.subscribe_button);
        this.subscribeHint = root.findViewById(R.id.subscribe_hint);
    }

    @NonNull
    public static SchoolsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.schools_menu_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static SchoolsMenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchoolsMenuFragmentBinding bind(@NonNull View view) {
        return new SchoolsMenuFragmentBinding(null, view);
    }
}
