/*
 * Binds one folder row. It looks up the icon, name and overflow views once and holds a folder and
 * a list view model. On each binding pass it writes the folder name, shows or hides the overflow
 * view, and wires click handlers to the view model. Each setter stores its value and invalidates
 * the binding, so executeBindings reads both fields together.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.documents.DocumentsListViewModel;
import com.branelor.juniata.R;
import com.branelor.materials.documents.ui.models.DocumentsFolderUI;

public class DocumentFolderItemBinding extends SimpleViewDataBinding {
    public final ImageView icon;
    public final TextView name;
    public final ImageView more;
    private DocumentsFolderUI mFolder;
    private DocumentsListViewModel mViewModel;

    public DocumentFolderItemBinding(View root) {
        super(null, root);
        icon = root.findViewById(R.id.icon);
        name = root.findViewById(R.id.name);
        more = root.findViewById(R.id.more);
    }

    public static DocumentFolderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflating with attach false and adding the view by hand lets the parent supply layout
        // params. The returned binding then wraps the row itself rather than the parent.
        View view = inflater.inflate(R.layout.documents_folder_item, parent, false);
        if (attach && parent != null) parent.addView(view);
        return bind(view);
    }

    public static DocumentFolderItemBinding bind(View view) {
        return new DocumentFolderItemBinding(view);
    }

    public void setFolder(DocumentsFolderUI folder) {
        mFolder = folder;
        invalidateAll();
    }

    public DocumentsFolderUI getFolder() {
        return mFolder;
    }

    public void setViewModel(DocumentsListViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public DocumentsListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        DocumentsFolderUI folder = mFolder;
        DocumentsListViewModel vm = mViewModel;
        name.setText(folder != null ? folder.getFolderName() : null);
        // A parent-folder entry hides the overflow view; a null folder leaves it visible.
        more.setVisibility(folder != null && folder.isParentFolder() ? View.GONE : View.VISIBLE);
        // Handlers are set only when both the folder and the view model are present. The lambdas
        // capture these local copies, not the fields.
        if (folder != null && vm != null) {
            getRoot().setOnClickListener(v -> vm.openFolder(folder));
            more.setOnClickListener(v -> vm.openFile(folder));
        }
    }
}
