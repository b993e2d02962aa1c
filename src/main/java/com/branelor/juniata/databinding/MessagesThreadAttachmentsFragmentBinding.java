/*
 * Holds the thread attachments screen's toolbar and list, found once by id in the constructor. No
 * data is bound here, so callers set the adapter and toolbar through the public fields. Both
 * inflate overloads and bind build it with a null binding component.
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

public class MessagesThreadAttachmentsFragmentBinding extends SimpleViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final RecyclerView recyclerView;

    public MessagesThreadAttachmentsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @NonNull
    public static MessagesThreadAttachmentsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Root is passed for layout params with attach false. The next line adds the view itself,
        // only when attachToRoot is true and root exists.
        View view = inflater.inflate(R.layout.messages_thread_attachments_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static MessagesThreadAttachmentsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessagesThreadAttachmentsFragmentBinding bind(@NonNull View view) {
        return new MessagesThreadAttachmentsFragmentBinding(null, view);
    }
}
