package classinfodomain;

import dagger.internal.Factory;

/** Creates a {@link ClassInfoMapper}; it has no dependencies, so one factory instance serves all. */
public final class ClassInfoMapperFactory implements Factory<ClassInfoMapper> {

    @Override
    public ClassInfoMapper get() {
        return new ClassInfoMapper();
    }

    public static final class InstanceHolder {
        public static final ClassInfoMapperFactory INSTANCE = new ClassInfoMapperFactory();
    }
}
