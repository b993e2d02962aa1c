package app.home.mapper;

import dagger.internal.Factory;

/** Creates a {@link HomeMapper}; the mapper has no dependencies, so one factory instance serves all. */
public final class HomeMapperFactory implements Factory<HomeMapper> {

    @Override
    public HomeMapper get() {
        return new HomeMapper();
    }

    public static final class InstanceHolder {
        public static final HomeMapperFactory INSTANCE = new HomeMapperFactory();
    }
}
