/*
 * Holds the thread members screen's toolbar and member list, both found once by id when the
 * binding is built. It binds no data, and the inflate overloads and bind all pass a null binding
 * component to the constructor.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class MembersFragmentBinding extends SimpleViewDataBinding {
    @NonNull public final RecyclerView rvMembers;
    @NonNull public final Toolbar toolbar;

    public MembersFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.rvMembers = root.findViewById(R.id.rvMembers);
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    @NonNull
    public static MembersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater uses root only for layout params. The view joins root on the next line, and
        // never when root is null.
        View view = inflater.inflate(R.layout.messages_thread_members_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static MembersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MembersFragmentBinding bind(@NonNull View view) {
        return new MembersFragmentBinding(null, view);
    }
}
