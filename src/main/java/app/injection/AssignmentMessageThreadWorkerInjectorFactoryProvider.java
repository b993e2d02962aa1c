package app.injection;

import javax.inject.Provider;

public final class AssignmentMessageThreadWorkerInjectorFactoryProvider implements Provider<Object> {
    public final ApplicationComponent appComponent;

    public AssignmentMessageThreadWorkerInjectorFactoryProvider(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Passes the component's applicationComponent field, not the component itself. A new
        // AssignmentMessageThreadWorkerInjectorFactory is built per call.
        return new AssignmentMessageThreadWorkerInjectorFactory(this.appComponent.applicationComponent);
    }
}
