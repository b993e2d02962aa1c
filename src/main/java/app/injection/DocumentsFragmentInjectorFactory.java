/*
 * Turns a DocumentsFragment into its injector. Each create call type-checks the argument and
 * returns a new DocumentsFragmentSubcomponent built from the stored application and activity
 * components.
 */
package app.injection;

import com.branelor.materials.documents.ui.DocumentsFragment;
import dagger.android.AndroidInjector;

public final class DocumentsFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;

    public DocumentsFragmentInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object documentsFragment) {
        // Fails fast on a null fragment.
        ((DocumentsFragment) documentsFragment).getClass();
        // The fragment is only checked here, never stored. An argument that is not a
        // DocumentsFragment fails the cast.
        return new DocumentsFragmentSubcomponent(this.appComponent, this.activityComponent);
    }
}
