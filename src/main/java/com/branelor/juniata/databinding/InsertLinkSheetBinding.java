/*
 * Wraps the insert-link sheet layout with typed references to its link input and confirm button.
 * The inflate overloads and bind all reach the constructor, which looks each view up once.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import com.branelor.attachments.LinkInputView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.branelor.juniata.R;

public class InsertLinkSheetBinding extends SimpleViewDataBinding {
    @NonNull public final LinkInputView linkInput;
    @NonNull public final Button confirmButton;

    public InsertLinkSheetBinding(@NonNull View root) {
        super(null, root);
        linkInput = root.findViewById(R.id.link_input);
        confirmButton = root.findViewById(R.id.confirm_button);
        setRootTag(root);
    }

    @NonNull
    public static InsertLinkSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still takes layout params from the parent. Adding the view
        // waits for the next line, which skips the add when the parent is null.
        View view = inflater.inflate(R.layout.insert_link_sheet, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static InsertLinkSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InsertLinkSheetBinding bind(@NonNull View view) {
        return new InsertLinkSheetBinding(view);
    }
}
