package app.feed.mapper;

import dagger.internal.Factory;

/** Creates a {@link CombinedFeedMapper}; it has no dependencies, so one factory instance serves all. */
public final class CombinedFeedMapperFactory implements Factory<CombinedFeedMapper> {

    @Override
    public CombinedFeedMapper get() {
        return new CombinedFeedMapper();
    }

    public static final class InstanceHolder {
        public static final CombinedFeedMapperFactory INSTANCE = new CombinedFeedMapperFactory();
    }
}
