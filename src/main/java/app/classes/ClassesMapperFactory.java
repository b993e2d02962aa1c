package app.classes;

import dagger.internal.Factory;

/** Creates a {@link ClassesMapper}; it has no dependencies, so one factory instance serves all. */
public final class ClassesMapperFactory implements Factory<ClassesMapper> {

    @Override
    public ClassesMapper get() {
        return new ClassesMapper();
    }

    public static final class InstanceHolder {
        public static final ClassesMapperFactory INSTANCE = new ClassesMapperFactory();
    }
}
