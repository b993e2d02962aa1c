package athleticsevents

/** Maps the athletics event data of the api to what the screens show; its mappings are added with their callers. */
class AthleticsEventMapper
