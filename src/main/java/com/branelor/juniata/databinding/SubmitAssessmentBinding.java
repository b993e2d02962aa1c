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

public class SubmitAssessmentBinding extends SimpleViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final RecyclerView recyclerView;
    @Nullable protected String mArgs;
    @Nullable protected SubmitAssessmentViewModel mViewModel;

    public SubmitAssessmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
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
    protected void executeBindings() {
        toolbar.setTitle(mArgs);
    }
}
