/*
 * Turns a StaffDetailBottomSheet into its injector. The factory keeps only the activity component,
 * and each create call type-checks the argument and returns a new StaffDetailBottomSheetInjector
 * over that component.
 */
package app.injection;

import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import dagger.android.AndroidInjector;

public final class StaffDetailBottomSheetInjectorFactory implements AndroidInjector.Factory {
    public final ActivityComponent activityComponent;

    public StaffDetailBottomSheetInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object staffDetailBottomSheet) {
        // Fails fast on a null sheet.
        ((StaffDetailBottomSheet) staffDetailBottomSheet).getClass();
        return new StaffDetailBottomSheetInjector(this.activityComponent);
    }
}
