/*
 * Creates the injector for a SectionsMenuFragment, handing each SectionsMenuSubcomponent a new
 * ByteArrayConverter built with argument 2, along with the captured components.
 */
package app.injection;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import dagger.android.AndroidInjector;

public final class SectionsMenuBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;

    public SectionsMenuBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((SectionsMenuFragment) obj).getClass();
        // The cast and getClass() above reject a null or wrongly typed obj before the converter is
        // constructed.
        return new SectionsMenuSubcomponent(this.appComponent, this.parentComponent, new ByteArrayConverter(2));
    }
}
