package details

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.branelor.juniata.R
import com.branelor.media.staff.ui.model.StaffMemberUI

/** The contact sheet of one staff member: its contact rows (label string to value) and the intent a tapped row asks to start. */
class StaffDetailViewModel : ViewModel() {
    val position = MutableLiveData<Int>()
    val staffMember = MutableLiveData<StaffMemberUI?>()
    val items = MutableLiveData<HashMap<Int, String>>()

    val phoneIntentSource = MutableLiveData<Intent?>()
    val phoneIntent: LiveData<Intent?> = phoneIntentSource

    /** The intent to start; cleared once it has been handled. */
    val intentEvent: MutableLiveData<Intent?>
        get() = phoneIntentSource

    /** The website opens in the app's web view, a number is called, an address gets an e-mail. */
    fun onContactClick(label: Int, value: String) {
        phoneIntentSource.value = when (label) {
            R.string.call -> Intent(Intent.ACTION_CALL, Uri.parse("tel:$value"))
            R.string.email -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$value"))
            else -> Intent(Intent.ACTION_VIEW).putExtra("url", value)
        }
    }
}
