/*
 * Binds one document attachment row: a card with a file icon, a name, a timestamp, an options
 * button and four plain views named for start and end positions. setAttachment stores the
 * attachment and calls invalidateAll, which sets a dirty flag and requests a rebind, and
 * hasPendingBindings reports that flag. executeBindings clears the flag and fills only the icon
 * and the name from the stored attachment. The timestamp, the options button and the four position
 * views are left to other code.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import app.attachments.AttachmentIcons;
import com.branelor.attachments.provider.domain.Attachment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.branelor.juniata.R;

public class DocumentAttachmentItemBinding extends SimpleViewDataBinding {
    @NonNull public final CardView card;
    @NonNull public final LinearLayout documentContainer;
    @NonNull public final ImageView documentIcon;
    @NonNull public final TextView documentName;
    @NonNull public final TextView timestamp;
    @NonNull public final ImageButton bOptions;
    @NonNull public final View indicatorStart;
    @NonNull public final View indicatorEnd;
    @NonNull public final View contentStart;
    @NonNull public final View contentEnd;
    @Nullable private Attachment mAttachment;
    /**
     * True from construction, so a new row counts as pending until its first executeBindings.
     */
    private boolean mDirty = true;

    public DocumentAttachmentItemBinding(@NonNull View root) {
        super(null, root);
        card = root.findViewById(R.id.card);
        documentContainer = root.findViewById(R.id.document_container);
        documentIcon = root.findViewById(R.id.document_icon);
        documentName = root.findViewById(R.id.document_name);
        timestamp = root.findViewById(R.id.timestamp);
        bOptions = root.findViewById(R.id.b_options);
        indicatorStart = root.findViewById(R.id.indicator_start);
        indicatorEnd = root.findViewById(R.id.indicator_end);
        contentStart = root.findViewById(R.id.content_start);
        contentEnd = root.findViewById(R.id.content_end);
        setRootTag(root);
    }

    @NonNull
    public static DocumentAttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.message_document_attachment_list_item, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static DocumentAttachmentItemBinding bind(@NonNull View view) {
        return new DocumentAttachmentItemBinding(view);
    }

    /**
     * Null is accepted and clears the row's name on the next bind.
     */
    public void setAttachment(@Nullable Attachment attachment) {
        mAttachment = attachment;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared before the attachment is read, so an invalidateAll made during this bind sets it
        // again.
        mDirty = false;
        // The attachment, null included, is handed to bindFileIcon as it is; the icon shown is up
        // to that helper.
        AttachmentIcons.bindFileIcon(documentIcon, mAttachment);
        // A null attachment clears the name text instead of keeping a name from an earlier bind.
        documentName.setText(mAttachment == null ? null : mAttachment.getName());
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
