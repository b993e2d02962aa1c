/*
 * Builds the injector for a NotificationsFragment after checking the instance's type. Each create
 * call makes its own cached view model provider, and the returned injector gives each injected
 * fragment a view model factory over that provider plus the activity and application providers.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import app.main.listeners.MainListenerViewModel;
import app.ui.ToggleViewModel;
import com.branelor.media.notifications.ui.NotificationsFragment;
import com.branelor.media.notifications.ui.NotificationsViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import notifications.NotificationsRepository;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class NotificationsBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;

    public NotificationsBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((NotificationsFragment) obj).getClass();
        Provider<ViewModel> viewModel = () -> new NotificationsViewModel((NotificationsRepository) appComponent.notificationsRepositoryProvider.get());
        // Cached per create call: one NotificationsViewModel per injector, built on first request
        // from the application's notifications repository.
        Provider<ViewModel> viewModelProvider = DoubleCheck.provider(viewModel);
        // The injector casts its argument to BaseFragmentVM and builds a fresh unmodifiable map
        // and factory on each call, all sharing the cached provider above.
        return instance -> {
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
            map.put(MainListenerViewModel.class, parentComponent.mainListenerViewModelProvider);
            map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
            map.put(NotificationsViewModel.class, viewModelProvider);
            ((BaseFragmentVM) instance).viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(map));
        };
    }
}
