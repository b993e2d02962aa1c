/*
 * Wraps the bottom sheet for removing a message flag and exposes its single button. There is no
 * data binding, so the caller attaches the click handling.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.juniata.R;

public class FragmentRemoveMessageFlagBottomSheetDialogBinding extends SimpleViewDataBinding {
    @NonNull public final Button btnRemoveFlag;

    public FragmentRemoveMessageFlagBottomSheetDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.btnRemoveFlag = root.findViewById(R.id.btnRemoveFlag);
    }

    @NonNull
    public static FragmentRemoveMessageFlagBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflated detached so the returned binding wraps the sheet's own root. Attaching to a
        // parent happens only when requested and a parent is supplied.
        View view = inflater.inflate(R.layout.fragment_remove_message_flag_bottom_sheet_dialog, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentRemoveMessageFlagBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRemoveMessageFlagBottomSheetDialogBinding bind(@NonNull View view) {
        return new FragmentRemoveMessageFlagBottomSheetDialogBinding(null, view);
    }
}
