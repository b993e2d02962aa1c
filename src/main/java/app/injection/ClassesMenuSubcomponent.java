/*
 * Injects a ClassesMenuFragment by giving it a ViewModelFactory keyed by view-model class. The
 * constructor builds one cached provider for the classes-menu view model from application-level
 * repositories, a mapper singleton and the dispatcher. inject then pairs that provider with the
 * activity-scoped MainListenerViewModel provider and the app-scoped ToggleViewModel provider.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import app.classes.ClassesMapperFactory;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import app.main.listeners.MainListenerViewModel;
import app.ui.ToggleViewModel;
import app.ui.listeners.ClassesMenuViewModel;
import app.ui.listeners.ClassesViewModelProvider;
import viewmodel.ViewModelFactory;
import com.branelor.app.classes_menu.ClassesMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;

import java.util.Collections;
import java.util.Map;

public final class ClassesMenuSubcomponent implements AndroidInjector {
    public final ApplicationComponent appComponent;
    public final ActivityComponent parentComponent;
    public Provider<ViewModel> classesMenuViewModelProvider;

    public ClassesMenuSubcomponent(ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.appComponent = applicationComponent;
        this.parentComponent = activityComponent;
        // DoubleCheck caches the first view model built, so every fragment injected through this
        // subcomponent gets the same instance; ClassworkListSubcomponent uses the same provider
        // class with selector 1 and a different argument set.
        this.classesMenuViewModelProvider = DoubleCheck.provider(new ClassesViewModelProvider(applicationComponent.authRepositoryProvider, applicationComponent.roomsInfoRepositoryProvider, applicationComponent.classesRepositoryProvider, ClassesMapperFactory.InstanceHolder.INSTANCE, applicationComponent.dispatcherProvider, 0));
    }

    @Override // dagger.android.AndroidInjector
    public void inject(Object obj) {
        // The cast makes inject throw ClassCastException for any object that is not a
        // ClassesMenuFragment.
        BaseFragmentVM baseFragmentVM = (ClassesMenuFragment) obj;
        Map linkedHashMap = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        linkedHashMap.put(MainListenerViewModel.class, this.parentComponent.mainListenerViewModelProvider);
        linkedHashMap.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        linkedHashMap.put(ClassesMenuViewModel.class, this.classesMenuViewModelProvider);
        Map map = linkedHashMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(linkedHashMap);
        baseFragmentVM.viewModelFactory = new ViewModelFactory(map);
    }
}
