/*
 * Binds the collapsible question box: a header, a content area shown or hidden by an expanded
 * flag, a question text field and a live character counter. setExpanded drives visibility through
 * executeBindings. bindDefaults fills the counter and keeps it in step with each edit, so call it
 * once after inflating to show the count before the user types.
 */
package com.branelor.juniata.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.juniata.R;

public class HaveQuestionViewBinding extends SimpleViewDataBinding {
    @NonNull public final TextView characterCount;
    @NonNull public final EditText etQuestionText;
    @NonNull public final ImageView expandIcon;
    @NonNull public final LinearLayout header;
    @NonNull public final LinearLayout questionContent;
    @NonNull public final Button sendButton;

    public HaveQuestionViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.characterCount = root.findViewById(R.id.character_count);
        this.etQuestionText = root.findViewById(R.id.et_question_text);
        this.expandIcon = root.findViewById(R.id.expand_icon);
        this.header = root.findViewById(R.id.header);
        this.questionContent = root.findViewById(R.id.question_content);
        this.sendButton = root.findViewById(R.id.send_button);
        setRootTag(root);
    }

    @NonNull
    public static HaveQuestionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.have_question_view, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static HaveQuestionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HaveQuestionViewBinding bind(@NonNull View view) {
        return new HaveQuestionViewBinding(null, view);
    }

    /**
     * Read only by executeBindings. It defaults to false, so a binding pass that runs before
     * setExpanded hides the content area.
     */
    private boolean mExpanded;

    public void setExpanded(boolean expanded) {
        // executeBindings is called directly rather than scheduled, so the visibility change
        // applies within this call.
        mExpanded = expanded;
        executeBindings();
    }

    public void bindDefaults() {
        // Shows the count for any text already in the field before the watcher exists; for
        // example, a 12-character draft shows 12 at once.
        showCount(etQuestionText.length());
        // Each call adds another watcher, so calling this twice makes every edit update the
        // counter twice.
        etQuestionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount(s.length());
            }
        });
    }

    public void bindState() {
        executePendingBindings();
    }

    private void showCount(int length) {
        // The counter resource gets the current length and the fixed limit 500 as its two format
        // arguments; for example, after 37 characters are typed it gets (37, 500).
        characterCount.setText(getRoot().getResources().getString(R.string.have_question_counter, length, 500));
    }

    @Override
    protected void executeBindings() {
        questionContent.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
    }
}
