package localdata;

import dagger.internal.Factory;
import documents.local.LocalDataSource;

/** Creates a {@link LocalDataSource}; it has no dependencies, so one factory instance serves all. */
public final class LocalDataSourceFactory implements Factory<LocalDataSource> {

    @Override
    public LocalDataSource get() {
        return new LocalDataSource();
    }

    public static final class InstanceHolder {
        public static final LocalDataSourceFactory INSTANCE = new LocalDataSourceFactory();
    }
}
