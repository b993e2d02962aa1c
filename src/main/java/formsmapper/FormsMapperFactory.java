package formsmapper;

import dagger.internal.Factory;

/** Creates a {@link FormsMapper}; it has no dependencies, so one factory instance serves all. */
public final class FormsMapperFactory implements Factory<FormsMapper> {

    @Override
    public FormsMapper get() {
        return new FormsMapper();
    }

    public static final class InstanceHolder {
        public static final FormsMapperFactory INSTANCE = new FormsMapperFactory();
    }
}
