package unnamed

import android.Manifest
import com.netease.cloudmusic.common.ApplicationWrapper

/**
 * The readable names of permissions, as the permission dialogs show them.
 */
object PermissionNames {

    /**
     * One name per permission group, in the order first asked, joined by ", "; permissions with no
     * name are left out.
     */
    fun join(permissions: List<String>): String {
        val context = ApplicationWrapper.getInstance()
        return permissions.mapNotNull { nameRes(it) }.distinct().joinToString(", ") { context.getString(it) }
    }

    private fun nameRes(permission: String): Int? {
        return when (permission) {
            Manifest.permission.CAMERA -> AppStringResIds.permission_permissionCamera
            Manifest.permission.RECORD_AUDIO -> AppStringResIds.permission_permissionRecord
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION ->
                AppStringResIds.permission_permissionLocation
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO ->
                AppStringResIds.permission_permissionSdcard
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR ->
                AppStringResIds.permission_permissionCalendar
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE ->
                AppStringResIds.permission_permissionPhone
            else -> null
        }
    }
}
