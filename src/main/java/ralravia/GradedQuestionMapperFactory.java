package ralravia;

import dagger.internal.Factory;

/** Creates a {@link GradedQuestionMapper}; it has no dependencies, so one factory instance serves all. */
public final class GradedQuestionMapperFactory implements Factory<GradedQuestionMapper> {

    @Override
    public GradedQuestionMapper get() {
        return GradedQuestionMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final GradedQuestionMapperFactory INSTANCE = new GradedQuestionMapperFactory();
    }
}
