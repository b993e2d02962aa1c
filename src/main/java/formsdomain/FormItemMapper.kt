package formsdomain

/** Maps the form item data of the api to what the screens show; its mappings are added with their callers. */
class FormItemMapper
