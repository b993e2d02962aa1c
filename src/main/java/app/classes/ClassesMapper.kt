package app.classes

/** Maps the classes data of the api to what the screens show; its mappings are added with their callers. */
class ClassesMapper
