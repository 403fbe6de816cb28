/*
 * Collects per-playback video metrics and reports them: three methods log prepare, first-frame and
 * end timings to the Monitor service under named collections, and one sends a play-end event with
 * accumulated watch time and shared info. bindVideoSource should run first, since it fills the
 * identifying fields every report uses and the shared info the play-end event requires. Reports
 * are posted to the main thread, so field values are read when the posted block runs, not when the
 * method is called. The companion sets one random sampler, at a shared rate, on all four
 * collections.
 */
package com.netease.cloudmusic.video.videomonitor

import com.netease.cloudmusic.monitor.Monitor
import timber.log.Timber
import unnamed.MainThread2
import unnamed.RandomSampler
import unnamed.ReportEventBuilder
import unnamed.ServiceFacade
import unnamed.ShareInfo
import unnamed.TripleValue
import unnamed.VideoDataSource

private const val PREPARE_TIME_COLLECTION = "video_prepare_time"
private const val LAG_TIME_COLLECTION = "video_lag"
private const val END_COLLECTION = "video_play_end"
private const val FIRST_FRAME_TIME_COLLECTION = "video_first_frame_time"

class VideoMonitor {
    val bizType: Int = 1
    private var videoId: String? = null
    private var videoScene: String? = null
    private var videoType: String? = null
    var videoUrl: String? = null
    private var videoSize: Int = 0
    var videoDuration: Int = 0
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var videoBitRate: Int = 0
    var firstFrameTime: Int = 0
    var prepareTime: Int = 0
    var endTime: Int = 0
    /**
     * Running total of watched milliseconds, increased by accumulatePlayTime and reset to 0 after
     * the play-end event is sent.
     */
    var sumTime: Long = 0L
    var endType: String = "playend"
    var errorCode: Int = 0

    val playSegments: MutableList<TripleValue<Long, Long, Int>> = ArrayList()
    var seekTime: Long = 0
    val lagTimes: MutableList<Int> = ArrayList()
    /**
     * Upper bound in milliseconds on one accumulated interval; a longer gap is dropped instead of
     * added.
     */
    private val maxPlayTime = 100000000
    var commonBIInfo: ShareInfo? = null
        private set
    /**
     * Start of the current watching interval in epoch milliseconds, compared against
     * System.currentTimeMillis in accumulatePlayTime; it must be set on each resume or the next
     * interval counts from the old start.
     */
    var resumeTime: Long = 0
        set(value) {
            field = value
            Timber.d("$this  videoResumeTime: $value")

        }

    /**
     * Identifying fields shared by every report; null strings become empty, and the LinkedHashMap
     * keeps insertion order.
     */
    private fun buildParams() = LinkedHashMap<String, Any>().apply {
        this["videoId"] = videoId.orEmpty()
        this["videoScene"] = videoScene.orEmpty()
        this["videoType"] = videoType.orEmpty()
        this["videoUrl"] = videoUrl.orEmpty()
        this["videoSize"] = videoSize
        this["videoDuration"] = videoDuration
        this["videoWidth"] = videoWidth
        this["videoHeight"] = videoHeight
    }

    /**
     * Adds the time since resumeTime to sumTime. Example: a resumeTime 1,000 ms before now adds
     * 1,000; if resumeTime is still 0, the delta is the whole epoch time, which exceeds
     * maxPlayTime, so nothing is added.
     */
    fun accumulatePlayTime() {
        val deltaTime = System.currentTimeMillis() - resumeTime
        if (deltaTime > maxPlayTime) {
            return
        } else {
            this@VideoMonitor.sumTime += deltaTime
            Timber.d("$this  videoSumTime videoResumeTime: $resumeTime, currentTime: ${System.currentTimeMillis()}")
            Timber.d("$this  videoSumTime total: ${this@VideoMonitor.sumTime}")
        }

    }

    /**
     * Only videoScene is checked; the Monitor-based reports are skipped when it is null or empty,
     * while monitorBIPlayEnd does not call this.
     */
    fun checkParamValid(): Boolean {
        if (videoScene.isNullOrEmpty()) {
            Timber.d("checkParamValid false")
            return false
        }
        return true
    }

