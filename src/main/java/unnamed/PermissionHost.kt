/*
 * Abstracts permission checks, coded permission requests and rationale queries over a possibly
 * null Context.
 */
package unnamed

import android.content.Context

interface PermissionHost {
    val context: Context?
    fun hasPermissions(permissions: Array<String?>?): Boolean
    fun requestPermissions(permissions: Array<String?>?, code: Int)
    fun shouldShowRationale(permissions: Array<String>): Boolean
}
