/*
 * Wraps the expandable attachment list layout and exposes its list and the text for extra
 * attachments. It has no variables and no binding pass, so callers fill both views.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.branelor.juniata.R;

public class ExpandableAttachmentListBinding extends SimpleViewDataBinding {
    @NonNull public final RecyclerView attachmentsList;
    @NonNull public final TextView moreAttachmentsText;

    public ExpandableAttachmentListBinding(@NonNull View root) {
        super(null, root);
        attachmentsList = root.findViewById(R.id.attachments_list);
        moreAttachmentsText = root.findViewById(R.id.more_attachments_text);
        // Tags the root through the base class once the child lookups are done.
        setRootTag(root);
    }

    @NonNull
    public static ExpandableAttachmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A detached inflate returns the layout root itself, which the binding needs. Attaching to
        // the parent is a separate, optional step.
        View view = inflater.inflate(R.layout.expandable_attachment_list, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ExpandableAttachmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableAttachmentListBinding bind(@NonNull View view) {
        return new ExpandableAttachmentListBinding(view);
    }
}
