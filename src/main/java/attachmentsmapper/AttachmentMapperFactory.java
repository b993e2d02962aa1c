package attachmentsmapper;

import dagger.internal.Factory;
import mapping.AttachmentMapper;

/** Creates a {@link AttachmentMapper}; it has no dependencies, so one factory instance serves all. */
public final class AttachmentMapperFactory implements Factory<AttachmentMapper> {

    @Override
    public AttachmentMapper get() {
        return new AttachmentMapper();
    }

    public static final class InstanceHolder {
        public static final AttachmentMapperFactory INSTANCE = new AttachmentMapperFactory();
    }
}
