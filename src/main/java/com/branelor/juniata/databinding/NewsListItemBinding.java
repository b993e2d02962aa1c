/*
 * Inflates one news list row and keeps its date, image and title views for an adapter to fill. The
 * binding carries no variables, so each row's content is set directly on these fields.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.branelor.juniata.R;

public class NewsListItemBinding extends SimpleViewDataBinding {
    @NonNull public final TextView newsDate;
    @NonNull public final ImageView newsImage;
    @NonNull public final TextView newsTitle;

    /**
     * Each lookup returns null if the layout lacks that id; the NonNull annotations are not
     * checked here.
     */
    public NewsListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.newsDate = root.findViewById(R.id.news_date);
        this.newsImage = root.findViewById(R.id.news_image);
        this.newsTitle = root.findViewById(R.id.news_title);
    }

    @NonNull
    public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.news_list_item, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static NewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Wraps a view already inflated from this layout; each call creates a new binding object and
     * repeats the id lookups.
     */
    @NonNull
    public static NewsListItemBinding bind(@NonNull View view) {
        return new NewsListItemBinding(null, view);
    }
}
