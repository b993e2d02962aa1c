/*
 * Wraps the calendar layout and exposes only its ViewPager, found by id. inflate creates the
 * layout and can attach it, and bind wraps a view that already exists.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import com.branelor.juniata.R;

public class CalendarViewBinding extends SimpleViewDataBinding {
    public final ViewPager pager;

    public CalendarViewBinding(View root) {
        super(null, root);
        // Null if the given root has no view with this id, for example a root from another layout.
        this.pager = root.findViewById(R.id.pager);
    }

    public static CalendarViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.calendar_view, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static CalendarViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CalendarViewBinding bind(View view) {
        return new CalendarViewBinding(view);
    }
}
