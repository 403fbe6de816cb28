/*
 * Buffers Agora RTC statistics in ten-slot windows and turns them into periodic JSON reports.
 * onRtcStats fills 17 series from RtcStats, onLocalVideoStats fills 13 local video series, and
 * recordQuality fills the tx/rx quality pair, each source with its own fill count. buildStatsJson
 * reports the front five slots and then slides every window by five. addEvent and drainEvents keep
 * a separate list of event codes. Every public method is synchronized on the instance, so
 * recording and reporting never interleave.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

import io.agora.rtc.IRtcEngineEventHandler

class RtcStatsCollector {
    /**
     * Each series holds one value per sample slot, so index i refers to the same slot in every
     * series.
     */
    private val totalDuration = IntArray(10)
    private val txBytes = IntArray(10)
    private val rxBytes = IntArray(10)
    private val txAudioBytes = IntArray(10)
    private val txVideoBytes = IntArray(10)
    private val rxAudioBytes = IntArray(10)
    private val rxVideoBytes = IntArray(10)
    private val txKBitRate = IntArray(10)
    private val rxKBitRate = IntArray(10)
    private val txAudioKBitRate = IntArray(10)
    private val rxAudioKBitRate = IntArray(10)
    private val txVideoKBitRate = IntArray(10)
    private val rxVideoKBitRate = IntArray(10)
    private val lastmileDelay = IntArray(10)
    private val txPacketLossRate = IntArray(10)
    private val rxPacketLossRate = IntArray(10)
    private val gatewayRtt = IntArray(10)
    private val sentBitrate = IntArray(10)
    private val sentFrameRate = IntArray(10)
    private val encoderOutputFrameRate = IntArray(10)
    private val rendererOutputFrameRate = IntArray(10)
    private val targetBitrate = IntArray(10)
    private val targetFrameRate = IntArray(10)
    private val qualityAdaptIndication = IntArray(10)
    private val encodedBitrate = IntArray(10)
    private val encodedFrameWidth = IntArray(10)
    private val encodedFrameHeight = IntArray(10)
    private val encodedFrameCount = IntArray(10)
    private val codecType = IntArray(10)
    private val txVideoPacketLossRate = IntArray(10)
    private val txQuality = IntArray(10)
    private val rxQuality = IntArray(10)
    /**
     * Event codes from addEvent, kept until drainEvents joins and clears them.
     */
    private val pendingEvents = ArrayList<Int>()

    // Number of filled slots per source; the sources are kept aligned to the same slot index.
    private var qualityCount = 0
    private var rtcStatsCount = 0
    private var localVideoCount = 0

    /**
     * Only series in this list are slid after a report; a series left out would keep reporting its
     * old front values.
     */
    private val allSeries = listOf(
        totalDuration, txBytes, rxBytes, txAudioBytes, txVideoBytes,
        rxAudioBytes, rxVideoBytes,
        txKBitRate, rxKBitRate, txAudioKBitRate, rxAudioKBitRate, txVideoKBitRate, rxVideoKBitRate,
        lastmileDelay, txPacketLossRate, rxPacketLossRate, gatewayRtt,
        sentBitrate, sentFrameRate, encoderOutputFrameRate, rendererOutputFrameRate,
        targetBitrate, targetFrameRate, qualityAdaptIndication,
        encodedBitrate, encodedFrameWidth, encodedFrameHeight, encodedFrameCount,
        codecType, txVideoPacketLossRate, txQuality, rxQuality,
    )

    /**
     * Produces a string such as [3,0,5,0,0]; the JSON stores this string, not a JSON array.
     */
    private fun formatArray(array: IntArray): String =
        "[${array[0]},${array[1]},${array[2]},${array[3]},${array[4]}]"

    // Only the first five slots are reported.
    private fun hasData(array: IntArray): Boolean =
        array[0] != 0 || array[1] != 0 || array[2] != 0 || array[3] != 0 || array[4] != 0

    // Moves the second half of the window to the front and clears the second half.
    private fun shiftWindow(arr: IntArray) {
        // For example, [1,2,3,4,5,6,7,8,9,10] becomes [6,7,8,9,10,0,0,0,0,0].
        arr[0] = arr[5]
        arr[1] = arr[6]
        arr[2] = arr[7]
        arr[3] = arr[8]
        arr[4] = arr[9]
        arr[5] = 0
        arr[6] = 0
        arr[7] = 0
        arr[8] = 0
        arr[9] = 0
    }

    /**
     * Writes the front five slots of twelve series, including receive, delay, loss, RTT and
     * quality. anchor adds seven send-side series, plus each local video series whose front slots
     * are not all zero. It then consumes those slots; if this is never called, each source stops
     * recording after ten samples.
     */
    @Synchronized
    fun buildStatsJson(anchor: Boolean): JSONObject {
        val json = JSONObject()

        json.put("totalDuration", formatArray(totalDuration))
        json.put("rxBytes", formatArray(rxBytes))
        json.put("rxAudioBytes", formatArray(rxAudioBytes))
        json.put("rxVideoBytes", formatArray(rxVideoBytes))
        json.put("rxKBitRate", formatArray(rxKBitRate))
        json.put("rxAudioKBitRate", formatArray(rxAudioKBitRate))
        json.put("rxVideoKBitRate", formatArray(rxVideoKBitRate))
        json.put("lastmileDelay", formatArray(lastmileDelay))
        json.put("rxPacketLossRate", formatArray(rxPacketLossRate))
        json.put("gatewayRtt", formatArray(gatewayRtt))
        json.put("txQuality", formatArray(txQuality))
        json.put("rxQuality", formatArray(rxQuality))

        if (anchor) {
            json.put("txBytes", formatArray(txBytes))
            json.put("txAudioBytes", formatArray(txAudioBytes))
            json.put("txVideoBytes", formatArray(txVideoBytes))
            json.put("txKBitRate", formatArray(txKBitRate))
            json.put("txAudioKBitRate", formatArray(txAudioKBitRate))
            json.put("txVideoKBitRate", formatArray(txVideoKBitRate))
            json.put("txPacketLossRate", formatArray(txPacketLossRate))

            if (hasData(sentBitrate)) json.put("sentBitrate", formatArray(sentBitrate))
            if (hasData(sentFrameRate)) json.put("sentFrameRate", formatArray(sentFrameRate))
            if (hasData(encoderOutputFrameRate)) json.put("encoderOutputFrameRate", formatArray(encoderOutputFrameRate))
            if (hasData(rendererOutputFrameRate)) json.put("rendererOutputFrameRate", formatArray(rendererOutputFrameRate))
            if (hasData(targetBitrate)) json.put("targetBitrate", formatArray(targetBitrate))
            if (hasData(targetFrameRate)) json.put("targetFrameRate", formatArray(targetFrameRate))
            if (hasData(qualityAdaptIndication)) json.put("qualityAdaptIndication", formatArray(qualityAdaptIndication))
            if (hasData(encodedBitrate)) json.put("encodedBitrate", formatArray(encodedBitrate))
            if (hasData(encodedFrameWidth)) json.put("encodedFrameWidth", formatArray(encodedFrameWidth))
            if (hasData(encodedFrameHeight)) json.put("encodedFrameHeight", formatArray(encodedFrameHeight))
            if (hasData(encodedFrameCount)) json.put("encodedFrameCount", formatArray(encodedFrameCount))
            if (hasData(codecType)) json.put("codecType", formatArray(codecType))
            if (hasData(txVideoPacketLossRate)) json.put("txVideoPacketLossRate", formatArray(txVideoPacketLossRate))
        }

        // Each count drops by the five reported slots, floored at zero. A count of 7 becomes 2, so
        // the next sample lands in slot 2 after the two carried-over samples; a count of 3 becomes
        // 0.
        rtcStatsCount = when {
            rtcStatsCount > 5 -> rtcStatsCount - 5
            else -> 0
        }
        localVideoCount = when {
            localVideoCount > 5 -> localVideoCount - 5
            else -> 0
        }
        qualityCount = when {
            qualityCount > 5 -> qualityCount - 5
            else -> 0
        }

        // Sliding happens only after the JSON is filled, so the report shows the values before
        // they move.
        allSeries.forEach { shiftWindow(it) }

        return json
    }

    /**
     * Returns the pending codes joined with ", " (e.g. "3, 17"), or an empty string when there are
     * none. It then clears the list, so each code is reported once.
     */
    @Synchronized
    fun drainEvents(): String {
        if (pendingEvents.isEmpty()) {
            return ""
        }
        val eventsJoined = pendingEvents.joinToString()
        pendingEvents.clear()
        return eventsJoined
    }

    @Synchronized
    fun recordQuality(txq: Int, rxq: Int) {
        // After ten slots are used, further samples are dropped until buildStatsJson frees five.
        if (qualityCount >= 10) return
        // Incrementing and then taking the maximum aligns this source to the furthest-ahead one.
        // With rtcStatsCount 3 and qualityCount 0, qualityCount becomes 3 and the pair goes to
        // slot 2, beside the third RtcStats sample. Quality slots 0 and 1 stay zero. No count
        // exceeds 10, so the index stays in 0..9.
        qualityCount++
        qualityCount = maxOf(rtcStatsCount, localVideoCount, qualityCount)
        txQuality[qualityCount - 1] = txq
        rxQuality[qualityCount - 1] = rxq
    }

    @Synchronized
    fun onLocalVideoStats(stats: IRtcEngineEventHandler.LocalVideoStats?) {
        // A null stats object is ignored without using a slot.
        if (stats == null || localVideoCount >= 10) return
        localVideoCount++
        localVideoCount = maxOf(rtcStatsCount, localVideoCount, qualityCount)
        val idx = localVideoCount - 1
        sentBitrate[idx] = stats.sentBitrate
        sentFrameRate[idx] = stats.sentFrameRate
        encoderOutputFrameRate[idx] = stats.encoderOutputFrameRate
        rendererOutputFrameRate[idx] = stats.rendererOutputFrameRate
        targetBitrate[idx] = stats.targetBitrate
        targetFrameRate[idx] = stats.targetFrameRate
        qualityAdaptIndication[idx] = stats.qualityAdaptIndication
        encodedBitrate[idx] = stats.encodedBitrate
        encodedFrameWidth[idx] = stats.encodedFrameWidth
        encodedFrameHeight[idx] = stats.encodedFrameHeight
        encodedFrameCount[idx] = stats.encodedFrameCount
        codecType[idx] = stats.codecType
        // The local video loss rate goes to its own series, separate from the RtcStats
        // txPacketLossRate.
        txVideoPacketLossRate[idx] = stats.txPacketLossRate
    }

    @Synchronized
    fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
        if (stats == null || rtcStatsCount >= 10) return
        // Uses the same alignment as recordQuality: the sample joins the highest slot any source
        // has reached, or the next slot.
        rtcStatsCount++
        rtcStatsCount = maxOf(rtcStatsCount, localVideoCount, qualityCount)
        val idx = rtcStatsCount - 1
        totalDuration[idx] = stats.totalDuration
        txBytes[idx] = stats.txBytes
        rxBytes[idx] = stats.rxBytes
        txAudioBytes[idx] = stats.txAudioBytes
        txVideoBytes[idx] = stats.txVideoBytes
        rxAudioBytes[idx] = stats.rxAudioBytes
        rxVideoBytes[idx] = stats.rxVideoBytes
        txKBitRate[idx] = stats.txKBitRate
        rxKBitRate[idx] = stats.rxKBitRate
        txAudioKBitRate[idx] = stats.txAudioKBitRate
        rxAudioKBitRate[idx] = stats.rxAudioKBitRate
        txVideoKBitRate[idx] = stats.txVideoKBitRate
        rxVideoKBitRate[idx] = stats.rxVideoKBitRate
        lastmileDelay[idx] = stats.lastmileDelay
        txPacketLossRate[idx] = stats.txPacketLossRate
        rxPacketLossRate[idx] = stats.rxPacketLossRate
        gatewayRtt[idx] = stats.gatewayRtt
    }

    @Synchronized
    fun addEvent(err: Int) {
        // The list grows until drainEvents clears it.
        pendingEvents.add(err)
    }
}
