/*
 * Binds the combined feed layout's empty-state text, list and toolbar by id. It holds no data, so
 * the owner decides when the empty view or the list is shown and sets up the toolbar.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class CombinedFeedFragmentBinding extends SimpleViewDataBinding {
    @NonNull public final TextView emptyView;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final Toolbar toolbar;

    public CombinedFeedFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.emptyView = root.findViewById(R.id.empty_view);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    @NonNull
    public static CombinedFeedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.combined_feed_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static CombinedFeedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the view gets no container layout parameters and comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CombinedFeedFragmentBinding bind(@NonNull View view) {
        // Always constructed with a null binding component.
        return new CombinedFeedFragmentBinding(null, view);
    }
}
