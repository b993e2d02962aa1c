/*
 * Inflates the ralra_via_fragment layout and holds its toolbar, points text, progress bar and
 * list, each found once by id in the constructor. It binds no variables, so callers set text,
 * visibility and adapters on these fields themselves.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class RalraViaFragmentBinding extends SimpleViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvPoints;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView recyclerView;

    /**
     * The component argument is passed up unchanged; bind always supplies null for it.
     */
    public RalraViaFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvPoints = root.findViewById(R.id.tvPoints);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @NonNull
    public static RalraViaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.ralra_via_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static RalraViaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RalraViaFragmentBinding bind(@NonNull View view) {
        return new RalraViaFragmentBinding(null, view);
    }
}
