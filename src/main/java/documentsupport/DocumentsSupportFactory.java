package documentsupport;

import dagger.internal.Factory;
import documents.mapper.DocumentsMapper;

/** Creates a {@link DocumentsMapper}; it has no dependencies, so one factory instance serves all. */
public final class DocumentsSupportFactory implements Factory<DocumentsMapper> {

    @Override
    public DocumentsMapper get() {
        return new DocumentsMapper();
    }

    public static final class InstanceHolder {
        public static final DocumentsSupportFactory INSTANCE = new DocumentsSupportFactory();
    }
}
