package submissionmapper

import app.submitassignment.SubmitAssignmentMapper

/** Maps a submission of the api to what the submission screens show. */
class SubmissionMapper : SubmitAssignmentMapper()
