/*
 * Builds and injects the forms list fragment's dependencies. An API object built from the
 * converter passed in and the application's JSON serializer, HTTP client and preferences manager
 * feeds a remote data source and a forms repository, which together with the organization
 * repository feeds the forms view model. inject puts that view model into a ViewModelFactory with
 * the activity's listener and the application's toggle view models.
 */
package app.injection;

import app.main.listeners.MainListenerViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.forms_v2.ui.FormsV2ListFragment;
import app.ui.ToggleViewModel;
import datasource.RemoteDataSourceFactory;
import dagger.internal.DoubleCheck;
import formsv2.FormsV2Api;
import repository.FormsRepository;
import formsdomain.FormItemMapperFactory;
import formsmapper.FormsMapperFactory;
import forms.FormsViewModel;
import formsvm.FormsViewModelFactory;
import javax.inject.Provider;
import app.di.providers.RetrofitFactoryProvider;
import repository.RepositoryFactory;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class FormsV2ListFragmentSubcomponent implements dagger.android.AndroidInjector {

    public final ApplicationComponent component;
    public final ActivityComponent parent;
    public Provider<FormsV2Api> formsApiProvider;
    public Provider<FormsRepository> formsRepositoryProvider;
    public Provider<FormsViewModel> formsViewModelProvider;

    public FormsV2ListFragmentSubcomponent(ApplicationComponent component,
                                           ActivityComponent parent,
                                           ByteArrayConverter converter) {
        this.component = component;
        this.parent = parent;
        // Each DoubleCheck wrapper builds its value once per subcomponent. The order is fixed: the
        // repository factory takes formsApiProvider and the view model factory takes
        // formsRepositoryProvider, so a provider used before assignment would be null.
        formsApiProvider = DoubleCheck
                .provider((Provider) new RetrofitFactoryProvider(converter,
                        component.jsonSerializerProvider, component.httpClientProvider, component.sharedPreferencesManagerProvider, 2));
        // The remote data source wraps the cached API with the forms mapper, and the repository
        // adds the form item mapper; only the repository is DoubleCheck-cached, not the data
        // source factory.
        formsRepositoryProvider = DoubleCheck.provider(new RepositoryFactory(new RemoteDataSourceFactory(formsApiProvider, FormsMapperFactory.InstanceHolder.INSTANCE, 2), FormItemMapperFactory.InstanceHolder.INSTANCE, 2));
        // The same form item mapper singleton reaches the view model directly as well as through
        // the repository.
        formsViewModelProvider = DoubleCheck.provider(new FormsViewModelFactory(component.organizationRepositoryProvider, formsRepositoryProvider, FormItemMapperFactory.InstanceHolder.INSTANCE, 1));
    }

    @Override
    public void inject(Object instance) {
        // The local parent is the fragment; this.parent below is the activity component that
        // supplies the listener view model.
        BaseFragmentVM parent = (FormsV2ListFragment) instance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainListenerViewModel.class, this.parent.activityViewModelProvider);
        map.put(ToggleViewModel.class, component.toggleViewModelProvider);
        map.put(FormsViewModel.class, formsViewModelProvider);
        // The factory receives a read-only view of the three class-keyed bindings.
        parent.viewModelFactory = new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }

}
