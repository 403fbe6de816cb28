/*
 * Picks the permission name to request for images, audio and video from the running Android API
 * level.
 */
package unnamed

import android.Manifest
import android.os.Build

class MediaPermissions {
    companion object {
        /**
         * On API 33 and above, each getter returns its matching READ_MEDIA permission. Below that,
         * all three return WRITE_EXTERNAL_STORAGE. The check runs on every access, so API 32, for
         * example, gives WRITE_EXTERNAL_STORAGE for images.
         */
        val imagePermission: String
            get() {
                return if (Build.VERSION.SDK_INT >= 33)
                    Manifest.permission.READ_MEDIA_IMAGES
                else
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }

        val audioPermission: String
            get() {
                return if (Build.VERSION.SDK_INT >= 33)
                    Manifest.permission.READ_MEDIA_AUDIO
                else
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }

        val videoPermission: String
            get() {
                return if (Build.VERSION.SDK_INT >= 33)
                    Manifest.permission.READ_MEDIA_VIDEO
                else
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }
    }
}
