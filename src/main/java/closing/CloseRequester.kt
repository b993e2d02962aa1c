package closing

/** Forwards a close request (of a screen or a dialog) to its listener. */
class CloseRequester(var listener: OnCloseRequestListener? = null) {

    fun requestClose(): Any? = listener?.onCloseRequest()

    interface OnCloseRequestListener {
        fun onCloseRequest(): Any?
    }
}
