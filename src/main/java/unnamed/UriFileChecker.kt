/*
 * Checks whether a URI points to an existing file and can optionally report failures. For content
 * URIs, it first tries to open a read descriptor. If that fails, it falls back to a query for the
 * MediaStore DATA column that must return at least one row. Other URIs are checked by path on
 * disk. Both public entry points share one private routine and differ only in whether failure
 * events are sent with the given business type and task id.
 */
package unnamed

import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore

import com.netease.cloudmusic.common.ApplicationWrapper

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

object UriFileChecker {

    private fun checkFileExists(uri: Uri, bizType: String, taskId: String, needUploadError: Boolean): Boolean {
        // The scheme comparison ignores case, so "CONTENT" also takes this branch.
        return if ("content".equals(uri.scheme, true)) {
            val context = ApplicationWrapper.getInstance()
            val resolver = context.contentResolver
            var existed: Boolean
            var pfd: ParcelFileDescriptor? = null
            try {
                pfd = resolver.openFileDescriptor(uri, "r")
                // Only FileNotFoundException is caught here. Any other exception from opening the
                // descriptor propagates to the caller.
                existed = pfd != null
            } catch (e: FileNotFoundException) {
                existed = false
                if (needUploadError) {
                    PublishEngineKey("PublishResBaseUploader")
                        .putParam("bizType", bizType)
                        .putParam("taskId", taskId)
                        .putParam("sourceUri", uri.toString())
                        .putParam("msg", "isFileExit-openFileDescriptor-FileNotFoundException~ ")
                        .send()
                }
            }
            // The descriptor is only probed, so it is closed at once. An IOException on close is
            // swallowed.
            pfd?.run {
                try {
                    close()
                } catch (e: IOException) {

                }
            }
            // fall back to a content query when no descriptor could be opened
            if (!existed) {
                var cursor: Cursor? = null
                try {
                    cursor = resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                    // A null cursor or zero rows counts as missing.
                    existed = cursor != null && cursor.count > 0
                } catch (throwable: Exception) {
                    existed = false
                    if (needUploadError) {
                        PublishEngineKey("PublishResBaseUploader")
                            .putParam("bizType", bizType)
                            .putParam("taskId", taskId)
                            .putParam("sourceUri", uri.toString())
                            .putParam("msg", "isFileExit-query-FileNotFoundException~ ")
                            .send()
                    }
                } finally {
                    cursor?.close()
                }
            }
            existed
        } else {
            // Any non-content scheme uses the path directly, and a null path gives false.
            uri.path?.let { filePath ->
                File(filePath).exists()
            } == true
        }
    }

    fun isFileExists(uri: Uri): Boolean {
        return checkFileExists(uri, "", "", false)
    }

    /**
     * Sends an event only when a probe fails with an exception. A file found missing without an
     * exception is not reported.
     */
    fun isFileExistsReport(uri: Uri, bizType: String, taskId: String): Boolean {
        return checkFileExists(uri, bizType, taskId, true)
    }
}
