/*
 * Runs the same three permission flows as ActivityPermissionsKt, but for AbsFlutterFragment. It
 * uses request codes 3, 4 and 5 and the fragment's own requestPermissions, so results arrive in
 * the fragment's onRequestPermissionsResult. Held permissions are checked against the hosting
 * activity, and rationale against the fragment. Denials are reported through the fragment's
 * no-argument request members and their WithDefaults variants, which forward to the current
 * PermissionCallback as onDenied and handleNeverAskAgain.
 */
package com.netease.cloudmusic.core.flutter

import android.Manifest
import java.lang.ref.WeakReference
import unnamed.Cancellable
import unnamed.PermissionChecker2

private val locationPermissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
private val audioPermissions = arrayOf(Manifest.permission.RECORD_AUDIO)
private val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Example: code 5 with a refused result and rationale still allowed calls
 * fragment.requestStoragePermission(), the member that reports onDenied for both storage
 * permissions. With rationale no longer allowed, it reports never ask again instead.
 */
internal fun handlePermissionResult(fragment: AbsFlutterFragment, requestCode: Int, grantResults: IntArray) {
    if (requestCode == 3) {
        if (PermissionChecker2.verifyPermissions(*grantResults)) {
            fragment.onLocationPermissionGranted()
        } else {
            if (PermissionChecker2.shouldShowRationale(fragment, *locationPermissions)) {
                fragment.requestLocationPermission()
            } else {
                fragment.requestLocationPermissionWithDefaults()
            }
        }
    } else if (requestCode == 4) {
        if (PermissionChecker2.verifyPermissions(*grantResults)) {
            fragment.onAudioPermissionGranted()
        } else {
            if (PermissionChecker2.shouldShowRationale(fragment, *audioPermissions)) {
                fragment.requestAudioPermission()
            } else {
                fragment.requestAudioPermissionWithDefaults()
            }
        }
    } else if (requestCode == 5) {
        if (PermissionChecker2.verifyPermissions(*grantResults)) {
            fragment.onStoragePermissionGranted()
        } else {
            if (PermissionChecker2.shouldShowRationale(fragment, *storagePermissions)) {
                fragment.requestStoragePermission()
            } else {
                fragment.requestStoragePermissionWithDefaults()
            }
        }
    }
}

internal fun requestLocationPermission(fragment: AbsFlutterFragment) {
    // requireActivity throws when the fragment has no host, so these functions must only run while
    // the fragment is attached.
    val activity = fragment.requireActivity()
    if (PermissionChecker2.hasSelfPermissions(activity, *locationPermissions)) {
        fragment.onLocationPermissionGranted()
    } else if (PermissionChecker2.shouldShowRationale(fragment, *locationPermissions)) {
        fragment.showLocationPermissionRationale(FragmentLocationRequest(fragment))
    } else {
        // Fragment-level request, so the result returns to this fragment with code 3.
        fragment.requestPermissions(locationPermissions, 3)
    }
}

internal fun requestAudioPermission(fragment: AbsFlutterFragment) {
    val activity = fragment.requireActivity()
    if (PermissionChecker2.hasSelfPermissions(activity, *audioPermissions)) {
        fragment.onAudioPermissionGranted()
    } else if (PermissionChecker2.shouldShowRationale(fragment, *audioPermissions)) {
        fragment.showAudioPermissionRationale(FragmentAudioRequest(fragment))
    } else {
        fragment.requestPermissions(audioPermissions, 4)
    }
}

internal fun requestStoragePermission(fragment: AbsFlutterFragment) {
    val activity = fragment.requireActivity()
    if (PermissionChecker2.hasSelfPermissions(activity, *storagePermissions)) {
        fragment.onStoragePermissionGranted()
    } else if (PermissionChecker2.shouldShowRationale(fragment, *storagePermissions)) {
        fragment.showStoragePermissionRationale(FragmentStorageRequest(fragment))
    } else {
        fragment.requestPermissions(storagePermissions, 5)
    }
}

private class FragmentLocationRequest(target: AbsFlutterFragment) : Cancellable {
    /**
     * Weak reference: if the fragment has been collected, start and cancel do nothing and the
     * route callback receives no result from this request.
     */
    private val fragmentRef = WeakReference(target)
    override fun cancel() {
        // Resolves to the member without arguments, which reports onDenied rather than starting a
        // new request.
        fragmentRef.get()?.requestLocationPermission()
    }

    override fun start() {
        fragmentRef.get()?.let { fragment ->
            fragment.requestPermissions(locationPermissions, 3)
        }
    }
}

private class FragmentAudioRequest(target: AbsFlutterFragment) : Cancellable {
    private val fragmentRef = WeakReference(target)
    override fun cancel() {
        fragmentRef.get()?.requestAudioPermission()
    }

    override fun start() {
        fragmentRef.get()?.let { fragment ->
            fragment.requestPermissions(audioPermissions, 4)
        }
    }
}

private class FragmentStorageRequest(target: AbsFlutterFragment) : Cancellable {
    private val fragmentRef = WeakReference(target)
    override fun cancel() {
        fragmentRef.get()?.requestStoragePermission()
    }

    override fun start() {
        fragmentRef.get()?.let { fragment ->
            fragment.requestPermissions(storagePermissions, 5)
        }
    }
}
