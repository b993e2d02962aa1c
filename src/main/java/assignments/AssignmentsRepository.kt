package assignments

/**
 * The assignments of the signed-in student.
 */
class AssignmentsRepository
