/*
 * Builds the injector for a SettingsFragment; the cast and getClass throw for a null or
 * non-SettingsFragment argument. Each create call sets up one cached SettingsViewModel provider,
 * and the returned injector puts a view model factory over it and the activity and application
 * providers into each fragment it injects.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import app.main.listeners.MainListenerViewModel;
import app.ui.ToggleViewModel;
import com.branelor.media.settings.ui.SettingsFragment;
import com.branelor.media.settings.ui.SettingsViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import auth.AuthRepository;
import organization.OrganizationRepository;
import preferences.SharedPreferencesManager;
import session.SessionManager;
import session.SessionState;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class SettingsBuilder implements AndroidInjector.Factory {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;

    public SettingsBuilder(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
    }

    @Override // dagger.android.AndroidInjector.Factory
    public AndroidInjector create(Object obj) {
        ((SettingsFragment) obj).getClass();
        // Built once per create call because of the cache below; each build takes a fresh
        // SessionState and a SessionManager over the application, with the auth, organization and
        // preference services from the component.
        Provider<ViewModel> viewModel = () -> new SettingsViewModel((AuthRepository) appComponent.authRepositoryProvider.get(), new SessionState(), new SessionManager(appComponent.application),
                (OrganizationRepository) appComponent.organizationRepositoryProvider.get(), (SharedPreferencesManager) appComponent.sharedPreferencesManagerProvider.get());
        Provider<ViewModel> viewModelProvider = DoubleCheck.provider(viewModel);
        // The returned injector makes a new unmodifiable map on every inject, but each map refers
        // to the same cached settings provider.
        return instance -> {
            Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
            map.put(MainListenerViewModel.class, parentComponent.mainListenerViewModelProvider);
            map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
            map.put(SettingsViewModel.class, viewModelProvider);
            ((BaseFragmentVM) instance).viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(map));
        };
    }
}
