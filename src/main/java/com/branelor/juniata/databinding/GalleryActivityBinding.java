/*
 * Wraps the gallery screen: a pager, a close button and a grid list, found once by id from the
 * root. No data is bound, so the activity sets up both the pager and the grid.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.branelor.juniata.R;

public class GalleryActivityBinding extends SimpleViewDataBinding {
    public final ViewPager2 pager;
    public final ImageButton closeButton;
    public final RecyclerView grid;

    public GalleryActivityBinding(View root) {
        super(null, root);
        this.pager = root.findViewById(R.id.pager);
        this.closeButton = root.findViewById(R.id.close_button);
        this.grid = root.findViewById(R.id.grid);
    }

    public static GalleryActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Detached inflate keeps the returned binding on the gallery root. Adding it to a parent
        // is optional and needs a non-null parent.
        View view = inflater.inflate(R.layout.gallery_activity, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    public static GalleryActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleryActivityBinding bind(View view) {
        return new GalleryActivityBinding(view);
    }
}
