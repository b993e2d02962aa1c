/*
 * Binds the unable-to-save layout and exposes its exit and cancel buttons, which the constructor
 * looks up once from the root view. Both inflate overloads inflate the layout and pass it to bind,
 * which builds the binding with no binding component.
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

public class UnableToSaveBinding extends SimpleViewDataBinding {
    @NonNull public final Button exitButton;
    @NonNull public final Button cancelButton;

    public UnableToSaveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.exitButton = root.findViewById(R.id.exitButton);
        this.cancelButton = root.findViewById(R.id.cancelButton);
    }

    @NonNull
    public static UnableToSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false gives the view root's layout parameters without
        // adding it. Attaching happens on the next line, and a null root leaves the view detached
        // whatever the flag says.
        View view = inflater.inflate(R.layout.unable_to_save, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static UnableToSaveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UnableToSaveBinding bind(@NonNull View view) {
        return new UnableToSaveBinding(null, view);
    }
}
