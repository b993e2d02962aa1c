package submissionmapper;

import dagger.internal.Factory;

/** Creates a {@link SubmissionMapper}; it has no dependencies, so one factory instance serves all. */
public final class SubmissionMapperFactory implements Factory<SubmissionMapper> {

    @Override
    public SubmissionMapper get() {
        return new SubmissionMapper();
    }

    public static final class InstanceHolder {
        public static final SubmissionMapperFactory INSTANCE = new SubmissionMapperFactory();
    }
}
