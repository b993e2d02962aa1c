package app.files.mapper

/** Maps the files data of the api to what the screens show; its mappings are added with their callers. */
class FilesMapper
