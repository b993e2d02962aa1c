/*
 * Binds one image attachment row. setAttachment stores the item and marks the row dirty, and
 * executeBindings then draws the file icon and name from it. The dirty flag backs
 * hasPendingBindings, so the row reports pending work from creation until its first binding pass.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.attachments.AttachmentIcons;
import com.branelor.attachments.provider.domain.Attachment;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.branelor.juniata.R;

public class ImageAttachmentItemBinding extends SimpleViewDataBinding {
    @NonNull public final ConstraintLayout container;
    @NonNull public final ImageView ivAttachment;
    @NonNull public final TextView attachmentDetails;
    /**
     * executeBindings sets only ivAttachment and attachmentDetails; timestamp and bOptions keep
     * whatever the layout or caller gives them.
     */
    @NonNull public final TextView timestamp;
    @NonNull public final ImageButton bOptions;
    @Nullable private Attachment mAttachment;
    /**
     * Starts true because nothing has been bound yet when the view is created.
     */
    private boolean mDirty = true;

    public ImageAttachmentItemBinding(@NonNull View root) {
        super(null, root);
        container = root.findViewById(R.id.container);
        ivAttachment = root.findViewById(R.id.iv_attachment);
        attachmentDetails = root.findViewById(R.id.attachment_details);
        timestamp = root.findViewById(R.id.timestamp);
        bOptions = root.findViewById(R.id.b_options);
        setRootTag(root);
    }

    @NonNull
    public static ImageAttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.message_image_attachment_list_item, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ImageAttachmentItemBinding bind(@NonNull View view) {
        return new ImageAttachmentItemBinding(view);
    }

    public void setAttachment(@Nullable Attachment attachment) {
        mAttachment = attachment;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared first; a later setAttachment sets it again through invalidateAll.
        mDirty = false;
        AttachmentIcons.bindFileIcon(ivAttachment, mAttachment);
        // A null attachment sets null text, which clears any name left from an earlier binding.
        attachmentDetails.setText(mAttachment == null ? null : mAttachment.getName());
    }

    @Override
    public void invalidateAll() {
        // Marks the row dirty before requesting the rebind, so hasPendingBindings already reports
        // true when the request is made.
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }
}
