/*
 * Binds one thumbnail in the image editor strip from an edit result and a view model. Either
 * setter marks the binding dirty. executeBindings then works out the selected look and a click
 * handler that reports this image back to the view model.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.util.ImageEditViewModel;
import app.util.ImageEditorResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.branelor.juniata.R;

public class ImageItemBinding extends SimpleViewDataBinding {
    @NonNull public final ImageView imageView;
    @Nullable private ImageEditorResult mImageEdit;
    @Nullable private ImageEditViewModel mViewModel;
    private boolean mDirty = true;

    public ImageItemBinding(@NonNull View root) {
        super(null, root);
        imageView = root.findViewById(R.id.image_view);
        setRootTag(root);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View view) {
        return new ImageItemBinding(view);
    }

    public void setImageEdit(@Nullable ImageEditorResult imageEdit) {
        mImageEdit = imageEdit;
        invalidateAll();
    }

    public void setViewModel(@Nullable ImageEditViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        final ImageEditorResult image = mImageEdit;
        final ImageEditViewModel viewModel = mViewModel;
        // A missing result counts as unselected, so it is shown dimmed.
        boolean selected = image != null && image.isSelected();
        getRoot().setSelected(selected);
        // Selected thumbnails are fully opaque and others drop to 0.6; for example, the chosen
        // image shows at alpha 1 beside the others at 0.6.
        imageView.setAlpha(selected ? 1f : 0.6f);
        // The lambda captures the result and view model current at this pass, and a later setter
        // replaces it on the next rebind. With no view model the listener is removed.
        getRoot().setOnClickListener(viewModel == null ? null : v -> viewModel.selectImage(image));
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
