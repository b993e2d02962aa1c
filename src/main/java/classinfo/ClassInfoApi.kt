package classinfo

/** The Retrofit interface of this API; each caller's request is declared here as it is needed. */
interface ClassInfoApi
