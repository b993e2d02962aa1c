package documents;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import app.documents.DocumentPreviewViewModel;

/** Creates a {@link DocumentPreviewViewModel}; it has no dependencies, so one factory instance serves all. */
public final class DocumentPreviewViewModelFactory implements Factory<ViewModel> {

    @Override
    public ViewModel get() {
        return new DocumentPreviewViewModel();
    }

    public static final class InstanceHolder {
        public static final DocumentPreviewViewModelFactory INSTANCE = new DocumentPreviewViewModelFactory();
    }
}
