/*
 * Wraps the behavior activity log layout and exposes its loading indicator, content container,
 * empty-state text, list header and list as fields found by id. It has no data or binding logic,
 * so the code that owns it shows and hides these views. Use inflate to create the layout and
 * optionally attach it, or bind on a view already inflated from it.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class BehaviorActivityLogFragmentBinding extends SimpleViewDataBinding {
    public final ProgressBar loading;
    public final ViewGroup content;
    public final TextView emptyView;
    public final View listHeader;
    public final RecyclerView recyclerView;

    public BehaviorActivityLogFragmentBinding(View root) {
        super(null, root);
        this.loading = root.findViewById(R.id.loading);
        this.content = root.findViewById(R.id.content);
        this.emptyView = root.findViewById(R.id.empty_view);
        // Typed as a plain View, so a view of any class under this id can be assigned.
        this.listHeader = root.findViewById(R.id.list_header);
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static BehaviorActivityLogFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.behavior_activity_log_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static BehaviorActivityLogFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BehaviorActivityLogFragmentBinding bind(View view) {
        return new BehaviorActivityLogFragmentBinding(view);
    }
}
