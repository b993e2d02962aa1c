/*
 * Posts each observed title to the owner's screen title, and uses the provider's default title
 * when the value is empty.
 */
package app.main.listeners

import androidx.lifecycle.Observer
import providers.ResourceProvider

class FallbackTitleObserver(val owner: ScreenTitleOwner, val resourceProvider: ResourceProvider) :
    Observer<String> {
    override fun onChanged(value: String) {
        owner.screenTitle.postValue(
            if (value.isEmpty()) resourceProvider.defaultTitle() else value
        )
    }
}
