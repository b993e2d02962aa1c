package submitassignment

import app.ui.NavigationViewModel
import submission.SubmitAssignmentRepository
import submissionmapper.SubmissionMapper

/** The view model of a submission's details. */
class SubmissionDetailsViewModel(
    private val repository: SubmitAssignmentRepository,
    private val mapper: SubmissionMapper
) : NavigationViewModel()
