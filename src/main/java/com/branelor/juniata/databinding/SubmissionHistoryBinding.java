/*
 * Binds a layout whose root view is itself the submission history list, so the one field is the
 * root rather than a child found by id. No variables are bound.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class SubmissionHistoryBinding extends SimpleViewDataBinding {
    @NonNull public final RecyclerView recyclerView;

    public SubmissionHistoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The cast fails with a ClassCastException if the view passed to bind is not a
        // RecyclerView.
        this.recyclerView = (RecyclerView) root;
    }

    @NonNull
    public static SubmissionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates detached; the list is added to root only when attachToRoot is true and root is
        // non-null.
        View view = inflater.inflate(R.layout.submission_history, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static SubmissionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubmissionHistoryBinding bind(@NonNull View view) {
        return new SubmissionHistoryBinding(null, view);
    }
}
