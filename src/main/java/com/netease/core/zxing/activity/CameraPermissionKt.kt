/*
 * Runs the camera permission flow for CaptureActivity: open the camera when CAMERA is already
 * held, show a rationale wrapping a CameraPermissionRequest when one is due, or else request it
 * with code 0, whose reply onRequestPermissionsResult handles.
 */
package com.netease.core.zxing.activity

import android.Manifest
import androidx.core.app.ActivityCompat
import unnamed.PermissionChecker2

private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

fun getCameraPermissions(): Array<String> {
    return cameraPermissions
}

fun CaptureActivity.showCameraWithPermissionCheck() {
    if (PermissionChecker2.hasSelfPermissions(this, *cameraPermissions)) {
        openCamera()
    } else if (PermissionChecker2.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
        showRationale(CameraPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, cameraPermissions, 0)
    }
}

fun CaptureActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 0) {
        if (PermissionChecker2.verifyPermissions(*grantResults)) {
            openCamera()
        } else {
            // When a denial comes with no rationale due, the settings screen is offered instead of
            // the plain denial message.
            if (!PermissionChecker2.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
                showPermissionSettings()
            } else {
                showPermissionDenied()
            }
        }
    }
}
