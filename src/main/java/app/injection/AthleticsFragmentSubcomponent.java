/*
 * Wires a per-fragment chain from the REST client to the athletics view model, then gives an
 * AthleticsFragment a view model factory keyed by class. The constructor runs initialize, which
 * builds api, repository, use case and view model providers, each step consuming the one before.
 * Each is wrapped in DoubleCheck, so its first get creates the instance and later gets reuse it.
 * inject casts its argument and fills viewModelFactory from the activity's main view model, the
 * application's toggle view model and the local athletics binding.
 */
package app.injection;

import athletics.AthleticsApi;
import athletics.AthleticsRepository;
import app.athletics.data.AthleticsDataSourceFactory;
import athleticsevents.AthleticsEventMapperFactory;
import athleticsmapper.AthleticsMapperFactory;
import app.athletics.ui.AthleticsViewModel;
import athleticsui.AthleticsViewModelFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.athletics.ui.AthleticsFragment;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import factory.MappedFactory;
import app.main.listeners.MainListenerViewModel;
import repositoryfactory.RemoteRepositoryFactory;
import dagger.internal.DoubleCheck;
import app.ui.AppUtils;
import app.ui.ToggleViewModel;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class AthleticsFragmentSubcomponent implements AndroidInjector {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;
    /**
     * Fields one to three hold the api, repository and use-case providers, not view models. Only
     * athleticsViewModelProvider is placed in the bindings map.
     */
    public Provider<AthleticsApi> athleticsApiProvider;
    public Provider<AthleticsRepository> athleticsRepositoryProvider;
    public Provider<AthleticsDataSourceFactory> athleticsUseCaseProvider;
    public Provider<AthleticsViewModel> athleticsViewModelProvider;

    private void initialize(AppUtils appUtils) {
        Provider athleticsApi = DoubleCheck.provider(new ModuleApiFactory(appUtils, this.appComponent.restClientProvider, 3));
        this.athleticsApiProvider = athleticsApi;
        Provider athleticsRepository = DoubleCheck.provider(new RemoteRepositoryFactory(athleticsApi, AthleticsMapperFactory.InstanceHolder.INSTANCE, 1));
        this.athleticsRepositoryProvider = athleticsRepository;
        Provider athleticsUseCase = DoubleCheck.provider(new MappedFactory(athleticsRepository, AthleticsEventMapperFactory.InstanceHolder.INSTANCE, 2));
        this.athleticsUseCaseProvider = athleticsUseCase;
        // Calendar and organization providers come from the application component, so only the
        // athletics chain is cached per subcomponent.
        this.athleticsViewModelProvider = DoubleCheck.provider(new AthleticsViewModelFactory(this.appComponent.calendarRepositoryProvider, this.appComponent.organizationRepositoryProvider, athleticsUseCase));
    }

    /**
     * appComponent is assigned before initialize runs because initialize reads restClientProvider
     * and two repository providers from it; reversing the order would read a null field.
     */
    public AthleticsFragmentSubcomponent(ApplicationComponent appComponent2, ActivityComponent activityComponent2, AppUtils appUtils) {
        this.appComponent = appComponent2;
        this.activityComponent = activityComponent2;
        initialize(appUtils);
    }

    @Override
    public void inject(Object athleticsFragment) {
        injectAthleticsFragment((AthleticsFragment) athleticsFragment);
    }

    private AthleticsFragment injectAthleticsFragment(AthleticsFragment instance) {
        BaseFragmentVM vm = instance;
        // Sized for the three puts below. Keys are view model classes, so a repeated key would
        // replace the earlier provider.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainListenerViewModel.class, this.activityComponent.mainViewModelProvider);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(AthleticsViewModel.class, this.athleticsViewModelProvider);
        Map bindings = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        // A new unmodifiable map and ViewModelFactory are built on every inject, while the
        // providers inside are the same cached ones.
        vm.viewModelFactory = new ViewModelFactory(bindings);
        return instance;
    }
}
