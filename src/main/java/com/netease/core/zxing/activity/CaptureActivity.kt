package com.netease.core.zxing.activity

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import com.netease.appcommon.permission.BaePermission2
import com.netease.cloudmusic.core.permission.PermissionDialogs
import unnamed.Cancellable
import unnamed.R
import unnamed.StringResourceIds4

/**
 * Base of the camera screens: the content goes into fl_zxing_container; the camera permission is
 * asked for on the first start, and [openCamera] runs once it is granted. Without it the screen
 * closes.
 */
abstract class CaptureActivity : ActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture)
        // A recreated screen keeps the content it already shows.
        if (savedInstanceState == null) {
            showCameraWithPermissionCheck()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    abstract fun openCamera()

    fun showRationale(request: Cancellable) {
        BaePermission2.showRequestDialog(
            this,
            getString(
                StringResourceIds4.permission_permissionRationaleHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionCamera)
            ),
            request
        )
    }

    fun showPermissionDenied() {
        PermissionDialogs.showPermissionDeniedToast(this, StringResourceIds4.permission_permissionCamera)
        finish()
    }

    fun showPermissionSettings() {
        BaePermission2.showPermissionDialog(
            this,
            getString(
                StringResourceIds4.permission_permissionNeverAskAgainHint,
                getString(StringResourceIds4.app_name),
                getString(StringResourceIds4.permission_permissionCamera)
            )
        ) {
            finish()
        }
    }
}
