/*
 * Shows the details of a document item, either a folder or a file, with a progress bar driven by a
 * DocumentDetailsViewModel. setVm and setFile store their values and call requestRebind, and
 * hasPendingBindings returns true unconditionally. executeBindings reads the view model's current
 * file info and view state once, then decides for a file whether to show that info or the item
 * that was set. There is no inflate method here, so callers use bind on a view that is already
 * inflated.
 */
package com.branelor.juniata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import app.documents.DocumentDetailsViewModel;
import com.branelor.core_ui.ViewState;
import com.branelor.juniata.R;
import com.branelor.materials.documents.ui.models.DocumentUI;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;
import com.branelor.materials.documents.ui.models.DocumentsFolderUI;

public class DocumentDetailsBinding extends SimpleViewDataBinding {
    public final Toolbar toolbar;
    public final TextView titleField;
    public final TextView tvFileSize;
    public final TextView sizeValue;
    public final ProgressBar progressBar;
    private DocumentDetailsViewModel mVm;
    private DocumentUI mFile;

    public DocumentDetailsBinding(View root) {
        super(null, root);
        toolbar = root.findViewById(R.id.toolbar);
        titleField = root.findViewById(R.id.title_field);
        tvFileSize = root.findViewById(R.id.tv_file_size);
        sizeValue = root.findViewById(R.id.size_value);
        progressBar = root.findViewById(R.id.progress_bar);
    }

    public static DocumentDetailsBinding bind(View view) {
        return new DocumentDetailsBinding(view);
    }

    public void setVm(DocumentDetailsViewModel vm) {
        mVm = vm;
        requestRebind();
    }

    public DocumentDetailsViewModel getVm() {
        return mVm;
    }

    public void setFile(DocumentUI file) {
        mFile = file;
        requestRebind();
    }

    public DocumentUI getFile() {
        return mFile;
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no dirty flag to clear, so pending work is reported on every query.
        return true;
    }

    @Override
    protected void executeBindings() {
        DocumentUI file = mFile;
        DocumentDetailsViewModel vm = mVm;
        DocumentsFileUI info = vm != null ? vm.getFileInfo().getValue() : null;
        // A folder shows its name and uses its document count as the size; a folder holding 3
        // documents shows 3. A null item or any other DocumentUI type leaves both text views
        // unchanged.
        if (file instanceof DocumentsFolderUI) {
            titleField.setText(((DocumentsFolderUI) file).getFolderName());
            sizeValue.setText(String.valueOf(((DocumentsFolderUI) file).getDocuments().size()));
        } else if (file instanceof DocumentsFileUI) {
            // Uses the view model's info only when its id equals the set file's id. For example, a
            // set file with id 7 and info for id 7 shows the info's name and size, while info for
            // id 9, or no info at all, falls back to the set file.
            DocumentsFileUI shown = info != null && info.getId() == file.getId() ? info : (DocumentsFileUI) file;
            titleField.setText(shown.getName());
            sizeValue.setText(shown.getSize());
        }
        ViewState state = vm != null ? vm.getViewState().getValue() : null;
        // The bar is visible only while the view state reports loading. No view model or no state
        // hides it with GONE, which also removes its space.
        progressBar.setVisibility(state != null && state.isLoading() ? View.VISIBLE : View.GONE);
    }
}
