package updates

/** What a pushed update changed. */
enum class UpdateType { CLASSWORK, STREAM, MESSAGES }
