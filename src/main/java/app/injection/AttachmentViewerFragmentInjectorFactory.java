/*
 * Turns an AttachmentViewerFragment into its injector. Every create call type-checks the argument
 * and returns a new AttachmentViewerFragmentSubcomponent from the stored application and activity
 * components.
 */
package app.injection;

import com.branelor.attachments.AttachmentViewerFragment;
import dagger.android.AndroidInjector;

public final class AttachmentViewerFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;

    public AttachmentViewerFragmentInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object attachmentViewerFragment) {
        // Fails fast on a null fragment.
        ((AttachmentViewerFragment) attachmentViewerFragment).getClass();
        // Only the argument's type is checked here. The fragment is not passed to the
        // subcomponent, which gets it only through its inject method.
        return new AttachmentViewerFragmentSubcomponent(this.appComponent, this.activityComponent);
    }
}
