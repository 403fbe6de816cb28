/*
 * Defines callbacks for each outcome of a runtime permission request, plus an asynchronous check
 * that reports one boolean.
 */
package unnamed

interface PermissionCallback {

    fun handleNeverAskAgain(permissions: List<String>, callback: Action<Unit>? = null)

    fun onRationale(cancel: Cancellable, permissions: List<String>)

    fun onGranted()

    fun onDenied(permissions: List<String>)

    fun checkPermissions(permissions: List<String>, callback: (Boolean) -> Unit)
}
