/*
 * Fills an AssignmentMessageThreadWorker's messageThreadRepository field from the application
 * component's provider. Every inject call does a fresh get on that provider, so whether workers
 * share one repository depends on that provider.
 */
package app.injection;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import dagger.android.AndroidInjector;

public final class AssignmentMessageThreadWorkerInjector implements AndroidInjector {
    public final ApplicationComponent appComponent;

    public AssignmentMessageThreadWorkerInjector(ApplicationComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public void inject(Object submitAssignmentWorker) {
        ((AssignmentMessageThreadWorker) submitAssignmentWorker).messageThreadRepository = this.appComponent.messageThreadRepositoryProvider.get();
    }
}
