/*
 * Wraps a single-choice row whose root is itself a CheckedTextView and fills that view from a
 * Choice model.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.juniata.R;
import model.Choice;

public class ChoiceItemBinding extends SimpleViewDataBinding {
    @NonNull public final CheckedTextView choiceText;

    public ChoiceItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The root must be a CheckedTextView, since any other view type fails this cast with
        // ClassCastException.
        this.choiceText = (CheckedTextView) root;
        setRootTag(root);
    }

    @NonNull
    public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.choice_item, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoiceItemBinding bind(@NonNull View view) {
        return new ChoiceItemBinding(null, view);
    }

    /**
     * Writes to the view at once rather than through a rebind: the title becomes the text and the
     * check mark follows isSelected. A null choice clears the text and unchecks the row, so no
     * value from an earlier choice remains.
     */
    public void setChoice(@Nullable Choice choice) {
        choiceText.setText(choice == null ? null : choice.getTitle());
        choiceText.setChecked(choice != null && choice.isSelected());
    }
}
