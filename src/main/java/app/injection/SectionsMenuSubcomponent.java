/*
 * Injects a SectionsMenuFragment with a ViewModelFactory whose sections entry rests on a cached
 * sections service. The constructor builds that service from the passed ByteArrayConverter and the
 * application's JSON serializer, HTTP client and shared preferences. It then builds the cached
 * menu view model from the organization repository, a repository over the service and a mapper,
 * and a filter singleton.
 */
package app.injection;

import dagger.internal.DaggerCollections;
import app.data.RepositoryFactory;
import app.di.providers.RetrofitFactoryProvider;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import app.main.listeners.MainListenerViewModel;
import app.sections.SectionsMenuViewModel;
import app.sections.SectionsMenuViewModelFactory;
import app.sections.api.SectionsService;
import app.sections.filter.SectionsFilterFactory;
import app.sections.mapper.SectionsMapperFactory;
import app.ui.ToggleViewModel;
import viewmodel.ViewModelFactory;
import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class SectionsMenuSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    /**
     * Must be assigned before sectionsViewModelProvider, whose inline RepositoryFactory reads it.
     */
    public Provider<SectionsService> sectionsProvider;
    public Provider<SectionsMenuViewModel> sectionsViewModelProvider;

    public SectionsMenuSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent, ByteArrayConverter byteArrayConverter) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        // Uses selector 3 of RetrofitFactoryProvider, and the raw cast lets the result be stored
        // as a Provider<SectionsService>; DoubleCheck makes the service a single instance per
        // subcomponent.
        this.sectionsProvider = DoubleCheck.provider((Provider) new RetrofitFactoryProvider(byteArrayConverter, applicationComponent.jsonSerializerProvider, applicationComponent.httpClientProvider, applicationComponent.sharedPreferencesManagerProvider, 3));
        // The RepositoryFactory with selector 2 is created inline and is not wrapped in
        // DoubleCheck; only the view model around it is cached.
        this.sectionsViewModelProvider = DoubleCheck.provider(new SectionsMenuViewModelFactory(applicationComponent.organizationRepositoryProvider, new RepositoryFactory(this.sectionsProvider, SectionsMapperFactory.InstanceHolder.INSTANCE, 2), SectionsFilterFactory.InstanceHolder.INSTANCE, 0));
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        BaseFragmentVM baseFragmentVM = (SectionsMenuFragment) obj;
        Map linkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        linkedHashMap.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        linkedHashMap.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        linkedHashMap.put(SectionsMenuViewModel.class, this.sectionsViewModelProvider);
        Map map = linkedHashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(linkedHashMap);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(map);
    }
}
