/*
 * setViewModel stores the view model and requests a rebind. executeBindings then registers the
 * model's threads LiveData and pushes its current value into the list adapter. Once registered,
 * each change to that LiveData reaches onFieldChange, whose true result asks for another binding
 * pass.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.juniata.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import messages.MessagesAdapter;
import messages.MessagesViewModel;

// Shows viewModel.threads in messagesList (observed LiveData, local field 0).
public class MessagesListBinding extends SimpleViewDataBinding {
    @NonNull public final RecyclerView messagesList;
    @NonNull public final FloatingActionButton actionButton;
    @Nullable protected MessagesViewModel mViewModel;

    public MessagesListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument reserves one observable slot, which executeBindings uses as slot 0.
        super(bindingComponent, root, 1);
        this.messagesList = root.findViewById(R.id.messagesList);
        this.actionButton = root.findViewById(R.id.actionButton);
    }

    @NonNull
    public static MessagesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.messages_list_fragment, root, false);
        if (attachToRoot && root != null) root.addView(view);
        return bind(view);
    }

    @NonNull
    public static MessagesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessagesListBinding bind(@NonNull View view) {
        return new MessagesListBinding(null, view);
    }

    public void setViewModel(@Nullable MessagesViewModel viewModel) {
        this.mViewModel = viewModel;
        requestRebind();
    }

    @Nullable
    public MessagesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the threads LiveData, exists, so any change there counts and anything else
        // is ignored.
        return localFieldId == 0;
    }

    @Override
    protected void executeBindings() {
        MessagesViewModel viewModel = mViewModel;
        // With no view model nothing is registered, and the list keeps whatever it last showed.
        if (viewModel == null) return;
        updateLiveDataRegistration(0, viewModel.getThreads());
        // Only a MessagesAdapter receives the list; with no adapter or another adapter type the
        // new value is dropped. getValue can be null before the LiveData first emits, so
        // submitList may receive null.
        if (messagesList.getAdapter() instanceof MessagesAdapter) {
            ((MessagesAdapter) messagesList.getAdapter()).submitList(viewModel.getThreads().getValue());
        }
    }
}
