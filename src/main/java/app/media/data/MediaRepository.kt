package app.media.data

import app.media.model.MediaPage
import common.DiningState
import kotlinx.coroutines.flow.Flow

/** Loads the gallery's images page by page. */
class MediaRepository {

    /** One page of [size] images; its [MediaRequest.flow] emits Loading, then the page or a Failure. */
    fun getMedia(size: Int, page: Int): MediaRequest = MediaRequest(TODO("gallery page request"))

    class MediaRequest(val flow: Flow<DiningState<MediaPage>>)
}
