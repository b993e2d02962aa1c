package athleticsmapper;

import dagger.internal.Factory;

/** Creates a {@link AthleticsMapper}; it has no dependencies, so one factory instance serves all. */
public final class AthleticsMapperFactory implements Factory<AthleticsMapper> {

    @Override
    public AthleticsMapper get() {
        return new AthleticsMapper();
    }

    public static final class InstanceHolder {
        public static final AthleticsMapperFactory INSTANCE = new AthleticsMapperFactory();
    }
}
