/*
 * Holds the views of the student overview screen: an outer container, the avatar, the selected
 * student's name and the points text. It also holds a rewards section with its list, empty text
 * and loader. All are plain lookups by id, so callers fill them from their own data.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;

public class FragmentStudentOverviewBinding extends SimpleViewDataBinding {
    public final ViewGroup rootContainer;
    public final ImageView ivAvatar;
    public final TextView tvSelectedStudentName;
    public final TextView tvNumPoints;
    public final ViewGroup rewardsContainer;
    public final RecyclerView rewardsListRecyclerview;
    public final TextView empty;
    public final ProgressBar pbLoader;

    public FragmentStudentOverviewBinding(View root) {
        super(null, root);
        this.rootContainer = root.findViewById(R.id.root_container);
        this.ivAvatar = root.findViewById(R.id.iv_avatar);
        this.tvSelectedStudentName = root.findViewById(R.id.tv_selected_student_name);
        this.tvNumPoints = root.findViewById(R.id.tv_num_points);
        this.rewardsContainer = root.findViewById(R.id.rewards_container);
        this.rewardsListRecyclerview = root.findViewById(R.id.rewards_list_recyclerview);
        this.empty = root.findViewById(R.id.empty);
        this.pbLoader = root.findViewById(R.id.pb_loader);
    }

    public static FragmentStudentOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The layout is inflated without attaching, so bind wraps the overview root. It is added
        // to root only if attachToRoot is set and root is non-null.
        View view = inflater.inflate(R.layout.student_overview_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static FragmentStudentOverviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStudentOverviewBinding bind(View view) {
        return new FragmentStudentOverviewBinding(view);
    }
}
