package app.injection;

import javax.inject.Provider;

public final class MessagesThreadAttachmentsProvider implements Provider<Object> {
    public final ActivityComponent activityComponent;

    public MessagesThreadAttachmentsProvider(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    /**
     * This builds the factory for MessagesThreadFragment, not the attachments fragment, and
     * returns a new one on every call.
     */
    @Override
    public Object get() {
        ActivityComponent activityComponent2 = this.activityComponent;
        return new MessagesThreadFragmentInjectorFactory(activityComponent2.appComponent, activityComponent2.activityComponent);
    }
}
