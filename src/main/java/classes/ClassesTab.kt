package classes

/**
 * The tabs of a class: its stream, its classwork and its information.
 */
enum class ClassesTab {
    STREAMS, CLASSWORK, CLASS_INFO
}
