/*
 * Turns permission outcomes into integer codes for a route's result callback and passes them on to
 * an optional delegate. Each outcome calls the callback first and then the delegate: 1 rationale,
 * 2 granted, 3 denied, 4 never ask again.
 */
package com.netease.cloudmusic.core.flutter

import unnamed.Action
import unnamed.Cancellable
import unnamed.PermissionCallback

class PermissionCallbackHandler(private val resultCallback: (Int) -> Unit, private val delegate: PermissionCallback?) : PermissionCallback {

    override fun handleNeverAskAgain(permissions: List<String>, action: Action<Unit>?) {
        resultCallback.invoke(4)
        // The delegate gets a follow-up that calls this handler's onDenied, so finishing it sends
        // 3 after the earlier 4.
        delegate?.handleNeverAskAgain(permissions) {
            onDenied(permissions)
        }
    }

    override fun onRationale(request: Cancellable, permissions: List<String>) {
        resultCallback.invoke(1)
        delegate?.onRationale(request, permissions)
    }

    override fun onDenied(permissions: List<String>) {
        resultCallback.invoke(3)
        delegate?.onDenied(permissions)
    }

    override fun onGranted() {
        // Granted goes only to the callback and is not forwarded to the delegate.
        resultCallback.invoke(2)
    }

    override fun checkPermissions(permissions: List<String>, onResult: (Boolean) -> Unit) {
        val delegate = delegate
        // With no delegate the check passes at once and goes straight to the permission flow.
        if (delegate == null) {
            onResult(true)
        } else {
            delegate.checkPermissions(permissions, onResult)
        }
    }
}
