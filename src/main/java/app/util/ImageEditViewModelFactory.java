package app.util;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;

/** Creates a {@link ImageEditViewModel}; it has no dependencies, so one factory instance serves all. */
public final class ImageEditViewModelFactory implements Factory<ViewModel> {

    @Override
    public ViewModel get() {
        return new ImageEditViewModel();
    }

    public static final class InstanceHolder {
        public static final ImageEditViewModelFactory INSTANCE = new ImageEditViewModelFactory();
    }
}
