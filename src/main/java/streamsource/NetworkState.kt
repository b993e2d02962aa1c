package streamsource

/**
 * Load state of a page of the stream.
 */
enum class NetworkState {
    LOADING, LOADED, FAILED
}
