/*
 * Turns a StaffFragment into its injector. Each create call type-checks the argument and returns a
 * new StaffFragmentSubcomponent from the stored components and a fresh FormHelper.
 */
package app.injection;

import com.branelor.media.staff.ui.StaffFragment;
import dagger.android.AndroidInjector;
import app.ui.form.FormHelper;

public final class StaffFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;

    public StaffFragmentInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object staffFragment) {
        // Fails fast on a null fragment.
        ((StaffFragment) staffFragment).getClass();
        // The FormHelper is used only by the subcomponent's initialize to build the staff api
        // factory. The fragment is not passed on.
        return new StaffFragmentSubcomponent(this.appComponent, this.activityComponent, new FormHelper(null));
    }
}
