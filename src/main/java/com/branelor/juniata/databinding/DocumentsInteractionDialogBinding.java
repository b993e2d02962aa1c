/*
 * Backs an action dialog for a document. It holds the title view and each action row, and its
 * binding pass shows the file's name. It shows the open-form row only for files in the forms
 * group. The other rows are only exposed as fields, so their visibility and click handling are
 * left to the caller.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.branelor.juniata.R;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;

public class DocumentsInteractionDialogBinding extends SimpleViewDataBinding {
    public final TextView fileName;
    public final View rowDownload;
    public final View rowRemove;
    public final View rowFavorite;
    public final View rowUnfavorite;
    public final View rowDetails;
    public final View rowCopyLink;
    public final View rowShare;
    public final View rowOpenForm;
    private DocumentsFileUI mFile;

    public DocumentsInteractionDialogBinding(View root) {
        super(null, root);
        fileName = root.findViewById(R.id.file_name);
        rowDownload = root.findViewById(R.id.row_download);
        rowRemove = root.findViewById(R.id.row_remove);
        rowFavorite = root.findViewById(R.id.row_favorite);
        rowUnfavorite = root.findViewById(R.id.row_unfavorite);
        rowDetails = root.findViewById(R.id.row_details);
        rowCopyLink = root.findViewById(R.id.row_copy_link);
        rowShare = root.findViewById(R.id.row_share);
        rowOpenForm = root.findViewById(R.id.row_open_form);
    }

    public static DocumentsInteractionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates detached, then adds the view to the parent only when asked and a parent exists.
        // The binding therefore always wraps the dialog's own root.
        View view = inflater.inflate(R.layout.documents_interaction_dialog, parent, false);
        if (attach && parent != null) parent.addView(view);
        return bind(view);
    }

    /**
     * This overload has no parent and no attaching, which suits a dialog's content view.
     */
    public static DocumentsInteractionDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocumentsInteractionDialogBinding bind(View view) {
        return new DocumentsInteractionDialogBinding(view);
    }

    public void setFile(DocumentsFileUI file) {
        mFile = file;
        invalidateAll();
    }

    public DocumentsFileUI getFile() {
        return mFile;
    }

    @Override
    protected void executeBindings() {
        DocumentsFileUI file = mFile;
        // An empty name falls back to the folder name, so a folder entry still gets a title; a
        // null file clears the text.
        fileName.setText(file == null ? null : (file.getName().isEmpty() ? file.getFolderName() : file.getName()));
        // Putting the constant first lets equals accept a null mime group. For example, group
        // "forms" gives VISIBLE, while any other value, or no file, gives GONE.
        rowOpenForm.setVisibility(file != null && "forms".equals(file.getMimeGroup()) ? View.VISIBLE : View.GONE);
    }
}
