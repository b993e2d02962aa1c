package app.injection;

import javax.inject.Provider;

public final class AppSetupProvider implements Provider<Object> {
    public final ApplicationComponent appComponent;

    public AppSetupProvider(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override // app.inject.Provider
    public Object get() {
        // Passes the component's applicationComponent field, not the component itself. A new
        // AppSetup is built per call.
        return new AppSetup(this.appComponent.applicationComponent);
    }
}
