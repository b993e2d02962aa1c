/*
 * Builds and injects the class section menu fragment's dependencies: one DoubleCheck-cached view
 * model provider built from the application's classes and section repositories, registered in
 * inject alongside the activity's listener view model and the application's toggle view model.
 */
package app.injection;

import app.main.listeners.MainListenerViewModel;
import classsection.ClassSectionMapperFactory;
import sectionmenu.ClassSectionMenuViewModel;
import classsectionmenu.ClassSectionMenuViewModelFactory;
import com.branelor.class_section_menu.ClassSectionMenuFragment;
import com.branelor.core_ui.BaseFragmentVM;
import app.ui.ToggleViewModel;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.DaggerCollections;
import viewmodel.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class ClassSectionMenuFragmentSubcomponent implements dagger.android.AndroidInjector {

    public final ApplicationComponent component;
    public final ActivityComponent parent;
    public Provider<ClassSectionMenuViewModel> viewModelProvider;

    public ClassSectionMenuFragmentSubcomponent(ApplicationComponent component,
            ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
        // The mapper is the shared singleton from its InstanceHolder; DoubleCheck makes repeated
        // get calls return one view model instance.
        this.viewModelProvider = DoubleCheck.provider(new ClassSectionMenuViewModelFactory(component.classesRepositoryProvider,
                ClassSectionMapperFactory.InstanceHolder.INSTANCE, component.sectionRepositoryProvider, 0));
    }

    @Override
    public void inject(Object instance) {
        // The local parent is the fragment cast to BaseFragmentVM so its viewModelFactory field
        // can be set; other types throw ClassCastException.
        BaseFragmentVM parent = (ClassSectionMenuFragment) instance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainListenerViewModel.class, this.parent.activityViewModelProvider);
        map.put(ToggleViewModel.class, component.toggleViewModelProvider);
        map.put(ClassSectionMenuViewModel.class, viewModelProvider);
        // The factory gets a read-only view of the three bindings keyed by view model class.
        parent.viewModelFactory = new ViewModelFactory(
                map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }

}
