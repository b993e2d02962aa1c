/*
 * Builds the injector for the assignment message-thread worker. create() checks the instance's
 * type and returns an injector that holds only the application component.
 */
package app.injection;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import dagger.android.AndroidInjector;

/**
 * Injector factory of the assignment message-thread worker.
 */
public final class AssignmentMessageThreadWorkerInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;

    public AssignmentMessageThreadWorkerInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    /**
     * The cast and getClass() throw for null or for a non-worker object before any injector is
     * built. The worker itself is not passed on.
     */
    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((AssignmentMessageThreadWorker) obj).getClass();
        return new AssignmentMessageThreadWorkerInjector(this.appComponent);
    }
}
