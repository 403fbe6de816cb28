package unnamed

/**
 * Every callback does nothing; checkPermissions never calls onResult.
 */
class EmptyPermissionHandler: PermissionCallback {

    override fun checkPermissions(permissions: List<String?>, onResult: UnaryCallback<Boolean?, UnitSingleton?>) {
    }

    override fun handleNeverAskAgain(permissions: List<String?>, callback: ValueProvider<UnitSingleton?>?) {
    }

    override fun onRationale(request: Cancellable, permissions: List<String?>) {
    }

    override fun onDenied(permissions: List<String?>) {
    }

    override fun onGranted() {
    }
}
