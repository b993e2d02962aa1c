/*
 * Injects a HomeFragment with a ViewModelFactory whose home entry comes from a three-stage chain
 * built in the constructor. The feed is built from the HomeModule and the shared Retrofit
 * provider, the repository from that feed and a mapper singleton, and the view model from the
 * repository plus the organization and school-app repositories. Every stage is wrapped in
 * DoubleCheck, so each one is built at most once per subcomponent.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import dagger.internal.DaggerCollections;
import app.home.HomeViewModel;
import app.home.HomeViewModelProviderFactory;
import app.home.data.HomeRepository;
import app.home.data.HomeRepositoryFactory;
import app.home.di.HomeModule;
import app.home.feed.HomeFeed;
import app.home.mapper.HomeMapperFactory;
import app.home.module.HomeFeedFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import app.main.listeners.MainListenerViewModel;
import retrofit2.Retrofit;
import app.ui.ToggleViewModel;
import viewmodel.ViewModelFactory;
import com.branelor.app.home.ui.HomeFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class HomeSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    public Provider<HomeFeed> homeFeedProvider;
    public Provider<HomeRepository> homeRepositoryProvider;
    public Provider<ViewModel> homeViewModelProvider;

    public HomeSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent, HomeModule homeModule) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        Provider<Retrofit> provider = applicationComponent.retrofitProvider;
        this.homeFeedProvider = DoubleCheck.provider(new HomeFeedFactory(homeModule, provider, 0));
        // Reads homeFeedProvider, so the feed provider must be assigned first.
        this.homeRepositoryProvider = DoubleCheck.provider(new HomeRepositoryFactory(this.homeFeedProvider, HomeMapperFactory.InstanceHolder.INSTANCE, 0));
        // The raw Provider cast lets the factory be passed to DoubleCheck.provider and stored as a
        // Provider<ViewModel>.
        this.homeViewModelProvider = DoubleCheck.provider((Provider) new HomeViewModelProviderFactory(this.homeRepositoryProvider, applicationComponent.organizationRepositoryProvider, applicationComponent.schoolAppRepositoryProvider));
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        BaseFragmentVM baseFragmentVM = (HomeFragment) obj;
        // The keys are the view-model classes the fragment's factory will be asked for; as in the
        // other fragment subcomponents, the listener and toggle keys sit beside the
        // screen-specific one.
        Map linkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        linkedHashMap.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        linkedHashMap.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        linkedHashMap.put(HomeViewModel.class, this.homeViewModelProvider);
        Map map = linkedHashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(linkedHashMap);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(map);
    }
}
