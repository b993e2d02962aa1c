/*
 * Checks permissions through ContextCompat and requests, through a fragment, the permission names
 * given at construction.
 */
package common

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Checks and asks for runtime permissions. */
class PermissionsManager(private vararg val permissions: String) {

    /**
     * Checks any single permission, which need not be among this manager's own.
     */
    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** Asks for this manager's permissions; the answer reaches the fragment's onRequestPermissionsResult. */
    fun request(fragment: Fragment, requestCode: Int = REQUEST_CODE) {
        // Copies the vararg permissions into a new array and uses REQUEST_CODE 154 unless another
        // code is given.
        request(requestCode, fragment, arrayOf(*permissions))
    }

    @Suppress("DEPRECATION")
    fun request(requestCode: Int, fragment: Fragment, permissions: Array<String>) {
        fragment.requestPermissions(permissions, requestCode)
    }

    companion object {
        const val REQUEST_CODE = 154
    }
}
