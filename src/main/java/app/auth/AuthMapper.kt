package app.auth

/** Maps the auth data of the api to what the screens show; its mappings are added with their callers. */
class AuthMapper
