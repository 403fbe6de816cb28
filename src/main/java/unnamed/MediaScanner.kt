/*
 * Asks the system media scanner to index one file as a JPEG. scanFile stores the path and
 * connects; the client scans once it is connected and disconnects when the scan completes. Each
 * scanFile call replaces the stored connection and path, so overlapping scans share the latest
 * ones.
 */
package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanner {
    var connection: MediaScannerConnection? = null
        private set
    var localPath: String? = null
        private set

    fun scanFile(
        localPath: String,
        context: Context
    ) {
        this.localPath = localPath
        connection = MediaScannerConnection(context, MediaScanClient())
        connection!!.connect()
    }

    inner class MediaScanClient : MediaScannerConnection.MediaScannerConnectionClient {
        override fun onMediaScannerConnected() {
            if (connection != null && localPath != null) {
                connection!!.scanFile(localPath, "image/jpeg")
            }
        }

        override fun onScanCompleted(
            path: String?,
            uri: Uri?
        ) {
            if (connection != null) {
                connection!!.disconnect()
            }
        }

    }
}
