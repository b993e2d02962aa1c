package app.attachments;

import attachments.AttachmentsUIDataMapper;
import dagger.internal.Factory;

/** Creates a {@link AttachmentsUIDataMapper}; it has no dependencies, so one factory instance serves all. */
public final class AttachmentsUIDataMapperFactory implements Factory<AttachmentsUIDataMapper> {

    @Override
    public AttachmentsUIDataMapper get() {
        return new AttachmentsUIDataMapper();
    }

    public static final class InstanceHolder {
        public static final AttachmentsUIDataMapperFactory INSTANCE = new AttachmentsUIDataMapperFactory();
    }
}
