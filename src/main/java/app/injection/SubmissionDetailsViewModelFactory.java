/*
 * Creates a new submission details view model on every get, asking the repository factory and the
 * mapper provider again each time; nothing is cached here.
 */
package app.injection;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import submission.SubmissionRepositoryFactory;
import submission.SubmitAssignmentRepository;
import submissionmapper.SubmissionMapper;
import submitassignment.SubmissionDetailsViewModel;

/**
 * Builds the submission details view model from the submission repository and its mapper.
 */
public final class SubmissionDetailsViewModelFactory implements Factory<ViewModel> {
    public final SubmissionRepositoryFactory repositoryFactory;
    public final MapperProvider mapperProvider;

    public SubmissionDetailsViewModelFactory(SubmissionRepositoryFactory repositoryFactory, MapperProvider mapperProvider) {
        this.repositoryFactory = repositoryFactory;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public ViewModel get() {
        // MapperProvider returns its wrapped provider's value for any id, so whether the mapper is
        // reused depends on that provider.
        return new SubmissionDetailsViewModel((SubmitAssignmentRepository) repositoryFactory.get(), (SubmissionMapper) mapperProvider.get());
    }
}
