/*
 * Wraps the student notes screen: the notes list, a loading indicator and an empty-state text. The
 * binding only finds these views; callers switch between the list, the loader and the empty text.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class FragmentStudentNotesBinding extends SimpleViewDataBinding {
    public final RecyclerView noteListRecyclerview;
    public final ProgressBar pbLoader;
    public final TextView empty;

    public FragmentStudentNotesBinding(View root) {
        super(null, root);
        this.noteListRecyclerview = root.findViewById(R.id.note_list_recyclerview);
        this.pbLoader = root.findViewById(R.id.pb_loader);
        this.empty = root.findViewById(R.id.empty);
    }

    public static FragmentStudentNotesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is inflated detached, so bind gets the layout root even when a parent is
        // passed. The parent only receives the view when attachToRoot is true.
        View view = inflater.inflate(R.layout.student_notes_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static FragmentStudentNotesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStudentNotesBinding bind(View view) {
        return new FragmentStudentNotesBinding(view);
    }
}
