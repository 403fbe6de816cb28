/*
 * Continues a fragment's requestPermissions call once the handler's check returns. True starts one
 * permission flow, and false reports the whole list as denied.
 */
package com.netease.cloudmusic.core.flutter

import android.Manifest

internal class PermissionResultHandler(private val permissions: List<String>, private val fragment: AbsFlutterFragment) : Function1<Boolean, Unit> {
    override fun invoke(ret: Boolean) {
        if (ret) {
            // Only one flow runs, chosen in the order location, storage, audio. For example,
            // [RECORD_AUDIO, WRITE_EXTERNAL_STORAGE] starts only the storage request.
            if (permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) || permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocationPermission(fragment)
            } else if (permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestStoragePermission(fragment)
            } else if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                requestAudioPermission(fragment)
            } else {
                fragment.onOtherPermissionsGranted(permissions)
            }
        } else {
            // Reaches the handler stored by requestPermissions, whose onDenied sends result 3 to
            // the route callback.
            AbsFlutterFragment.getPermissionHandler(fragment)?.onDenied(permissions)
        }
    }

}
