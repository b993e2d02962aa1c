/*
 * Injects a CombinedFeedFragment with a ViewModelFactory for the combined feed. The constructor
 * builds a four-stage chain in which each stage is cached with DoubleCheck. The repository comes
 * from the module and Retrofit, the source from the repository and a mapper, the filter from the
 * source, and the view model from the filter plus the organization and school-app repositories.
 * Each stage reads the field assigned just before it, so the assignment order cannot be changed.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerCollections;
import app.feed.CombinedFeedModule;
import app.feed.filter.CombinedFeedFilter;
import app.feed.filter.CombinedFeedFilterFactory;
import app.feed.mapper.CombinedFeedMapperFactory;
import app.feed.module.CombinedFeedRepositoryFactory;
import app.feed.repository.CombinedFeedRepository;
import app.feed.source.CombinedFeedSource;
import app.feed.source.CombinedFeedSourceFactory;
import app.feed.ui.CombinedFeedViewModel;
import app.feed.ui.CombinedFeedViewModelProvider;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import app.main.listeners.MainListenerViewModel;
import app.ui.ToggleViewModel;
import viewmodel.ViewModelFactory;
import com.branelor.app.home.combined.ui.CombinedFeedFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class CombinedFeedSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    public Provider<CombinedFeedRepository> combinedFeedRepositoryProvider;
    public Provider<CombinedFeedSource> combinedFeedSourceProvider;
    public Provider<CombinedFeedFilter> combinedFeedFilterProvider;
    public Provider<ViewModel> combinedFeedViewModelProvider;

    public CombinedFeedSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent, CombinedFeedModule combinedFeedModule) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        // The module instance comes from CombinedFeedBuilder, which makes a new one on each
        // create() call.
        this.combinedFeedRepositoryProvider = DoubleCheck.provider(new CombinedFeedRepositoryFactory(combinedFeedModule, applicationComponent.retrofitProvider, 0));
        this.combinedFeedSourceProvider = DoubleCheck.provider(new CombinedFeedSourceFactory(this.combinedFeedRepositoryProvider, CombinedFeedMapperFactory.InstanceHolder.INSTANCE, 0));
        // Unlike its neighbours, this factory takes its selector first and its dependency second.
        this.combinedFeedFilterProvider = DoubleCheck.provider(new CombinedFeedFilterFactory(0, this.combinedFeedSourceProvider));
        // Because it is cached, repeated view-model requests through this subcomponent reuse one
        // view model, and the chain beneath it is also built at most once per subcomponent.
        this.combinedFeedViewModelProvider = DoubleCheck.provider(new CombinedFeedViewModelProvider(applicationComponent.organizationRepositoryProvider, this.combinedFeedFilterProvider, applicationComponent.schoolAppRepositoryProvider));
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        BaseFragmentVM baseFragmentVM = (CombinedFeedFragment) obj;
        // The three entries are the activity-level listener model, the app-level toggle model and
        // the feed model from this subcomponent.
        Map linkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        linkedHashMap.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        linkedHashMap.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        linkedHashMap.put(CombinedFeedViewModel.class, this.combinedFeedViewModelProvider);
        Map map = linkedHashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(linkedHashMap);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(map);
        // Resolved for its side effect; the instance itself is not used here.
        this.appComponent.logoutHandlerProvider.get();
    }
}
