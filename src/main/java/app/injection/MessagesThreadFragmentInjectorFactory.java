/*
 * Turns a MessagesThreadFragment into its injector. Each create call type-checks the argument and
 * returns a new MessagesThreadFragmentSubcomponent built from the stored application and activity
 * components.
 */
package app.injection;

import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import dagger.android.AndroidInjector;

public final class MessagesThreadFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;

    public MessagesThreadFragmentInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object messagesThreadFragment) {
        // Fails fast on a null fragment.
        ((MessagesThreadFragment) messagesThreadFragment).getClass();
        // Only the type is checked here. The fragment reaches the subcomponent through inject.
        return new MessagesThreadFragmentSubcomponent(this.appComponent, this.activityComponent);
    }
}
