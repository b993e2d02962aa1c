package documentdetails;

import dagger.internal.Factory;
import documentsmapper.DocumentsFileUiMapper;

/** Creates a {@link DocumentsFileUiMapper}; it has no dependencies, so one factory instance serves all. */
public final class DocumentDetailsMapperFactory implements Factory<DocumentsFileUiMapper> {

    @Override
    public DocumentsFileUiMapper get() {
        return new DocumentsFileUiMapper();
    }

    public static final class InstanceHolder {
        public static final DocumentDetailsMapperFactory INSTANCE = new DocumentDetailsMapperFactory();
    }
}
