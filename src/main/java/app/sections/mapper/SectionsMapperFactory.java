package app.sections.mapper;

import dagger.internal.Factory;

/** Creates a {@link SectionsMapper}; it has no dependencies, so one factory instance serves all. */
public final class SectionsMapperFactory implements Factory<SectionsMapper> {

    @Override
    public SectionsMapper get() {
        return new SectionsMapper();
    }

    public static final class InstanceHolder {
        public static final SectionsMapperFactory INSTANCE = new SectionsMapperFactory();
    }
}
