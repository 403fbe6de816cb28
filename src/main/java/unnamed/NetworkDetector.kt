/*
 * Keeps a buffer of HTTP records and judges from them whether the network looks usable. addRecord
 * fills the buffer, and evaluate scans a snapshot against the config's limits. The field
 * lastNetworkType survives between calls and takes the network type of the first failure found.
 */
package unnamed

import com.netease.cloudmusic.network.deteck.DetectConfig
import com.netease.cloudmusic.network.deteck.monitor.HttpRecord
import com.netease.cloudmusic.network.deteck.monitor.HttpRecordBuffer

object NetworkDetector {

    val monitor = HttpRecordBuffer()
    private var lastNetworkType: String? = null

    fun evaluate(detectConfig: DetectConfig): Boolean {
        val records = monitor.getRecords().toList()
        val maxEvaluateCount = detectConfig.maxEvaluateCount
        val maxFailCount = detectConfig.maxFailCount

        // Shadows the field. Null here means no failure has been seen in this scan.
        var lastNetworkType: String? = null
        var totalFailCount = 0
        records.forEachIndexed { index, httpRecord ->
            val index2 = index + 1
            if (lastNetworkType == null) {
                lastNetworkType = if (httpRecord.success) {
                    // A leading success returns healthy when it matches the remembered type or
                    // none is remembered; otherwise the record is skipped.
                    if (this.lastNetworkType == null || this.lastNetworkType == httpRecord.networkType) {
                        return true
                    } else {
                        return@forEachIndexed
                    }
                } else {
                    totalFailCount += 1
                    httpRecord.networkType.also { this.lastNetworkType = it }
                }

            } else {
                // index2 is the 1-based position in the whole snapshot. Example: with max 3
                // evaluated and 2 fails allowed, the records fail, fail, success, fail on one type
                // give 2 failures; the fourth exceeds 3 and returns 2 < 2, which is false.
                if (index2 <= maxEvaluateCount) {
                    if (!httpRecord.success && httpRecord.networkType == lastNetworkType) {
                        totalFailCount += 1
                    }
                } else {
                    Logger3.e(
                        "HttpMonitor",
                        "reach to max fail count, current fail count:$totalFailCount,maxFailCount:$maxFailCount"
                    )
                    return totalFailCount < maxFailCount
                }
            }
        }
        // Running out of records before passing maxEvaluateCount counts as healthy.
        return true
    }

    fun addRecord(httpRecord: HttpRecord) {
        monitor.add(httpRecord)
    }
}
