package app.injection;

import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import dagger.android.AndroidInjector;

/**
 * A new injectedPermissionsManager is built on every inject call, so nothing is shared between sheets.
 */
public final class StaffDetailBottomSheetInjector implements AndroidInjector {
    public final ActivityComponent activityComponent;

    public StaffDetailBottomSheetInjector(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public void inject(Object staffDetailBottomSheet) {
        injectStaffDetailBottomSheet((StaffDetailBottomSheet) staffDetailBottomSheet);
    }

    private StaffDetailBottomSheet injectStaffDetailBottomSheet(StaffDetailBottomSheet instance) {
        // Fails fast if the module is missing.
        this.activityComponent.activityModule.getClass();
        // Assigned only after the module check above has passed.
        instance.injectedPermissionsManager = new common.PermissionsManager();
        return instance;
    }
}
