package app.messagethread;

import dagger.internal.Factory;

/** Creates a {@link MessageMapper}; the mapper has no dependencies, so one factory instance serves all. */
public final class MessageMapperFactory implements Factory<MessageMapper> {

    @Override
    public MessageMapper get() {
        return new MessageMapper();
    }

    public static final class InstanceHolder {
        public static final MessageMapperFactory INSTANCE = new MessageMapperFactory();
    }
}
