/*
 * Holds the views of the report-message screen: toolbar, reason label, a radio group of reasons, a
 * text input, a character counter and the report button. All are found once by id and nothing is
 * bound from data. The fragment reads the input and updates the counter itself.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import com.branelor.juniata.R;

public class FragmentReportMessageBinding extends SimpleViewDataBinding {
    @NonNull public final Toolbar toolbar;
    @NonNull public final TextView tvReportReason;
    @NonNull public final RadioGroup rgReasons;
    @NonNull public final EditText etReport;
    @NonNull public final EditText reasonInput;
    @NonNull public final TextView tvCharCounter;
    @NonNull public final Button btnReport;

    public FragmentReportMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.tvReportReason = root.findViewById(R.id.tvReportReason);
        this.rgReasons = root.findViewById(R.id.rgReasons);
        this.etReport = root.findViewById(R.id.etReport);
        // Looked up with the same id as etReport, so reasonInput and etReport are two names for
        // one EditText. Text read or set through either is shared.
        this.reasonInput = root.findViewById(R.id.etReport);
        this.tvCharCounter = root.findViewById(R.id.tvCharCounter);
        this.btnReport = root.findViewById(R.id.btnReport);
    }

    @NonNull
    public static FragmentReportMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is inflated detached and attached by hand only on request, so bind always
        // receives the screen's root.
        View view = inflater.inflate(R.layout.fragment_report_message, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static FragmentReportMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReportMessageBinding bind(@NonNull View view) {
        return new FragmentReportMessageBinding(null, view);
    }
}
