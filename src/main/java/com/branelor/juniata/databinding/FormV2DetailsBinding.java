/*
 * Binds a form's detail screen. It looks up the toolbar, texts, lists and submit button, and on
 * each pass copies the held form's name and description into the views. The lists, privacy text
 * and submit button are not touched here.
 */
package com.branelor.juniata.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;
import com.branelor.media.forms_v2.provider.domain.models.FormV2;

public class FormV2DetailsBinding extends SimpleViewDataBinding {
    public final Toolbar toolbar;
    public final TextView formName;
    public final TextView formDescription;
    public final RecyclerView questionsList;
    public final TextView privacyPolicy;
    public final RecyclerView formAttachments;
    public final View submitButton;
    private FormV2 mForm;

    public FormV2DetailsBinding(View root) {
        super(null, root);
        toolbar = root.findViewById(R.id.toolbar);
        formName = root.findViewById(R.id.form_name);
        formDescription = root.findViewById(R.id.form_description);
        questionsList = root.findViewById(R.id.questions_list);
        privacyPolicy = root.findViewById(R.id.privacy_policy);
        formAttachments = root.findViewById(R.id.form_attachments);
        submitButton = root.findViewById(R.id.submit_button);
    }

    public static FormV2DetailsBinding bind(View view) {
        return new FormV2DetailsBinding(view);
    }

    /**
     * Storing and then invalidating means the views change on the next binding pass, not inside
     * this call.
     */
    public void setForm(FormV2 form) {
        mForm = form;
        invalidateAll();
    }

    public FormV2 getForm() {
        return mForm;
    }

    @Override
    protected void executeBindings() {
        FormV2 form = mForm;
        // The name goes to both the toolbar title and the name text. A null form clears all three
        // views.
        toolbar.setTitle(form != null ? form.getName() : null);
        formName.setText(form != null ? form.getName() : null);
        formDescription.setText(form != null ? form.getDescription() : null);
    }
}
