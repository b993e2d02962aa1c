/*
 * Holds the views of a forms list screen, looked up once from the root: the toolbar, a folder-up
 * image, the tabs, the documents list and the empty-state text. It has no variables and no binding
 * pass, so callers update every view.
 */
package com.branelor.juniata.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;
import com.google.android.material.tabs.TabLayout;

public class FormsBinding extends SimpleViewDataBinding {
    public final Toolbar toolbar;
    public final ImageView folderUp;
    public final TabLayout tabLayout;
    public final RecyclerView documentsList;
    public final TextView emptyView;

    public FormsBinding(View root) {
        super(null, root);
        toolbar = root.findViewById(R.id.toolbar);
        folderUp = root.findViewById(R.id.folder_up);
        tabLayout = root.findViewById(R.id.tab_layout);
        documentsList = root.findViewById(R.id.documents_list);
        emptyView = root.findViewById(R.id.empty_view);
    }

    public static FormsBinding bind(View view) {
        return new FormsBinding(view);
    }
}