    /**
     * Sends only when shared info is bound and endTime is not negative; the shared info map is
     * merged after the base params, so its keys override same-named ones, and the four fields set
     * afterwards override both.
     */
    fun monitorBIPlayEnd() {
        Timber.d("monitorBIPlayEnd, time: $endTime, errorCode: $errorCode, end: $endType, commonBIInfo: $commonBIInfo")
        if (null == commonBIInfo) {
            Timber.d("monitorBIPlayEnd, playBIInfo is null !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
            return
        }
        if (endTime >= 0) {
            MainThread2.post {
                ReportEventBuilder.create("_video_pld")
                    .withParams {
                        putAll(buildParams())
                        commonBIInfo?.toMap()?.let { putAll(it) }
                        this["time"] = this@VideoMonitor.sumTime
                        this["endTime"] = endTime
                        this["errorCode"] = errorCode
                        this["end"] = endType
                    }
                    .send()

                // The total is cleared inside the posted block, only after this event has read it,
                // so the next playback starts from zero.
                this@VideoMonitor.sumTime = 0
            }
        } else {
            Timber.d("invalid time, videoErrorTime: $endTime")
        }
    }

    fun monitorPlayEnd() {
        // A negative endTime is logged and dropped; otherwise the end report is sent only if
        // checkParamValid passes.
        if (endTime >= 0) {
            if (!checkParamValid()) return

            MainThread2.post {
                ServiceFacade.getService(Monitor::class.java).log(
                    END_COLLECTION,
                    bizType,
                    buildParams().apply {
                        put("videoEndTime", endTime)
                        put("videoErrorCode", errorCode)
                    }
                )
            }
        } else {
            Timber.d("invalid time, videoErrorTime: $endTime")
        }
    }

    fun monitorFirstFrame() {
        if (firstFrameTime >= 0) {
            if (!checkParamValid()) return

            MainThread2.post {
                ServiceFacade.getService(Monitor::class.java).log(
                    FIRST_FRAME_TIME_COLLECTION,
                    bizType,
                    buildParams().apply {
                        put("videoFirstFrameTime", firstFrameTime)
                    }
                )
            }

        } else {
            Timber.d("invalid time, videoFirstFrameTime: $firstFrameTime")
        }
    }

    fun monitorPrepare() {
        if (prepareTime >= 0) {
            if (!checkParamValid()) return

            MainThread2.post {
                ServiceFacade.getService(Monitor::class.java).log(
                    PREPARE_TIME_COLLECTION,
                    bizType,
                    buildParams().apply {
                        put("videoPrepareTime", prepareTime)
                    }
                )
            }
        } else {
            Timber.d("invalid time, videoPrepareTime: $prepareTime")
        }
    }

    /**
     * Sets videoScene, which checkParamValid requires, and commonBIInfo, without which
     * monitorBIPlayEnd returns early.
     */
    fun bindVideoSource(source: VideoDataSource) {
        videoId = source.key
        videoScene = source.name
        videoType = source.suffix
        videoUrl = source.path
        videoSize = source.size.toInt()
        commonBIInfo = source.callback
    }

    companion object {
        /**
         * Setting a new rate re-registers the samplers at once; the initial 0.01 takes effect only
         * after registerSamplers is called or the rate is set.
         */
        var sampleRate = 0.01
            set(value) {
                field = value
                registerSamplers()
            }

        fun registerSamplers() {
            // One sampler instance is shared by all four collections; if the Monitor service is
            // missing, the safe calls skip registration.
            RandomSampler().apply { setSamplingRate(sampleRate) }.let {
                ServiceFacade.getService(Monitor::class.java)?.setSampler(FIRST_FRAME_TIME_COLLECTION, it)
                ServiceFacade.getService(Monitor::class.java)?.setSampler(PREPARE_TIME_COLLECTION, it)
                ServiceFacade.getService(Monitor::class.java)?.setSampler(END_COLLECTION, it)
                ServiceFacade.getService(Monitor::class.java)?.setSampler(LAG_TIME_COLLECTION, it)
            }
        }
    }
}
