package component

import androidx.lifecycle.MutableLiveData

/** Holds the data of the latest Success (FeedObserver kind 12). */
class SuccessDataHolder {
    val liveData = MutableLiveData<Any?>()
}
