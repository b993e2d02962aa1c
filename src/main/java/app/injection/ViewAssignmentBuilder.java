/*
 * Creates the injector for a ViewAssignmentFragment, passing each ViewAssignmentSubcomponent two
 * separate new AssignmentModule instances plus the captured components.
 */
package app.injection;

import app.assignment.AssignmentModule;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import dagger.android.AndroidInjector;

public final class ViewAssignmentBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;

    public ViewAssignmentBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((ViewAssignmentFragment) obj).getClass();
        // Inside the subcomponent, the first module feeds the assignment service and the second
        // feeds the files service.
        return new ViewAssignmentSubcomponent(this.appComponent, this.parentComponent, new AssignmentModule(), new AssignmentModule());
    }
}
