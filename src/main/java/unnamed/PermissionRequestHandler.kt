/*
 * Callbacks for a permission request: granted, rationale, never-ask-again, denied and combined
 * result.
 */
package unnamed

interface PermissionRequestHandler {
    fun onGranted()
    fun showRationale(callback: Cancellable, denied: List<String>)
    fun handleNeverAskAgain(top: List<String>, highlight: (() -> Unit)? = null)
    fun onDenied(denied: List<String>)
    fun handleResult(denied: List<String>, onGranted: (Boolean) -> Unit)
}
