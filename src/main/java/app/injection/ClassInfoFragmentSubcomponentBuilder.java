/*
 * Creates the injector for a ClassInfoFragment: each create call yields a new
 * ClassInfoFragmentSubcomponent with its own ClassInfoNetworkModule, so cached providers are not
 * shared between created injectors.
 */
package app.injection;

import classinfomodule.ClassInfoNetworkModule;
import com.branelor.rooms.class_info.ui.ClassInfoFragment;

public final class ClassInfoFragmentSubcomponentBuilder implements dagger.android.AndroidInjector.Factory {

    public final ApplicationComponent component;
    public final ActivityComponent parent;

    public ClassInfoFragmentSubcomponentBuilder(ApplicationComponent component,
            ActivityComponent parent) {
        this.component = component;
        this.parent = parent;
    }

    /**
     * getClass() on the cast instance throws for null, and the cast throws for any other type.
     */
    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((ClassInfoFragment) instance).getClass();
        return new ClassInfoFragmentSubcomponent(component, parent,
                new ClassInfoNetworkModule());
    }
}
