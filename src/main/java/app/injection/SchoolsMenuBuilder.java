/*
 * Creates the injector for a SchoolsMenuFragment, giving each SchoolsMenuSubcomponent a new
 * DatabaseModule together with the two captured components.
 */
package app.injection;

import app.database.DatabaseModule;
import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import dagger.android.AndroidInjector;

public final class SchoolsMenuBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;

    public SchoolsMenuBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((SchoolsMenuFragment) obj).getClass();
        // A null obj, or one of another type, throws in the lines above, so no DatabaseModule is
        // made for it.
        return new SchoolsMenuSubcomponent(this.appComponent, this.parentComponent, new DatabaseModule());
    }
}
