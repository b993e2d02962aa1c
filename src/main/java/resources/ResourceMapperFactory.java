package resources;

import dagger.internal.Factory;

/** Creates a {@link ResourceMapper}; it has no dependencies, so one factory instance serves all. */
public final class ResourceMapperFactory implements Factory<ResourceMapper> {

    @Override
    public ResourceMapper get() {
        return new ResourceMapper();
    }

    public static final class InstanceHolder {
        public static final ResourceMapperFactory INSTANCE = new ResourceMapperFactory();
    }
}
