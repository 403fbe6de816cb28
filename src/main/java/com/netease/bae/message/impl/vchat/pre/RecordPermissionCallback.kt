/*
 * Turns a permission result into a chain decision: a grant proceeds and a cancel stops.
 */
package com.netease.bae.message.impl.vchat.pre

import unnamed.Interceptor2
import unnamed.OnActionCallback

class RecordPermissionCallback(private val callback: Interceptor2.Callback2) : OnActionCallback {
    override fun onSuccess() {
        callback.proceed()
    }

    override fun onCancel() {
        callback.stop()
    }
}
