package classsection

/** Maps the class section data of the api to what the screens show; its mappings are added with their callers. */
class ClassSectionMapper
