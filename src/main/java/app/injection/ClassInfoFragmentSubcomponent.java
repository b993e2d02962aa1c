/*
 * Builds and injects the class info fragment's dependencies. The constructor chains
 * DoubleCheck-cached providers from API service to repository, use case and view model, so each is
 * made at most once per subcomponent. inject gives the fragment a ViewModelFactory that also
 * serves the activity's listener view model and the application's toggle view model.
 */
package app.injection;

import app.main.listeners.MainListenerViewModel;
import androidx.lifecycle.ViewModel;
import classinfo.ClassInfoApi;
import classinfodata.ClassInfoRepository;
import classinfodomain.ClassInfoMapperFactory;
import classinfodomain.GetClassInfoUseCase;
import classinfomodule.ClassInfoNetworkModule;
import classinfoui.ClassInfoViewModel;
import classinfoui.ClassInfoViewModelFactory;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import app.ui.ToggleViewModel;
import dagger.internal.DoubleCheck;
import factories.CompositeFactory;
import factory.SwitchingFactory;
import javax.inject.Provider;
import app.di.providers.ApiServiceProvider;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class ClassInfoFragmentSubcomponent implements dagger.android.AndroidInjector {

  public final ApplicationComponent component;
  public final ActivityComponent parent;
  public Provider<ClassInfoApi> classInfoApiProvider;
  public Provider<ClassInfoRepository> classInfoRepositoryProvider;
  public Provider<GetClassInfoUseCase> classInfoUseCaseProvider;
  public Provider<ViewModel> classInfoViewModelProvider;

  public ClassInfoFragmentSubcomponent(ApplicationComponent component,
      ActivityComponent parent, ClassInfoNetworkModule classInfoFragmentModule) {
    this.component = component;
    this.parent = parent;
    // The API service comes from the fresh network module passed in and the application's rooms
    // API client; it is assigned first because the repository provider below takes it, and the use
    // case and view model follow in the same dependency order.
    this.classInfoApiProvider = DoubleCheck.provider(
        (Provider) new ApiServiceProvider(classInfoFragmentModule, component.roomsApiClientProvider, 2));
    this.classInfoRepositoryProvider = DoubleCheck.provider(new SwitchingFactory(3, classInfoApiProvider));
    this.classInfoUseCaseProvider = DoubleCheck.provider(new CompositeFactory(classInfoRepositoryProvider, ClassInfoMapperFactory.InstanceHolder.INSTANCE, 3));
    // The view model also draws on the application's resource provider and coroutine scope.
    this.classInfoViewModelProvider = DoubleCheck.provider(
        new ClassInfoViewModelFactory(component.resourceProviderFactory, classInfoUseCaseProvider, component.coroutineScopeProvider));
  }

  @Override
  public void inject(Object instance) {
    // The local named parent is the fragment, not the activity component, which is why the map
    // lines use this.parent; a wrong type throws ClassCastException.
    BaseFragmentVM parent = (ClassInfoFragment) instance;
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    map.put(MainListenerViewModel.class, this.parent.activityViewModelProvider);
    map.put(ToggleViewModel.class, component.toggleViewModelProvider);
    map.put(ClassInfoViewModel.class, classInfoViewModelProvider);
    // unmodifiableMap gives the factory a read-only view, so the bindings cannot be changed
    // through it.
    parent.viewModelFactory = new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
  }

}
