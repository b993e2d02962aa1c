/*
 * Wraps a single-line URI EditText in a vertical layout and tracks an error flag beside it.
 * setError keeps the flag, the field's activated state and its error marker in step, and getText
 * and addTextChangedListener pass straight through to the inner field.
 */
package com.branelor.attachments;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The link sheets' URL field, with an error flag. */
public class LinkInputView extends LinearLayout {

    private final EditText input;
    private boolean error;

    public LinkInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_URI);
        input.setHint(com.branelor.juniata.R.string.insert_link_hint);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Editable getText() {
        return input.getText();
    }

    public boolean getError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
        // The activated state lets state-based drawables on the field reflect the error.
        input.setActivated(error);
        // A one-space message raises the field's error marker without readable text, and null
        // clears it.
        input.setError(error ? " " : null);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }
}
