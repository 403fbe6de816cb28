/*
 * Runs location, audio and storage permission requests for an AbsFlutterActivity and interprets
 * their results. Each request function reports an immediate grant when the permissions are already
 * held. Otherwise it offers a rationale with a Cancellable, whose start issues the system request
 * and whose cancel reports a denial, or it issues the system request directly. Request codes 0, 1
 * and 2 tie the three groups to handlePermissionResult, which turns the grant results into
 * granted, denied or never-ask-again calls on the activity.
 */
package com.netease.cloudmusic.core.flutter

import android.Manifest
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import unnamed.Cancellable
import unnamed.PermissionChecker2

/**
 * The same array is used for the system request and the rationale check, so a result is judged
 * against exactly the permissions that were asked for.
 */
private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
private val audioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
private val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Ignores any code other than 0, 1 or 2. When the grant is not accepted, a true
 * shouldShowRationale means the user can still be asked, so a plain denial is reported; false
 * after a refusal is taken as never ask again. Example: code 1 with a refused result and rationale
 * now false calls onAudioPermissionNeverAskAgain.
 */
internal fun handlePermissionResult(activity: AbsFlutterActivity, requestCode: Int, grantResults: IntArray) {
    if (requestCode == 0) {
        if (PermissionChecker2.verifyPermissions(*grantResults)) {
            activity.onLocationPermissionGranted()
        } else {
            if (PermissionChecker2.shouldShowRationale(activity, *locationPermissions)) {
                activity.onLocationPermissionDenied()
            } else {
                activity.onLocationPermissionNeverAskAgain()
            }
        }
    } else if (requestCode == 1) {
        if (PermissionChecker2.verifyPermissions(*grantResults)) {
            activity.onAudioPermissionGranted()
        } else {
            if (PermissionChecker2.shouldShowRationale(activity, *audioPermissions)) {
                activity.onAudioPermissionDenied()
            } else {
                activity.onAudioPermissionNeverAskAgain()
            }
        }
    } else if (requestCode == 2) {
        if (PermissionChecker2.verifyPermissions(*grantResults)) {
            activity.onStoragePermissionGranted()
        } else {
            if (PermissionChecker2.shouldShowRationale(activity, *storagePermissions)) {
                activity.onStoragePermissionDenied()
            } else {
                activity.onStoragePermissionNeverAskAgain()
            }
        }
    }
}

internal fun requestLocationPermission(activity: AbsFlutterActivity) {
    // A held permission short-circuits. The rationale branch defers the system request to the
    // Cancellable, so nothing is requested until start is called.
    if (PermissionChecker2.hasSelfPermissions(activity, *locationPermissions)) {
        activity.onLocationPermissionGranted()
    } else if (PermissionChecker2.shouldShowRationale(activity, *locationPermissions)) {
        activity.showLocationPermissionRationale(ActivityLocationRequest(activity))
    } else {
        ActivityCompat.requestPermissions(activity, locationPermissions, 0)
    }
}

internal fun requestAudioPermission(activity: AbsFlutterActivity) {
    if (PermissionChecker2.hasSelfPermissions(activity, *audioPermissions)) {
        activity.onAudioPermissionGranted()
    } else if (PermissionChecker2.shouldShowRationale(activity, *audioPermissions)) {
        activity.showAudioPermissionRationale(ActivityAudioRequest(activity))
    } else {
        ActivityCompat.requestPermissions(activity, audioPermissions, 1)
    }
}

internal fun requestStoragePermission(activity: AbsFlutterActivity) {
    if (PermissionChecker2.hasSelfPermissions(activity, *storagePermissions)) {
        activity.onStoragePermissionGranted()
    } else if (PermissionChecker2.shouldShowRationale(activity, *storagePermissions)) {
        activity.showStoragePermissionRationale(ActivityStorageRequest(activity))
    } else {
        ActivityCompat.requestPermissions(activity, storagePermissions, 2)
    }
}

private class ActivityLocationRequest(target: AbsFlutterActivity) : Cancellable {
    /**
     * Weak reference, so a pending rationale request does not keep the activity alive. If the
     * activity is gone, start and cancel do nothing.
     */
    private val activityRef = WeakReference(target)
    override fun cancel() {
        activityRef.get()?.onLocationPermissionDenied()
    }

    override fun start() {
        // Code 0 sends the result to the location branch of handlePermissionResult.
        activityRef.get()?.let { activity ->
            ActivityCompat.requestPermissions(activity, locationPermissions, 0)
        }
    }
}

private class ActivityAudioRequest(target: AbsFlutterActivity) : Cancellable {
    private val activityRef = WeakReference(target)
    override fun cancel() {
        activityRef.get()?.onAudioPermissionDenied()
    }

    override fun start() {
        activityRef.get()?.let { activity ->
            ActivityCompat.requestPermissions(activity, audioPermissions, 1)
        }
    }
}

private class ActivityStorageRequest(target: AbsFlutterActivity) : Cancellable {
    private val activityRef = WeakReference(target)
    override fun cancel() {
        activityRef.get()?.onStoragePermissionDenied()
    }

    override fun start() {
        activityRef.get()?.let { activity ->
            ActivityCompat.requestPermissions(activity, storagePermissions, 2)
        }
    }
}
