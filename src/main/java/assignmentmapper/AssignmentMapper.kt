package assignmentmapper

/** Maps the assignment data of the api to what the screens show; its mappings are added with their callers. */
class AssignmentMapper
