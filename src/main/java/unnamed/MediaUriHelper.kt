/*
 * Builds MediaStore content URIs from an id and a MIME type, and reports the Android version and
 * storage mode.
 */
package unnamed

import android.content.ContentUris
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

object MediaUriHelper {
    /**
     * Picks the image or video collection by MIME prefix, otherwise the external files collection,
     * then appends the id. A null type falls through to files. For example, id 42 with "video/mp4"
     * gives the video URI ending in /42.
     */
    fun buildMediaUri(id: Long, mimeType: String?): Uri {
        val contentUri: Uri = when {
            isImageMime(mimeType) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            isVideoMime(mimeType) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }
        return ContentUris.withAppendedId(contentUri, id)
    }

    private fun isImageMime(mimeType: String?): Boolean {
        // This is a plain prefix test, so any type starting with "image" matches.
        return mimeType?.startsWith("image") ?: false
    }

    private fun isVideoMime(mimeType: String?): Boolean {
        return mimeType?.startsWith("video") ?: false
    }

    fun toFileUrl(url: String): String {
        return "file://$url"
    }

    fun isAndroidQ(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    }

    fun isScopedStorage(): Boolean {
        // True only on Android 10 or later when the app is not in legacy external storage mode.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
    }
}
