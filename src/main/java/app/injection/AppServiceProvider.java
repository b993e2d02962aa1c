package app.injection;

import javax.inject.Provider;

public final class AppServiceProvider implements Provider<Object> {
    public final ApplicationComponent appComponent;

    public AppServiceProvider(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    @Override // app.inject.Provider
    public Object get() {
        // Passes the component's applicationComponent field, not the component itself. A new
        // AppService is built per call.
        return new AppService(this.appComponent.applicationComponent);
    }
}
