/*
 * Injects a LiveFeedFragment by setting a view model factory keyed by view model class. The
 * constructor sets up cached providers for the live-feed api and its view model once, and every
 * inject call reuses them, so the LiveFeedViewModel provider in each map returns one instance per
 * subcomponent.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import app.main.listeners.MainListenerViewModel;
import app.ui.ToggleViewModel;
import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.app.live_feed.ui.LiveFeedViewModel;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import livefeed.LiveFeedApi;
import organization.OrganizationRepository;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Injector for LiveFeedFragment: the live-feed api (MiscServiceFactory binding 1) and view model.
 */
public final class LiveFeedSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    public Provider liveFeedApiProvider;
    public Provider<ViewModel> liveFeedViewModelProvider;

    public LiveFeedSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent, Object module) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        // DoubleCheck keeps the first api built, so the service factory runs at most once per
        // subcomponent.
        this.liveFeedApiProvider = DoubleCheck.provider(new MiscServiceFactory(module, applicationComponent.restClientProvider, 1));
        // The lambda reads the api provider only at get time, so the field above must already be
        // set when the view model is first requested.
        Provider<ViewModel> liveFeedViewModel = () -> new LiveFeedViewModel(
                (LiveFeedApi) this.liveFeedApiProvider.get(),
                (OrganizationRepository) this.appComponent.organizationRepositoryProvider.get());
        this.liveFeedViewModelProvider = DoubleCheck.provider(liveFeedViewModel);
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        BaseFragmentVM baseFragmentVM = (LiveFeedFragment) obj;
        // Sized for the three entries put next: the activity's listener, the app-wide toggle and
        // this screen's own view model.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        map.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map.put(LiveFeedViewModel.class, this.liveFeedViewModelProvider);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(Collections.unmodifiableMap(map));
    }
}
