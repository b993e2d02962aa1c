package session

import androidx.lifecycle.MutableLiveData

/** The in-memory state of the signed-in session: its status, the items loaded for it, and one cached entry. */
class SessionState {
    val status = MutableLiveData(DEFAULT_STATUS)
    val items = MutableLiveData<List<Any>>(emptyList())
    val cache = Cache()

    class Cache {
        var key: String? = null
        var value: Any? = null
    }

    companion object {
        /** The status while nobody is signed in. */
        const val DEFAULT_STATUS = "signed_out"
    }
}
