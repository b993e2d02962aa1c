/*
 * Shows one staff member's contact details from navigation arguments in a bottom sheet. onCreate
 * copies the position and staff member into the view model and builds a map from string resource
 * IDs to whichever website, phone and e-mail values are usable. onCreateView then creates the
 * adapter and binding, which onViewCreated wires to the list. Once CALL_PHONE is granted, the view
 * model's pending phoneIntent is launched, and intent events go through a ResultObserver tied to
 * this sheet.
 */
package com.branelor.media.staff.ui.details

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.branelor.juniata.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import common.BottomSheetContract
import common.PermissionsManager
import app.main.listeners.ResultObserver
import common.sanitizeInput
import com.branelor.juniata.databinding.StaffDetailElementBinding
import details.StaffDetailAdapter
import details.StaffDetailArgs
import details.StaffDetailItemDecoration
import details.StaffDetailViewModel
import viewmodel.ViewModelFactory
import java.util.HashMap
import java.util.regex.Pattern
import android.util.Patterns

class StaffDetailBottomSheet : BottomSheetDialogFragment(), BottomSheetContract {
    val viewModel by viewModels<StaffDetailViewModel>()
    private lateinit var binding: StaffDetailElementBinding
    private lateinit var adapter: StaffDetailAdapter
    private val args: StaffDetailArgs by navArgs()

    lateinit var viewModelFactory: ViewModelFactory

    /** Asks for CALL_PHONE before a call starts. */
    val permissionsManager = PermissionsManager(Manifest.permission.CALL_PHONE)

    /** Set by the injector; the sheet asks through [permissionsManager]. */
    @JvmField
    var injectedPermissionsManager: PermissionsManager? = null

    /**
     * Lets holders of this sheet launch an intent through the fragment's own startActivity.
     */
    fun startIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // postValue delivers later on the main thread, while items below is set at once, so items
        // can be current before position and staffMember are.
        viewModel.position.postValue(args.position)
        viewModel.staffMember.postValue(args.staffMember)
        // With no staff member in the arguments, no items map is set.
        args.staffMember?.let { contact ->
            val items = HashMap<Int, String>()
            contact.link.sanitizeInput()
                .takeIf { it.isNotEmpty() }
                ?.let { items[R.string.website] = it }
            // The phone number is kept as given whenever it is non-empty.
            contact.phoneNumber
                .takeIf { it.isNotEmpty() }
                ?.let { items[R.string.call] = it }
            // The e-mail is shown only if it is still a valid address once HTML tags are stripped.
            Pattern.compile("<.+?>").matcher(contact.email.orEmpty()).replaceAll("")
                .takeIf { it.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(it).matches() }
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { items[R.string.email] = it }
            // For an e-mail wrapped in a bold tag pair, the lazy tag pattern strips each tag
            // separately and leaves the bare address; a result that fails the address pattern
            // becomes null, so no email key is added.
            viewModel.items.value = items
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created here so that onViewCreated can attach it and read its item count.
        adapter = StaffDetailAdapter(viewModel)
        binding = StaffDetailElementBinding.inflate(inflater).apply {
            // Tying the binding to the view lifecycle limits LiveData-bound updates to the time
            // the view exists.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked; an empty array gives null, and that case and a
        // denial both do nothing.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            if (viewModel.phoneIntent.value != null) {
                startActivity(viewModel.phoneIntent.value!!)
                // After the call starts, null is posted to phoneIntentSource, which takes effect
                // asynchronously.
                viewModel.phoneIntentSource.postValue(null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.list.adapter = adapter
        // The decoration gets the item count as an Int taken now, not a live count.
        binding.list.addItemDecoration(StaffDetailItemDecoration(adapter.itemCount))
        // Observing with viewLifecycleOwner stops delivery once the sheet's view is destroyed.
        viewModel.intentEvent.observe(viewLifecycleOwner, ResultObserver(13, this))
    }
}
