package unnamed

import com.netease.cloudmusic.live.hybrid.webview.permission.CallbackPermissionHandler

/**
 * One pending request for permissions: its stages are reported to callback and handler, start()
 * asks the system again after a rationale, and cancel() ends it as denied.
 */
abstract class PermissionRequest(
    val permissions: List<String>,
    callback: (Int) -> Unit,
    handler: PermissionRequestHandler
) : CallbackPermissionHandler(callback, handler), Cancellable {

    override fun cancel() {
        onDenied(permissions)
    }
}
