package submitassessment;

import dagger.internal.Factory;
import rooms.assessments.submit.SubmitUiMapper;

/** Creates a {@link SubmitUiMapper}; it has no dependencies, so one factory instance serves all. */
public final class SubmissionAnswerMapperFactory implements Factory<SubmitUiMapper> {

    @Override
    public SubmitUiMapper get() {
        return new SubmitUiMapper();
    }

    public static final class InstanceHolder {
        public static final SubmissionAnswerMapperFactory INSTANCE = new SubmissionAnswerMapperFactory();
    }
}
