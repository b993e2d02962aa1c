/*
 * Inflates the streams screen and exposes its tab bar, post count text, progress bar and stream
 * list, each found by id at construction. It also holds a streams view model. Setting the model
 * stores the reference and requests a rebind, but executeBindings is the inherited one, which
 * writes nothing to these views, so the binding never applies the view model to them itself.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import app.rooms.streams.StreamsViewModel;
import com.branelor.juniata.R;
import com.google.android.material.tabs.TabLayout;

public class StreamsBinding extends SimpleViewDataBinding {
    @NonNull public final TabLayout tabLayout;
    @NonNull public final TextView postCountText;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView streamsList;
    /**
     * Null until setViewModel is called; protected, so subclasses can read it directly.
     */
    @Nullable protected StreamsViewModel mViewModel;

    public StreamsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.postCountText = root.findViewById(R.id.postCountText);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.streamsList = root.findViewById(R.id.streamsList);
    }

    @NonNull
    public static StreamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.streams_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static StreamsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StreamsBinding bind(@NonNull View view) {
        return new StreamsBinding(null, view);
    }

    public void setViewModel(@Nullable StreamsViewModel viewModel) {
        this.mViewModel = viewModel;
        // Marks the binding pending; the rebind that follows clears the flag again.
        requestRebind();
    }

    @Nullable
    public StreamsViewModel getViewModel() {
        return mViewModel;
    }
}
