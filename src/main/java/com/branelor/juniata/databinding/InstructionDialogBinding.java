/*
 * Holds typed references to the instruction dialog's title, message, cancel and confirm views,
 * found once when the binding is built. It binds no data itself, so callers set the texts and
 * click handlers on the public fields. The inflate overloads and bind all pass a null binding
 * component to the constructor.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.juniata.R;

public class InstructionDialogBinding extends SimpleViewDataBinding {
    @NonNull public final TextView instructionTitle;
    @NonNull public final TextView instructionMessage;
    @NonNull public final Button cancelButton;
    @NonNull public final Button confirmButton;

    public InstructionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.instructionTitle = root.findViewById(R.id.instruction_title);
        this.instructionMessage = root.findViewById(R.id.instruction_message);
        this.cancelButton = root.findViewById(R.id.cancel_button);
        this.confirmButton = root.findViewById(R.id.confirm_button);
        setRootTag(root);
    }

    @NonNull
    public static InstructionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is given to the inflater for layout params only. Adding happens on the next
        // line, and only when attachToRoot is true and the root is not null.
        View view = inflater.inflate(R.layout.instruction_dialog, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static InstructionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstructionDialogBinding bind(@NonNull View view) {
        return new InstructionDialogBinding(null, view);
    }
}
