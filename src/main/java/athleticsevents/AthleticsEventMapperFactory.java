package athleticsevents;

import dagger.internal.Factory;

/** Creates a {@link AthleticsEventMapper}; it has no dependencies, so one factory instance serves all. */
public final class AthleticsEventMapperFactory implements Factory<AthleticsEventMapper> {

    @Override
    public AthleticsEventMapper get() {
        return new AthleticsEventMapper();
    }

    public static final class InstanceHolder {
        public static final AthleticsEventMapperFactory INSTANCE = new AthleticsEventMapperFactory();
    }
}
