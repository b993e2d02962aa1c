package classinfodomain

/** Maps the class info data of the api to what the screens show; its mappings are added with their callers. */
class ClassInfoMapper
