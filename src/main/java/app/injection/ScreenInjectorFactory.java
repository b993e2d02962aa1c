/*
 * A single configurable injector factory for screens that need just the two shared view models
 * plus their own. It is its own provider, and each create call builds one view model factory and
 * hands that same factory to every screen the returned injector injects.
 */
package app.injection;

import app.main.listeners.MainListenerViewModel;
import app.ui.ToggleViewModel;
import com.branelor.core_ui.BaseBottomSheetDialogVM;
import com.branelor.core_ui.BaseFragmentVM;
import dagger.android.AndroidInjector;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/** Injector factory (and its own provider) of a screen whose only own binding is its view model. */
public final class ScreenInjectorFactory implements AndroidInjector.Factory, Provider<Object> {
    public final ActivityComponent activityComponent;
    public final Class<?> viewModelClass;
    public final Provider viewModelProvider;

    public ScreenInjectorFactory(ActivityComponent activityComponent, Class<?> viewModelClass, Provider viewModelProvider) {
        this.activityComponent = activityComponent;
        this.viewModelClass = viewModelClass;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        // Returns itself rather than a new factory, so every lookup through this provider yields
        // the same instance.
        return this;
    }

    @Override
    public AndroidInjector create(Object screen) {
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainListenerViewModel.class, activityComponent.mainListenerViewModelProvider);
        map.put(ToggleViewModel.class, activityComponent.appComponent.toggleViewModelProvider);
        // The provider is stored as given, so any caching of the screen's view model depends on
        // it.
        map.put(viewModelClass, viewModelProvider);
        ViewModelFactory factory = new ViewModelFactory(Collections.unmodifiableMap(map));
        return instance -> {
            // Bottom-sheet dialogs and fragments have separate base types; anything that is
            // neither causes a ClassCastException in the else branch.
            if (instance instanceof BaseBottomSheetDialogVM) {
                ((BaseBottomSheetDialogVM) instance).viewModelFactory = factory;
            } else {
                ((BaseFragmentVM) instance).viewModelFactory = factory;
            }
        };
    }
}
