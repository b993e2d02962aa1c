/*
 * Turns an AthleticsFragment into its injector. Each create call checks the argument's type and
 * returns a new AthleticsFragmentSubcomponent built from the stored application and activity
 * components.
 */
package app.injection;

import com.branelor.media.athletics.ui.AthleticsFragment;
import dagger.android.AndroidInjector;
import app.ui.AppUtils;

public final class AthleticsFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;

    public AthleticsFragmentInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object athleticsFragment) {
        // Fails fast on a null fragment.
        ((AthleticsFragment) athleticsFragment).getClass();
        // The fragment itself is not passed on. Each call also creates its own AppUtils for the
        // subcomponent's api factory.
        return new AthleticsFragmentSubcomponent(this.appComponent, this.activityComponent, new AppUtils(0));
    }
}
