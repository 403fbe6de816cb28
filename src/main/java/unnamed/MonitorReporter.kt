/*
 * Forwards endpoint, upload and CDN monitoring callbacks to MonitorReporter2 under keys built from
 * the scene and channel.
 */
package unnamed

object MonitorReporter : MonitorCallback {
    override fun monitorGetError(e: Throwable) {
        reportResult("oss_end_point_error_monitor", false, e)
    }

    override fun monitorUpload(success: Boolean, channel: Int, elapsedTimeMs: Long, e: Throwable?) {
        // Uploads log the outcome together with the elapsed time in milliseconds.
        MonitorReporter2.logResult(buildMonitorKey("upload", channel), success, elapsedTimeMs)
    }

    override fun monitorGetCdn(success: Boolean, channel: Int, e: Throwable?) {
        reportResult(buildMonitorKey("get_cdn", channel), success, e)
    }

    private fun buildMonitorKey(scene: String, channel: Int): String {
        // Channel 3 maps to oss and every other channel to aws, so get_cdn on channel 3 gives
        // oss_get_cdn_monitor.
        val prefix = if (channel == 3) "oss" else "aws"
        return "${prefix}_${scene}_monitor"
    }

    /**
     * A true success logs the tag alone; false logs the tag with the throwable.
     */
    private fun reportResult(tag: String, success: Boolean, e: Throwable?) {
        if (success) {
            MonitorReporter2.logSuccess(tag)
        } else {
            MonitorReporter2.logFailure(e, tag)
        }
    }

}
