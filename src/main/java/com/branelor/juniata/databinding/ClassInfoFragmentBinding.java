/*
 * Gives typed access to the class info screen's name text, info text and progress bar, each found
 * by id. It carries no data, and it offers only the three-argument inflate and bind.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.branelor.juniata.R;

public class ClassInfoFragmentBinding extends SimpleViewDataBinding {
    @NonNull public final TextView tvClassName;
    @NonNull public final TextView tvClassInfo;
    @NonNull public final ProgressBar progressBar;

    public ClassInfoFragmentBinding(@NonNull View root) {
        super(null, root);
        this.tvClassName = root.findViewById(R.id.tvClassName);
        this.tvClassInfo = root.findViewById(R.id.tvClassInfo);
        // Uses camel-case ids, like tvClassName above; a root without these ids leaves the fields
        // null.
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    @NonNull
    public static ClassInfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true with a null root does not fail; it returns the view
        // unattached.
        View view = inflater.inflate(R.layout.class_info_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static ClassInfoFragmentBinding bind(@NonNull View view) {
        return new ClassInfoFragmentBinding(view);
    }
}
