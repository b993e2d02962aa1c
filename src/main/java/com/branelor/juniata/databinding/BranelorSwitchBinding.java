/*
 * Binds the custom switch layout, whose root view is the track and which holds a thumb and off and
 * on labels. The children are found by id, while the track field is the root itself cast to
 * ConstraintLayout. bind always passes a null binding component.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.branelor.juniata.R;

public class BranelorSwitchBinding extends SimpleViewDataBinding {
    @NonNull public final ConstraintLayout track;
    @NonNull public final View thumb;
    @NonNull public final TextView offLabel;
    @NonNull public final TextView onLabel;

    public BranelorSwitchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The cast throws ClassCastException if the root is not a ConstraintLayout, so bind must
        // only get views whose root has that type, such as ones inflated from this layout.
        this.track = (ConstraintLayout) root;
        this.thumb = root.findViewById(R.id.thumb);
        this.offLabel = root.findViewById(R.id.off_label);
        this.onLabel = root.findViewById(R.id.on_label);
        setRootTag(root);
    }

    @NonNull
    public static BranelorSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.branelor_switch, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static BranelorSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BranelorSwitchBinding bind(@NonNull View view) {
        // Always passes a null binding component; only the public constructor can supply one.
        return new BranelorSwitchBinding(null, view);
    }
}
