/*
 * Permission callback that ignores every event; checkPermissions never calls onResult, so a caller
 * waiting on it never gets an answer.
 */
package unnamed

class EmptyPermissionHandler: PermissionCallback {

    override fun checkPermissions(permissions: List<String>, onResult: (Boolean) -> Unit) {
    }

    override fun handleNeverAskAgain(permissions: List<String>, callback: Action<Unit>?) {
    }

    override fun onRationale(request: Cancellable, permissions: List<String>) {
    }

    override fun onDenied(permissions: List<String>) {
    }

    override fun onGranted() {
    }
}
