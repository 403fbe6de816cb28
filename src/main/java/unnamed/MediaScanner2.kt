/*
 * Asks the system media scanner to index one file as image/jpeg: scanFile stores the path and
 * connects, the connected callback starts the scan for that path, and completion disconnects.
 */
package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

/**
 * 媒体扫描
 *
 */
class MediaScanner2 {

    var connection: MediaScannerConnection? = null
        private set
    var localPath: String? = null
        private set

    /**
     * Each call replaces the stored path and connection, so callbacks from an earlier connection
     * read the newest values.
     */
    fun scanFile(localPath: String, context: Context) {
        this.localPath = localPath
        connection = MediaScannerConnection(context, MediaScanClient())
        connection?.connect()
    }

    inner class MediaScanClient :
        MediaScannerConnection.MediaScannerConnectionClient {
        override fun onMediaScannerConnected() {
            localPath?.let { connection?.scanFile(it, "image/jpeg") }
        }

        override fun onScanCompleted(path: String?, uri: Uri?) {
            connection?.disconnect()
        }
    }

}
