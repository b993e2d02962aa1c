/*
 * Shows a single file in a web view; setting a client or a file invalidates the binding. Each pass
 * installs the client, titles the toolbar with the file name, and loads the file URL unless it is
 * the one already loaded.
 */
package com.branelor.juniata.databinding;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import com.branelor.juniata.R;
import com.branelor.materials.documents.ui.models.DocumentsFileUI;

public class DocumentPreviewBinding extends SimpleViewDataBinding {
    public final Toolbar toolbar;
    public final View progressBar;
    public final WebView webView;
    private WebViewClient mClient;
    private DocumentsFileUI mFile;

    public DocumentPreviewBinding(View root) {
        super(null, root);
        toolbar = root.findViewById(R.id.toolbar);
        progressBar = root.findViewById(R.id.progress_bar);
        webView = root.findViewById(R.id.web_view);
    }

    public static DocumentPreviewBinding bind(View view) {
        return new DocumentPreviewBinding(view);
    }

    public void setClient(WebViewClient client) {
        mClient = client;
        invalidateAll();
    }

    public WebViewClient getClient() {
        return mClient;
    }

    public void setFile(DocumentsFileUI file) {
        mFile = file;
        invalidateAll();
    }

    public DocumentsFileUI getFile() {
        return mFile;
    }

    @Override
    protected void executeBindings() {
        if (mClient != null) webView.setWebViewClient(mClient);
        DocumentsFileUI file = mFile;
        if (file != null) {
            toolbar.setTitle(file.getName());
            // Comparing against loadedUrl stops a rebind caused by setClient, or by the same file
            // set again, from reloading the page. On the first pass loadedUrl is null, so the URL
            // is loaded.
            if (!file.getUrl().equals(loadedUrl)) {
                loadedUrl = file.getUrl();
                webView.loadUrl(loadedUrl);
            }
        }
    }

    /**
     * The last URL handed to loadUrl; it starts as null.
     */
    private String loadedUrl;
}
