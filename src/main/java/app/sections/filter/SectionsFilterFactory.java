package app.sections.filter;

import dagger.internal.Factory;

/** Creates a {@link SectionsFilter}; it has no dependencies, so one factory instance serves all. */
public final class SectionsFilterFactory implements Factory<SectionsFilter> {

    @Override
    public SectionsFilter get() {
        return new SectionsFilter();
    }

    public static final class InstanceHolder {
        public static final SectionsFilterFactory INSTANCE = new SectionsFilterFactory();
    }
}
