package assignmentmapper;

import dagger.internal.Factory;

/** Creates a {@link AssignmentMapper}; it has no dependencies, so one factory instance serves all. */
public final class AssignmentMapperFactory implements Factory<AssignmentMapper> {

    @Override
    public AssignmentMapper get() {
        return new AssignmentMapper();
    }

    public static final class InstanceHolder {
        public static final AssignmentMapperFactory INSTANCE = new AssignmentMapperFactory();
    }
}
