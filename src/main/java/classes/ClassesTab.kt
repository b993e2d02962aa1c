package classes

/**
 * The tabs of a class: its stream, its classwork, its information and the student's behavior.
 */
enum class ClassesTab {
    STREAMS, CLASSWORK, CLASS_INFO, BEHAVIOR
}
