/*
 * Binds the assessment submission screen: a string argument becomes the toolbar title and a view
 * model drives the submit button. Both setters store their value and request a rebind.
 * executeBindings writes the title, then registers the view model's answered-state LiveData so its
 * changes trigger further rebinds.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;
import rooms.assessments.submit.SubmitAssessmentViewModel;

// The submit button is enabled while viewModel.allAnswered is true (observed LiveData, local field 0).
public class SubmitAssessmentBinding extends SimpleViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final View submitButton;
    @Nullable protected String mArgs;
    @Nullable protected SubmitAssessmentViewModel mViewModel;

    public SubmitAssessmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.submitButton = root.findViewById(R.id.submitButton);
    }

    @NonNull
    public static SubmitAssessmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.submit_assessment_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static SubmitAssessmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubmitAssessmentBinding bind(@NonNull View view) {
        return new SubmitAssessmentBinding(null, view);
    }

    public void setArgs(@Nullable String args) {
        this.mArgs = args;
        requestRebind();
    }

    @Nullable
    public String getArgs() {
        return mArgs;
    }

    public void setViewModel(@Nullable SubmitAssessmentViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable
    public SubmitAssessmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true, which schedules a rebind, only for slot 0; any other id is ignored.
        return localFieldId == 0;
    }

    @Override
    protected void executeBindings() {
        // The title is set first, so it updates even when no view model is present; a null
        // argument clears it.
        toolbar.setTitle(mArgs);
        SubmitAssessmentViewModel viewModel = mViewModel;
        // Without a view model, the button keeps whatever enabled state and listener an earlier
        // bind left.
        if (viewModel == null) return;
        updateLiveDataRegistration(0, viewModel.getAllAnswered());
        // Boolean.TRUE.equals treats a missing value as false: null or false disables the button,
        // and only true enables it.
        submitButton.setEnabled(Boolean.TRUE.equals(viewModel.getAllAnswered().getValue()));
        // The listener is replaced on each rebind and captures the view model read at that moment.
        submitButton.setOnClickListener(v -> viewModel.onSubmitAnswersClicked());
    }
}
