/*
 * Injects a TermsOfUseFragment with a ViewModelFactory whose terms entry is a cached
 * SwitchingProvider over the auth repository, shared preferences and an auth mapper singleton,
 * next to the shared listener and toggle entries.
 */
package app.injection;

import app.auth.AuthMapperFactory;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import app.main.listeners.MainListenerViewModel;
import app.ui.ToggleViewModel;
import app.ui.schoolsmenu.SwitchingProvider;
import viewmodel.ViewModelFactory;
import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import login.TermsOfUseViewModel;

import java.util.Collections;
import java.util.Map;

public final class TermsOfUseSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    public Provider<TermsOfUseViewModel> termsOfUseProvider;

    public TermsOfUseSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        // Uses selector 1 of SwitchingProvider, and the raw Provider cast is what lets
        // DoubleCheck's result be stored in this typed field; caching means every request through
        // this subcomponent gets one view model.
        this.termsOfUseProvider = DoubleCheck.provider((Provider) new SwitchingProvider(applicationComponent.authRepositoryProvider, applicationComponent.sharedPreferencesManagerProvider, AuthMapperFactory.InstanceHolder.INSTANCE, 1));
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        BaseFragmentVM baseFragmentVM = (TermsOfUseFragment) obj;
        // Sized for the three entries put below.
        Map linkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        linkedHashMap.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        linkedHashMap.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        linkedHashMap.put(TermsOfUseViewModel.class, this.termsOfUseProvider);
        Map map = linkedHashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(linkedHashMap);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(map);
    }
}
