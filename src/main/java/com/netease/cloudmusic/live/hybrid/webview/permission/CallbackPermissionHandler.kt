/*
 * Sends callback a fixed code for each stage of the permission flow before delegating: 1 for a
 * rationale, 2 for granted, 3 for denied and 4 for never ask again. When handler is null, only the
 * codes are sent.
 */
package com.netease.cloudmusic.live.hybrid.webview.permission

import unnamed.Cancellable
import unnamed.PermissionRequestHandler

// 将权限流程的各阶段以数字码通知 callback，再转交给 handler
open class CallbackPermissionHandler(
  private val callback: (Int) -> Unit,
  private val handler: PermissionRequestHandler?
) : PermissionRequestHandler {

  override fun handleResult(permissions: List<String>, onResult: (Boolean) -> Unit) {
    if (handler != null) {
      handler.handleResult(permissions, onResult)
    } else {
      // With no handler, the result check approves, so the requester goes on to the system check.
      onResult(true)
    }
  }

  override fun handleNeverAskAgain(permissions: List<String>, onDone: (() -> Unit)?) {
    callback(4)
    // When the handler finishes, onDenied runs, so callback receives 4 and then 3.
    handler?.handleNeverAskAgain(permissions) {
      onDenied(permissions)
    }
  }

  override fun showRationale(request: Cancellable, permissions: List<String>) {
    callback(1)
    handler?.showRationale(request, permissions)
  }

  override fun onDenied(permissions: List<String>) {
    callback(3)
    handler?.onDenied(permissions)
  }

  override fun onGranted() {
    callback(2)
    handler?.onGranted()
  }
}
