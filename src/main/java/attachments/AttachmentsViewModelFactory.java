package attachments;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import app.attachments.AttachmentsViewModel;

/** Creates a {@link AttachmentsViewModel}; it has no dependencies, so one factory instance serves all. */
public final class AttachmentsViewModelFactory implements Factory<ViewModel> {

    @Override
    public ViewModel get() {
        return new AttachmentsViewModel();
    }

    public static final class InstanceHolder {
        public static final AttachmentsViewModelFactory INSTANCE = new AttachmentsViewModelFactory();
    }
}
