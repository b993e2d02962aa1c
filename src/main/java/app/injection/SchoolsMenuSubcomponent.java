/*
 * Injects a SchoolsMenuFragment with a ViewModelFactory whose menu entry is a SwitchingProvider
 * over the organization repository, shared preferences, and a database provider built from the
 * given DatabaseModule and the application provider.
 */
package app.injection;

import dagger.internal.DaggerCollections;
import app.database.DatabaseModule;
import app.database.providers.DatabaseModuleProvider;
import app.main.listeners.MainListenerViewModel;
import app.ui.ToggleViewModel;
import app.ui.schoolsmenu.SchoolsMenuViewModel;
import app.ui.schoolsmenu.SwitchingProvider;
import viewmodel.ViewModelFactory;
import com.branelor.app.main.menu.schools.SchoolsMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class SchoolsMenuSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    /**
     * This field is typed as the concrete SwitchingProvider and, unlike the other subcomponents'
     * view-model providers, is not wrapped in DoubleCheck, so whether repeated get() calls share
     * an instance rests on SwitchingProvider alone.
     */
    public SwitchingProvider schoolsMenuViewModelProvider;

    public SchoolsMenuSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent, DatabaseModule databaseModule) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        // Uses selector 0; the DatabaseModuleProvider is created here and is held only by this
        // SwitchingProvider.
        this.schoolsMenuViewModelProvider = new SwitchingProvider(applicationComponent.organizationRepositoryProvider, applicationComponent.sharedPreferencesManagerProvider, new DatabaseModuleProvider(databaseModule, applicationComponent.applicationProvider, 0), 0);
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        BaseFragmentVM baseFragmentVM = (SchoolsMenuFragment) obj;
        // Sized for the three entries put below.
        Map linkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        linkedHashMap.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        linkedHashMap.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        linkedHashMap.put(SchoolsMenuViewModel.class, this.schoolsMenuViewModelProvider);
        Map map = linkedHashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(linkedHashMap);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(map);
    }
}
