/*
 * Builds and injects the pages fragment's dependencies. A pages service from the network module
 * passed in and the application's media API client feeds a repository, which together with the
 * organization repository feeds the pages view model. inject registers that view model with the
 * activity's listener and the application's toggle view models.
 */
package app.injection;

import app.main.listeners.MainListenerViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import com.branelor.media.pages.ui.PagesFragment;
import app.ui.ToggleViewModel;
import data.DataRepositoryFactory;
import dagger.internal.DoubleCheck;
import factories.CompositeFactory;
import javax.inject.Provider;
import pagesapi.PagesService;
import pagesdata.PagesRepository;
import pagesmodule.PagesNetworkModule;
import pagesnetwork.PagesServiceFactory;
import pagesui.PagesViewModel;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class PagesFragmentSubcomponent implements dagger.android.AndroidInjector {

  public final ApplicationComponent component;
  public final ActivityComponent parent;
  public Provider<PagesService> pagesServiceProvider;
  public Provider<PagesRepository> pagesRepositoryProvider;
  public Provider<PagesViewModel> pagesViewModelProvider;

  public PagesFragmentSubcomponent(ApplicationComponent component, ActivityComponent parent,
      PagesNetworkModule pagesFragmentModule) {
    this.component = component;
    this.parent = parent;
    // Each provider is cached once per subcomponent by DoubleCheck. The order is fixed:
    // DataRepositoryFactory takes pagesServiceProvider and CompositeFactory takes pagesRepositoryProvider,
    // so a reordered line would pass null.
    this.pagesServiceProvider = DoubleCheck.provider(new PagesServiceFactory(pagesFragmentModule, component.mediaApiClientProvider, 2));
    this.pagesRepositoryProvider = DoubleCheck.provider(new DataRepositoryFactory(1, pagesServiceProvider));
    this.pagesViewModelProvider = DoubleCheck.provider(new CompositeFactory(pagesRepositoryProvider, component.organizationRepositoryProvider, 2));
  }

  @Override
  public void inject(Object instance) {
    // The local parent is the fragment cast to BaseFragmentVM; the map lines use this.parent for
    // the activity component.
    BaseFragmentVM parent = (PagesFragment) instance;
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
    map.put(MainListenerViewModel.class, this.parent.activityViewModelProvider);
    map.put(ToggleViewModel.class, component.toggleViewModelProvider);
    // PagesViewModel is the key the fragment's ViewModelFactory uses to find this provider.
    map.put(PagesViewModel.class, pagesViewModelProvider);
    // Wrapped read-only, the three bindings cannot be changed through the factory.
    parent.viewModelFactory = new ViewModelFactory(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
  }

}
