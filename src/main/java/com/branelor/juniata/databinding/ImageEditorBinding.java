/*
 * Wraps the image editor screen: a toolbar, a crop view, a strip of images, and the crop, delete
 * and done buttons, each looked up once in the constructor. It carries no bound data, so callers
 * wire behaviour onto the public fields. Both inflate overloads and bind create it through the
 * constructor.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.theartofdev.edmodo.cropper.CropImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.branelor.juniata.R;

public class ImageEditorBinding extends SimpleViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final CropImageView cropImageView;
    @NonNull public final RecyclerView rvImages;
    @NonNull public final Button buttonCrop;
    @NonNull public final ImageButton deleteButton;
    @NonNull public final Button doneButton;

    public ImageEditorBinding(@NonNull View root) {
        super(null, root);
        toolbar = root.findViewById(R.id.toolbar);
        cropImageView = root.findViewById(R.id.crop_image_view);
        rvImages = root.findViewById(R.id.rv_images);
        buttonCrop = root.findViewById(R.id.button_crop);
        deleteButton = root.findViewById(R.id.delete_button);
        doneButton = root.findViewById(R.id.done_button);
        setRootTag(root);
    }

    @NonNull
    public static ImageEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. The view joins the parent on the next line
        // when attachToParent is true and a parent was given; otherwise it is returned detached.
        View view = inflater.inflate(R.layout.image_editor_activity, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static ImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageEditorBinding bind(@NonNull View view) {
        return new ImageEditorBinding(view);
    }
}
