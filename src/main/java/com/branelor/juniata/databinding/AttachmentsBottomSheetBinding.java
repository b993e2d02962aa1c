/*
 * Gives typed access to the views of the attachments bottom sheet layout: a title, a progress bar,
 * the attachment list, six source options and three buttons, each found by id once in the
 * constructor. It holds no data and has no binding logic of its own, so callers set content and
 * listeners on the public fields. Instances come from inflate, which inflates the layout and can
 * add it to a parent, or from bind, which wraps a view that is already inflated.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.branelor.juniata.R;

public class AttachmentsBottomSheetBinding extends SimpleViewDataBinding {
    @NonNull public final TextView title;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final RecyclerView attachmentsList;
    @NonNull public final TextView cameraOption;
    @NonNull public final TextView galleryOption;
    @NonNull public final TextView fileOption;
    @NonNull public final TextView linkOption;
    @NonNull public final TextView driveOption;
    @NonNull public final TextView videoOption;
    @NonNull public final Button fileButton;
    @NonNull public final Button addButton;
    @NonNull public final Button actionButton;

    /**
     * Any id missing from the given root leaves its field null, for example if bind is handed a
     * view from another layout.
     */
    public AttachmentsBottomSheetBinding(@NonNull View root) {
        super(null, root);
        title = root.findViewById(R.id.title);
        progressBar = root.findViewById(R.id.progress_bar);
        attachmentsList = root.findViewById(R.id.attachments_list);
        cameraOption = root.findViewById(R.id.camera_option);
        galleryOption = root.findViewById(R.id.gallery_option);
        fileOption = root.findViewById(R.id.file_option);
        linkOption = root.findViewById(R.id.link_option);
        driveOption = root.findViewById(R.id.drive_option);
        videoOption = root.findViewById(R.id.video_option);
        fileButton = root.findViewById(R.id.file_button);
        addButton = root.findViewById(R.id.add_button);
        actionButton = root.findViewById(R.id.action_button);
        setRootTag(root);
    }

    @NonNull
    public static AttachmentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; the addView on the next
        // line attaches the view, and only when attachToParent is true and a parent exists.
        View view = inflater.inflate(R.layout.attachments_bottom_sheet, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static AttachmentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns an unattached view built without a parent, so its root's layout attributes give
        // it no layout parameters until a container adds it with its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttachmentsBottomSheetBinding bind(@NonNull View view) {
        return new AttachmentsBottomSheetBinding(view);
    }
}
