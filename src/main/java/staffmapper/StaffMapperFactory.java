package staffmapper;

import dagger.internal.Factory;

/** Creates a {@link StaffMapper}; it has no dependencies, so one factory instance serves all. */
public final class StaffMapperFactory implements Factory<StaffMapper> {

    @Override
    public StaffMapper get() {
        return new StaffMapper();
    }

    public static final class InstanceHolder {
        public static final StaffMapperFactory INSTANCE = new StaffMapperFactory();
    }
}
