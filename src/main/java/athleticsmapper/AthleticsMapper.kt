package athleticsmapper

/** Maps the athletics data of the api to what the screens show; its mappings are added with their callers. */
class AthleticsMapper
