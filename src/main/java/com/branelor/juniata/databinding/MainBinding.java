/*
 * Holds the main screen's views: the bottom navigation, the menu container, the title and welcome
 * texts, and the rooms and manager buttons, with the root itself typed as the content layout. Each
 * view is found once by id in the constructor, and nothing is bound from data. The inflate
 * overloads and bind build it through the constructor.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.branelor.juniata.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainBinding extends SimpleViewDataBinding {
    @NonNull public final BottomNavigationView bottomNavigation;
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final Button managerButton;
    @NonNull public final FrameLayout menuContainer;
    @NonNull public final Button roomsButton;
    @NonNull public final TextView titleView;
    @NonNull public final TextView welcomeBack;

    public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.bottomNavigation = root.findViewById(R.id.bottom_navigation);
        // The root view is the content layout, so the inflated layout's root has to be a
        // ConstraintLayout or this cast throws ClassCastException.
        this.contentLayout = (ConstraintLayout) root;
        this.managerButton = root.findViewById(R.id.manager_button);
        this.menuContainer = root.findViewById(R.id.menu_container);
        this.roomsButton = root.findViewById(R.id.rooms_button);
        this.titleView = root.findViewById(R.id.title_view);
        this.welcomeBack = root.findViewById(R.id.welcome_back);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root supplies layout params only. The next line adds the view when attachToRoot is
        // true and root is not null.
        View view = inflater.inflate(R.layout.main, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding bind(@NonNull View view) {
        return new MainBinding(null, view);
    }
}
