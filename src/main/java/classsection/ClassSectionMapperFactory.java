package classsection;

import dagger.internal.Factory;

/** Creates a {@link ClassSectionMapper}; it has no dependencies, so one factory instance serves all. */
public final class ClassSectionMapperFactory implements Factory<ClassSectionMapper> {

    @Override
    public ClassSectionMapper get() {
        return new ClassSectionMapper();
    }

    public static final class InstanceHolder {
        public static final ClassSectionMapperFactory INSTANCE = new ClassSectionMapperFactory();
    }
}
