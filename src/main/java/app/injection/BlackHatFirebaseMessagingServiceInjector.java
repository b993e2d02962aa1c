/*
 * Fills a BlackHatFirebaseMessagingService's notifications repository and shared preferences
 * manager from the application component's providers whenever inject is called with that service.
 */
package app.injection;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;

public final class BlackHatFirebaseMessagingServiceInjector implements dagger.android.AndroidInjector {

  public final ApplicationComponent component;

  public BlackHatFirebaseMessagingServiceInjector(ApplicationComponent component) {
    this.component = component;
  }

  @Override
  public void inject(Object instance) {
    // Any other object type throws ClassCastException here, before either field is set.
    BlackHatFirebaseMessagingService parent = (BlackHatFirebaseMessagingService) instance;
    parent.notificationsRepository = component.notificationsRepositoryProvider.get();
    parent.sharedPreferencesManager = component.sharedPreferencesManagerProvider.get();
    new AppLifecycleObserver();
  }
}
