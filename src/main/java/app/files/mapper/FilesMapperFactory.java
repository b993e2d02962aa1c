package app.files.mapper;

import dagger.internal.Factory;

/** Creates a {@link FilesMapper}; it has no dependencies, so one factory instance serves all. */
public final class FilesMapperFactory implements Factory<FilesMapper> {

    @Override
    public FilesMapper get() {
        return new FilesMapper();
    }

    public static final class InstanceHolder {
        public static final FilesMapperFactory INSTANCE = new FilesMapperFactory();
    }
}
