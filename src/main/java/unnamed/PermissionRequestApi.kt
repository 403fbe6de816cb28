package unnamed

/**
 * Asks for permissions; callback receives each stage of the request as a code (1 rationale shown,
 * 2 granted, 3 denied, 4 never ask again).
 */
interface PermissionRequestApi {
    fun request(permissions: List<String>, callback: (Int) -> Unit)
}
