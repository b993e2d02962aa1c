package notificationmapping;

import dagger.internal.Factory;

/** Creates a {@link NotificationsMapper}; it has no dependencies, so one factory instance serves all. */
public final class NotificationsMapperFactory implements Factory<NotificationsMapper> {

    @Override
    public NotificationsMapper get() {
        return new NotificationsMapper();
    }

    public static final class InstanceHolder {
        public static final NotificationsMapperFactory INSTANCE = new NotificationsMapperFactory();
    }
}
