/*
 * Binds a layout whose root is itself the list, so the binding just wraps that root as a
 * RecyclerView.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class FormsV2ListFragmentBinding extends SimpleViewDataBinding {
    public final RecyclerView recyclerView;

    public FormsV2ListFragmentBinding(View root) {
        super(null, root);
        // The cast requires the inflated root to be a RecyclerView; another root type throws
        // ClassCastException.
        this.recyclerView = (RecyclerView) root;
    }

    public static FormsV2ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflated detached so the list, not the parent, is passed to bind.
        View view = inflater.inflate(R.layout.forms_v2_list_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static FormsV2ListFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormsV2ListFragmentBinding bind(View view) {
        return new FormsV2ListFragmentBinding(view);
    }
}
