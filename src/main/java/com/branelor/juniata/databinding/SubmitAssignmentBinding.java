/*
 * Inflates the assignment submission screen and holds its add-files and submit buttons, title
 * text, expandable attachment list, close button and sender box, each found once by id. It binds
 * no variables. Callers fill the title, feed the attachment list and attach click handlers to the
 * buttons themselves.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.app.submit_assignment.SubmitSenderBox;
import com.branelor.attachments.expandable_attachment_list.ExpandableAttachmentList;
import com.branelor.juniata.R;

public class SubmitAssignmentBinding extends SimpleViewDataBinding {
    @NonNull public final Button addFilesButton;
    @NonNull public final TextView assignmentTitle;
    @NonNull public final ExpandableAttachmentList attachmentsView;
    @NonNull public final ImageButton closeButton;
    @NonNull public final Button submitButton;
    @NonNull public final SubmitSenderBox submitSenderBox;

    /**
     * Each lookup yields null if the layout lacks that id; the NonNull annotations are not
     * enforced at runtime.
     */
    public SubmitAssignmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.addFilesButton = root.findViewById(R.id.add_files_button);
        this.assignmentTitle = root.findViewById(R.id.assignment_title);
        this.attachmentsView = root.findViewById(R.id.attachments_view);
        this.closeButton = root.findViewById(R.id.close_button);
        this.submitButton = root.findViewById(R.id.submit_button);
        this.submitSenderBox = root.findViewById(R.id.submit_sender_box);
    }

    @NonNull
    public static SubmitAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.submit_assignment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static SubmitAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubmitAssignmentBinding bind(@NonNull View view) {
        return new SubmitAssignmentBinding(null, view);
    }
}
