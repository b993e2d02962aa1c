/*
 * Builds the injector for the push-message service. create() checks the instance's type and
 * returns an injector that holds only the application component.
 */
package app.injection;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import dagger.android.AndroidInjector;

/**
 * Injector factory of the push-message service.
 */
public final class BlackHatFirebaseMessagingServiceInjectorFactory implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;

    public BlackHatFirebaseMessagingServiceInjectorFactory(ApplicationComponent applicationComponent) {
        this.appComponent = applicationComponent;
    }

    /**
     * The cast and getClass() throw for null or for a non-service object. The injector is built
     * without the service instance.
     */
    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((BlackHatFirebaseMessagingService) obj).getClass();
        return new BlackHatFirebaseMessagingServiceInjector(this.appComponent);
    }
}
