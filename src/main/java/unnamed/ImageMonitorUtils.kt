/*
 * Helpers for image monitoring. They check for http or https schemes, measure elapsed uptime, and
 * read the monitoring switch from the IImageMonitor service.
 */
package unnamed

import android.net.Uri
import android.os.SystemClock
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.IImageMonitor

internal class ImageMonitorUtils {
    companion object {
        fun isHttpUri(uri: Uri?): Boolean = "https" == uri?.scheme || "http" == uri?.scheme

        fun isHttpUrl(url: String?): Boolean =
            if (url == null) false else isHttpUri(Uri.parse(url))
        fun elapsedSince(startTime: Long?): Long = elapsedBetween(startTime, currentUptimeMillis())

        fun elapsedBetween(startTime: Long?, endTime: Long): Long {
            // A null start yields 0. For example, start 1000 and end 1500 give 500.
            return startTime?.let { endTime - it } ?: 0
        }

        fun currentUptimeMillis(): Long = SystemClock.uptimeMillis()

        /**
         * Returns false when the service is missing or its switch is off.
         */
        fun isImageMonitorEnabled(): Boolean =
            ServiceFacade.getService(IImageMonitor::class.java)?.getImageMonitorSwitch() == true
    }
}
