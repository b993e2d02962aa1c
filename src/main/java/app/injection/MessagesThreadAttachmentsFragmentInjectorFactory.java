/*
 * Turns a MessagesThreadAttachmentsFragment into its injector. Each create call type-checks the
 * argument and returns a new MessagesThreadAttachmentsFragmentSubcomponent built from the stored
 * application and activity components.
 */
package app.injection;

import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import dagger.android.AndroidInjector;

public final class MessagesThreadAttachmentsFragmentInjectorFactory implements AndroidInjector.Factory {
    public final ActivityComponent activityComponent;
    public final ApplicationComponent appComponent;

    public MessagesThreadAttachmentsFragmentInjectorFactory(ApplicationComponent appComponent, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object messagesThreadAttachmentsFragment) {
        // Fails fast on a null fragment.
        ((MessagesThreadAttachmentsFragment) messagesThreadAttachmentsFragment).getClass();
        // The fragment is not passed on, because the subcomponent needs only the two components.
        // An argument of another type fails the cast with ClassCastException.
        return new MessagesThreadAttachmentsFragmentSubcomponent(this.appComponent, this.activityComponent);
    }
}
