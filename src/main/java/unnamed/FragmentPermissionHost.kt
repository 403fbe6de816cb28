/*
 * Adapts a Fragment to PermissionHost. Checks and rationale queries go through PermissionChecker2,
 * and requests go to the fragment itself.
 */
package unnamed

import android.content.Context

import androidx.fragment.app.Fragment

import com.netease.cloudmusic.common.ApplicationWrapper

class FragmentPermissionHost(private val host: Fragment) : PermissionHost {
    override fun hasPermissions(permissions: Array<String?>?): Boolean {
        // A null permissions array is treated as an empty one, both here and in
        // requestPermissions.
        return PermissionChecker2.checkPermissions(host, *(permissions ?: arrayOf()))
    }

    override fun requestPermissions(permissions: Array<String?>?, code: Int) {
        host.requestPermissions(permissions ?: arrayOf(), code)
    }

    override fun shouldShowRationale(permissions: Array<String>): Boolean {
        return PermissionChecker2.shouldShowRequestPermissionRationale(host, *permissions)
    }

    /**
     * Falls back to the application context while the fragment has no context, such as when it is
     * detached.
     */
    override val context: Context
        get() = host.context ?: ApplicationWrapper.getInstance()
}
