/*
 * Binds one checkbox row of a multiple-selection form question. setItem and setViewModel store
 * their values and invalidate the binding, and executeBindings copies only the item's label into
 * the text view. The checkbox's checked state is not written here, so it is left to callers.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.forms2.FormV2DetailsViewModel;
import com.branelor.juniata.R;
import questions.ElementChoiceUI;

public class MultipleSelectionItemBinding extends SimpleViewDataBinding {
    public final LinearLayout itemContainer;
    public final CheckBox option;
    public final TextView label;
    private ElementChoiceUI mItem;
    private FormV2DetailsViewModel mViewModel;

    public MultipleSelectionItemBinding(View root) {
        super(null, root);
        // The inflated root has to be a LinearLayout; any other root throws ClassCastException at
        // this cast.
        itemContainer = (LinearLayout) root;
        option = root.findViewById(R.id.option);
        label = root.findViewById(R.id.label);
    }

    public static MultipleSelectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.multiple_selection_item, parent, false);
        if (attach && parent != null) parent.addView(view);
        return bind(view);
    }

    public static MultipleSelectionItemBinding bind(View view) {
        return new MultipleSelectionItemBinding(view);
    }

    public void setItem(ElementChoiceUI item) {
        mItem = item;
        invalidateAll();
    }

    public ElementChoiceUI getItem() {
        return mItem;
    }

    public void setViewModel(FormV2DetailsViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public FormV2DetailsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        // With a null item the label is cleared rather than left from an earlier item.
        label.setText(mItem != null ? mItem.getLabel() : null);
    }
}
