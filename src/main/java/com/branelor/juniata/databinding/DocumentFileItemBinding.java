/*
 * Binds one row of the documents list to a DocumentsFileUI and a DocumentsListViewModel. Each
 * setter stores its value and calls invalidateAll. executeBindings then sets the icon, the name
 * and the size text, hands link visibility to a helper, and wires two click listeners that call
 * the view model. This class keeps no dirty flag, so reporting pending work is left to the base
 * class.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.documents.ActionDocumentsFragmentToDocumentPreviewFragment;
import app.documents.DocumentFileViewsKt;
import app.documents.DocumentsListViewModel;
import com.branelor.juniata.R;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.google.android.material.textview.MaterialTextView;

public class DocumentFileItemBinding extends SimpleViewDataBinding {
    public final ImageView icon;
    public final TextView name;
    public final MaterialTextView details;
    public final ImageView more;
    private DocumentsFileUI mFile;
    private DocumentsListViewModel mViewModel;

    public DocumentFileItemBinding(View root) {
        super(null, root);
        icon = root.findViewById(R.id.icon);
        name = root.findViewById(R.id.name);
        details = root.findViewById(R.id.details);
        more = root.findViewById(R.id.more);
    }

    public static DocumentFileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.documents_file_item, parent, false);
        if (attach && parent != null) parent.addView(view);
        return bind(view);
    }

    public static DocumentFileItemBinding bind(View view) {
        return new DocumentFileItemBinding(view);
    }

    public void setFile(DocumentsFileUI file) {
        mFile = file;
        invalidateAll();
    }

    public DocumentsFileUI getFile() {
        return mFile;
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
        DocumentsFileUI file = mFile;
        DocumentsListViewModel vm = mViewModel;
        // The DocumentFileViewsKt helpers get the file even when it is null, while the name and
        // size texts are cleared for null.
        DocumentFileViewsKt.bindIcon(icon, file);
        name.setText(file != null ? file.getName() : null);
        details.setText(file != null ? file.getSize() : null);
        // Runs after setText on details, so the helper acts on the view once it already has the
        // new size text.
        DocumentFileViewsKt.bindLinkVisibility(details, file);
        // Listeners are only set when both the file and the view model exist; otherwise any
        // listeners from an earlier bind stay on the root and the more button.
        if (file != null && vm != null) {
            // Tapping the row asks the view model to navigate to the preview with this file, and
            // the more button asks it to open the file. Both lambdas capture the locals file and
            // vm, so they keep this bind's values even if the setters are called again later.
            getRoot().setOnClickListener(v -> vm.navigate(new ActionDocumentsFragmentToDocumentPreviewFragment(file)));
            more.setOnClickListener(v -> vm.openFile(file));
        }
    }
}
