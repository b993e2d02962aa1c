/*
 * Turns a DocumentPreviewFragment into its injector. Each create call type-checks the argument and
 * returns a fresh DocumentPreviewFragmentSubcomponent built from the stored application and
 * activity components.
 */
package app.injection;

import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import dagger.android.AndroidInjector;

public final class DocumentPreviewFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;

    public DocumentPreviewFragmentInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object documentPreviewFragment) {
        // Fails fast on a null fragment.
        ((DocumentPreviewFragment) documentPreviewFragment).getClass();
        // The fragment is not passed on. An argument of another type fails the cast above with
        // ClassCastException.
        return new DocumentPreviewFragmentSubcomponent(this.appComponent, this.activityComponent);
    }
}
