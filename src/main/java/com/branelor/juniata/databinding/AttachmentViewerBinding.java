/*
 * Binds the attachment viewer layout to an AttachmentsViewModel and an optional WebViewClient.
 * Either setter stores its value and calls invalidateAll, which sets a dirty flag and asks the
 * base for a rebind; hasPendingBindings reports that flag. executeBindings clears the flag and
 * installs the client. It then takes the view model's current selected attachment and
 * previous/next flags and pushes them into the buttons, the toolbar and the web view.
 */
package com.branelor.juniata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import app.attachments.AttachmentsViewModel;
import com.branelor.attachments.provider.domain.Attachment;
import com.branelor.juniata.R;

/** Loads the view model's selected attachment in the web view, its name as the title. */
public class AttachmentViewerBinding extends SimpleViewDataBinding {
    @NonNull public final WebView webView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final Button previousButton;
    @NonNull public final Button nextButton;

    @Nullable private WebViewClient mWebViewClient;
    @Nullable private AttachmentsViewModel mViewModel;
    /**
     * Starts true, so a new binding reports pending work until its first executeBindings.
     */
    private boolean mDirty = true;

    public AttachmentViewerBinding(@NonNull View root) {
        super(null, root);
        webView = root.findViewById(R.id.web_view);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progress_bar);
        previousButton = root.findViewById(R.id.previous_button);
        nextButton = root.findViewById(R.id.next_button);
        setRootTag(root);
    }

    @NonNull
    public static AttachmentViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.attachment_viewer_fragment, parent, false);
        if (attachToParent && parent != null) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public static AttachmentViewerBinding bind(@NonNull View view) {
        return new AttachmentViewerBinding(view);
    }

    public void setWebViewClient(@Nullable WebViewClient webViewClient) {
        mWebViewClient = webViewClient;
        invalidateAll();
    }

    public void setViewModel(@Nullable AttachmentsViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        // Cleared before anything is read, so an invalidateAll made while this method runs marks
        // the binding dirty again.
        mDirty = false;
        // A null client leaves whatever client the web view already has in place.
        if (mWebViewClient != null) webView.setWebViewClient(mWebViewClient);
        // Values are read once through getValue, not observed. With no view model or no selected
        // attachment the method returns here, leaving the buttons, title and page as they were.
        Attachment attachment = mViewModel == null ? null : mViewModel.getSelectedAttachmentData().getValue();
        if (attachment == null) return;
        // hasPrevious: an earlier attachment exists; hasNext: a later one exists.
        previousButton.setVisibility(Boolean.TRUE.equals(mViewModel.getHasPrevious().getValue()) ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(Boolean.TRUE.equals(mViewModel.getHasNext().getValue()) ? View.VISIBLE : View.INVISIBLE);
        toolbar.setTitle(attachment.getName());
        String url = attachment.getUrl();
        // Comparing with the web view's current URL skips a reload when the page is already
        // showing, for example when only the previous/next flags changed. A null URL loads
        // nothing.
        if (url != null && !url.equals(webView.getUrl())) webView.loadUrl(url);
    }
}
