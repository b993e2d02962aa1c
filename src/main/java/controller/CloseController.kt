package controller

/** Something that can be closed through its [closeHandler]. */
interface CloseController {

    val closeHandler: CloseHandler

    fun interface CloseHandler {
        fun close()
    }
}
