package assessmentmapper;

import dagger.internal.Factory;

/** Creates a {@link AssessmentMapper}; it has no dependencies, so one factory instance serves all. */
public final class AssessmentMapperFactory implements Factory<AssessmentMapper> {

    @Override
    public AssessmentMapper get() {
        return new AssessmentMapper();
    }

    public static final class InstanceHolder {
        public static final AssessmentMapperFactory INSTANCE = new AssessmentMapperFactory();
    }
}
