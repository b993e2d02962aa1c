/*
 * Holds the message thread screen's views: the toolbar, a recipient search field with its results
 * list, the message list and the sender box. Each view is found once by id in the constructor and
 * nothing is bound from data, so callers wire adapters and listeners on the public fields. The
 * inflate overloads and bind all end in the constructor.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;
import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox;

public class MessagesThreadBinding extends SimpleViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final EditText etRecipientSearch;
    @NonNull public final RecyclerView recipientsList;
    @NonNull public final RecyclerView messagesList;
    @NonNull public final SenderCenterBox senderBox;

    public MessagesThreadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.etRecipientSearch = root.findViewById(R.id.etRecipientSearch);
        this.recipientsList = root.findViewById(R.id.recipientsList);
        this.messagesList = root.findViewById(R.id.messagesList);
        this.senderBox = root.findViewById(R.id.senderBox);
    }

    @NonNull
    public static MessagesThreadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater takes root for layout params only. Attaching is done on the next line and
        // is skipped when root is null, even with attachToRoot true.
        View view = inflater.inflate(R.layout.messages_thread_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static MessagesThreadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessagesThreadBinding bind(@NonNull View view) {
        return new MessagesThreadBinding(null, view);
    }
}
