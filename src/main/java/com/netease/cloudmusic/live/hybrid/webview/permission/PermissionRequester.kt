/*
 * Runs a runtime permission request. The handler must approve first. Permissions already held are
 * granted at once. Otherwise a PermissionRetryRequest is stored under a fresh code, and either a
 * rationale is shown or the system dialog is requested. The host must pass results back through
 * onRequestPermissionsResult, which takes the stored request out and reports granted, never ask
 * again or denied.
 */
package com.netease.cloudmusic.live.hybrid.webview.permission

import android.util.SparseArray
import java.util.concurrent.atomic.AtomicInteger
import unnamed.PermissionChecker2
import unnamed.PermissionHost
import unnamed.PermissionRequest
import unnamed.PermissionRequestApi
import unnamed.PermissionRequestHandler

class PermissionRequester(
  private val dispatcher: PermissionHost,
  private val handler: PermissionRequestHandler
) : PermissionRequestApi {

  companion object RequestRegistry {

    /**
     * Shared by all instances through the companion, each entry stays until a result for its code
     * arrives.
     */
    val requests = SparseArray<PermissionRequest>()
    /**
     * Codes start at 10000 and only increase.
     */
    private val requestCounter = AtomicInteger(10_000)

    fun nextRequestCode() = requestCounter.getAndIncrement()
  }

  fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Unknown or already handled codes are ignored.
    val request = requests.get(requestCode) ?: return
    requests.remove(requestCode)
    if (PermissionChecker2.isAllGranted(*grantResults)) {
      request.onGranted()
    } else {
      val permissionArray = request.permissions.toTypedArray()
      // A refusal with no rationale offered is taken to mean the user chose not to be asked again.
      if (!dispatcher.shouldShowRationale(permissionArray)) {
        request.handleNeverAskAgain(request.permissions)
      } else {
        request.onDenied(request.permissions)
      }
    }
  }

  override fun request(permissions: List<String>, callback: (Int) -> Unit) {
    // When the handler rejects, nothing further happens and no code is used.
    handler.handleResult(permissions) { granted ->
      if (granted) {
        val permissionArray = permissions.toTypedArray()
        val requestCode = nextRequestCode()
        val request = PermissionRetryRequest(permissions, callback, handler, permissionArray, requestCode)
        if (PermissionChecker2.hasPermissions(dispatcher.context, *permissionArray)) {
          request.onGranted()
        } else {
          requests.put(requestCode, request)
          if (dispatcher.shouldShowRationale(permissionArray)) {
            // The request is its own Cancellable, so the rationale dialog's positive button calls
            // start().
            request.showRationale(request, permissions)
          } else {
            dispatcher.requestPermissions(arrayOf<String?>(*permissionArray), requestCode)
          }
        }
      }
    }
  }

  private inner class PermissionRetryRequest(
    permissions: List<String>,
    callback: (Int) -> Unit,
    handler: PermissionRequestHandler,
    private val requestArray: Array<String>,
    private val requestCode: Int
  ) : PermissionRequest(permissions, callback, handler) {

    override fun start() {
      dispatcher.requestPermissions(arrayOf<String?>(*requestArray), requestCode)
    }

  }
}
