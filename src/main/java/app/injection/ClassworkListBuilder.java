/*
 * Creates the injector for a ClassworkListFragment by building a new ClassworkListSubcomponent
 * from the two components captured at construction.
 */
package app.injection;

import com.branelor.classwork.ui.ClassworkListFragment;
import dagger.android.AndroidInjector;

public final class ClassworkListBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;

    public ClassworkListBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((ClassworkListFragment) obj).getClass();
        // The cast and getClass() call above throw before any subcomponent is built if obj is null
        // or not a ClassworkListFragment.
        return new ClassworkListSubcomponent(this.appComponent, this.parentComponent);
    }
}
