/*
 * Reports sampled image-load events to the APM log. startTrack installs LargeImageMonitor with a
 * listener whose success and failure callbacks both go through reportIfSampled. Sampled events are
 * posted through APMTrackerImpl.postAction to logImageMeta. That method adds page, foreground,
 * network and page-oid fields to the Moshi JSON of the meta.
 */
package com.netease.cloudmusic.core.apm.picture

import com.netease.cloudmusic.core.apm.APMTrackerImpl
import com.netease.cloudmusic.core.apm.base.ApmTracker
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.ImageMonitorListener
import com.netease.cloudmusic.core.ilargeimagedetect.monitor.meta.ImageMonitorMeta
import com.netease.cloudmusic.utils.DeviceInfoUtils
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import unnamed.ApmHelper
import unnamed.LargeImageMonitor

object ImageMonitorTracker {
    /**
     * This is fixed when the object initialises; a monitorImageReportRate of 10 gives 0.1.
     */
    private val sampleRate = APMTrackerImpl.apmConfig.monitorImageReportRate * 0.01
    private val jsonAdapter by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(ImageMonitorMeta::class.java)
    }

    private fun reportIfSampled(message: ImageMonitorMeta) {
        // Sampling happens inside the listener callback before posting, so unsampled events never
        // reach the action queue.
        if (shouldReport()) {
            APMTrackerImpl.postAction{ logImageMeta(message) }
        }
    }

    private fun shouldReport(): Boolean {
        return ApmHelper.shouldSample(APMTrackerImpl.apmConfig.monitorImageReportRate)
    }

    private fun logImageMeta(meta: ImageMonitorMeta) {
        val logInfo = HashMap<String, Any>()
        logInfo["page"] = ApmHelper.prefs.getString("apm_current_activity", "") ?: ""
        logInfo["type"] = "ImageLoadInfo"
        logInfo["category"] = "Perf"
        // This uses the same combined rate as the big-picture report; for example, 0.1 times a
        // user rate of 0.5 gives 0.05.
        logInfo["sampleRate"] = sampleRate * APMTrackerImpl.mUserSampleRate
        logInfo["foreground"] = ApmHelper.prefs.getBoolean("apm_current_foreground", true)
        logInfo["networkStatus"] = DeviceInfoUtils.getNetworkType()
        logInfo["pageOid"] = ApmTracker.getCurrentOid()
        logInfo["imageInfo"] = jsonAdapter.toJson(meta).orEmpty()
        APMTrackerImpl.log("ImageMonitorTracker", logInfo)
    }

    fun startTrack() {
        val apmConfig = APMTrackerImpl.apmConfig
        LargeImageMonitor.install(apmConfig.monitorImageEnable, object : ImageMonitorListener {
            override fun onLoadImage(meta: ImageMonitorMeta) {
                reportIfSampled(meta)
            }

            override fun onFail(error: ImageMonitorMeta) {
                // Failed loads are logged with the same type and category as successful ones, and
                // only the meta contents tell them apart.
                reportIfSampled(error)
            }

        })
    }
}
