package app.injection;

import javax.inject.Provider;

public final class BlackHatFirebaseMessagingServiceInjectorFactoryProvider implements Provider<Object> {
    public final ApplicationComponent appComponent;

    public BlackHatFirebaseMessagingServiceInjectorFactoryProvider(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Passes the component's applicationComponent field, not the component itself. A new
        // BlackHatFirebaseMessagingServiceInjectorFactory is built per call.
        return new BlackHatFirebaseMessagingServiceInjectorFactory(this.appComponent.applicationComponent);
    }
}
