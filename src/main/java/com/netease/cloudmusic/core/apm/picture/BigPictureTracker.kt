/*
 * Reports oversized images detected at runtime to the APM log. startTrack passes the size limits,
 * trace options and a listener to ImageDetectManager. Each detected image that exceeds a limit and
 * passes sampling goes through APMTrackerImpl.postAction and then onto mHandler. There,
 * logBigImage builds a field map, adds the Moshi JSON of the detection info and logs it.
 */
package com.netease.cloudmusic.core.apm.picture

import com.netease.cloudmusic.core.apm.APMTrackerImpl
import com.netease.cloudmusic.core.apm.base.ApmTracker
import com.netease.cloudmusic.core.apm.model.ApmConfig
import com.netease.cloudmusic.core.ilargeimagedetect.meta.ImageDetectInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import unnamed.ApmHelper
import unnamed.ImageDetectListener
import unnamed.ImageDetectManager

object BigPictureTracker {
    /**
     * This is computed once when the object initialises, so a later config change does not alter
     * it; a report rate of 5 gives 0.05.
     */
    private val sampleRate = APMTrackerImpl.apmConfig.bigPictureReportRate * 0.01
    private val jsonAdapter by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(ImageDetectInfo::class.java)
    }

    private fun logBigImage(detectInfo: ImageDetectInfo) {
        val logInfo = HashMap<String, Any>()
        logInfo["page"] = ApmHelper.prefs.getString("apm_current_activity", "") ?: ""
        logInfo["type"] = "BigImage"
        logInfo["category"] = "Error"
        // The combined rate is written with each event; for example, 0.05 times a user rate of 0.5
        // records 0.025.
        logInfo["sampleRate"] = sampleRate * APMTrackerImpl.mUserSampleRate
        logInfo["foreground"] = ApmHelper.prefs.getBoolean("apm_current_foreground", true)
        logInfo["pageOid"] = ApmTracker.getCurrentOid()
        logInfo["stackTrace"] = detectInfo.toLogInfo()
        logInfo["bigImageInfo"] = jsonAdapter.toJson(detectInfo).orEmpty()
        APMTrackerImpl.log("BigPictureTracker", logInfo)
    }

    // Only images above the configured size limits are sampled for reporting
    private fun shouldReport(detectInfo: ImageDetectInfo, config: ApmConfig): Boolean {
        // Either limit is enough, so a small file still qualifies when its memory size is over the
        // limit. Because && short-circuits, the sampling draw runs only after a size check passes.
        return (detectInfo.fileSize > config.bigPictureFileSizeLimit
                || detectInfo.memorySize > config.bigPictureMemorySizeLimit)
                && shouldReport()
    }

    private fun shouldReport(): Boolean {
        return ApmHelper.shouldSample(APMTrackerImpl.apmConfig.bigPictureReportRate)
    }

    fun startTrack() {
        val apmConfig = APMTrackerImpl.apmConfig
        ImageDetectManager.updateDetectConfig(
            apmConfig.monitorBigPictureEnable,
            apmConfig.bigPictureFileSizeLimit,
            apmConfig.bigPictureMemorySizeLimit,
            apmConfig.bigPictureLoadTraceEnable,
            apmConfig.bigPictureLoadViewInfoEnable,
            apmConfig.bigPictureViewHierarchySize,
            object : ImageDetectListener {
                override fun onImageDetected(info: ImageDetectInfo?) {
                    if (info == null) return
                    // The limits come from the config object read when startTrack ran, while
                    // sampling reads APMTrackerImpl.apmConfig at call time.
                    if (shouldReport(info, apmConfig)) {
                        APMTrackerImpl.postAction {
                            BigPictureTracker.reportBigImage(
                                info
                            )
                        }
                    }
                }
            }
        )
    }

    fun reportBigImage(detectInfo: ImageDetectInfo) {
        // This is a second hop: postAction has already run, and the map is built only when
        // mHandler runs this post.
        APMTrackerImpl.mHandler.post { logBigImage(detectInfo) }
    }
}
