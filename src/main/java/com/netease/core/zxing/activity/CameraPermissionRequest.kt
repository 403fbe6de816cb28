/*
 * Cancellable handed to the camera rationale: start asks for CAMERA again with request code 0,
 * matching onRequestPermissionsResult, and cancel shows the denial message.
 */
package com.netease.core.zxing.activity

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import unnamed.Cancellable

internal class CameraPermissionRequest(target: CaptureActivity) : Cancellable {

    /**
     * Once the activity has been collected, both start and cancel do nothing.
     */
    private val targetRef = WeakReference(target)

    override fun start() {
        targetRef.get()?.let {
            ActivityCompat.requestPermissions(it, getCameraPermissions(), 0)
        }
    }

    override fun cancel() {
        targetRef.get()?.let {
            it.showPermissionDenied()
        }
    }
}
