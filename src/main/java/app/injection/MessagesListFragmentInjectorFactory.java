/*
 * Turns a MessagesListFragment into its injector. Each create call type-checks the argument and
 * returns a new MessagesListFragmentSubcomponent from the stored application and activity
 * components.
 */
package app.injection;

import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import dagger.android.AndroidInjector;

public final class MessagesListFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;

    public MessagesListFragmentInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object messagesListFragment) {
        // Fails fast on a null fragment.
        ((MessagesListFragment) messagesListFragment).getClass();
        // Only the type is checked. The fragment reaches the subcomponent through inject, not
        // here.
        return new MessagesListFragmentSubcomponent(this.appComponent, this.activityComponent);
    }
}
