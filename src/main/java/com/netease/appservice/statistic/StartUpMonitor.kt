/*
 * Tracks app start-up. startLaunch creates the start-up session with a LAUNCH stage, and the
 * helpers add modules, stages and marks to the IStartUp service. The two readiness flags close the
 * session. Once both appReady and pageReady are true, reportIfReady finishes the session if
 * uploading is enabled and logs the launch and first-page durations. The timestamps are plain
 * shared fields that callers must set before the flags flip.
 */
package com.netease.appservice.statistic

import android.app.Application
import android.os.SystemClock
import com.netease.cloudmusic.monitor.startup.Config
import com.netease.cloudmusic.monitor.startup.IStartUp
import unnamed.Logger3
import unnamed.RunEnvironment
import unnamed.ServiceFacade
import unnamed.SimilarConfigs
import unnamed.StartUpFactory
import unnamed.PageSource

interface StartUpMonitor {

    companion object StartUpTracker {
        var startTime = 0L
        var pageStartTime = 0L
        var launchEndTime = 0L
        private var pageEndTime = 0L
        var trackingEnabled = true
        /** How the launch is labelled ("Heat up" or "Similar"), set on a cold start. */
        var launchTimeType = ""
        /** False when the launch opens another tab than home first. */
        var launchFromHome = true
        /** The main page marks the launch's end, so until then a main page starts cold. */
        val isColdStartTime: Boolean
            get() = launchEndTime == 0L
        var moduleEnabled = true
        var appReady: Boolean = false
            set(value) {
                // Only a real change while tracking is enabled can trigger a report; otherwise the
                // value is just stored. So enabling tracking later reports nothing until a flag
                // changes again.
                if (field != value && trackingEnabled) {
                    field = value
                    reportIfReady()
                } else {
                    field = value
                }
            }

        var pageReady: Boolean = false
            set(value) {
                if (field != value && trackingEnabled) {
                    field = value
                    reportIfReady()
                } else {
                    field = value
                }
            }

        private fun reportIfReady() {
            if (pageReady && appReady) {
                finishStartUp()
                pageEndTime = SystemClock.uptimeMillis()
                // With startTime 1000 and launchEndTime 3500 the launch part reads 2500.
                // pageEndTime comes from uptimeMillis, taken just after finishStartUp.
                Logger3.info(
                    "jdoe",
                    "launch:" + (launchEndTime - startTime) + ";page:" + (pageEndTime - pageStartTime)
                )
            }
        }

        fun finishStartUp() {
            if (isUploadEnabled()) {
                ServiceFacade.getService(IStartUp::class.java)
                    .markChainDataSource(RunEnvironment.ONLINE.value)
                ServiceFacade.getService(IStartUp::class.java).finish()
            }
        }

        private fun isUploadEnabled() = uploadStartUpInfo

        /**
         * Read once from the "global#isUploadStartUpInfo" config, default true, and then kept for
         * the rest of the process.
         */
        private val uploadStartUpInfo by lazy {
            SimilarConfigs.get(
                "global#isUploadStartUpInfo",
                true
            ) as Boolean
        }

        fun startLaunch(app: Application, pageName: String) {
            // The config arguments are passed as given; the returned start-up then gets the LAUNCH
            // stage named after its enum constant.
            StartUpFactory.createStartUp(
                Config(
                    1,
                    pageName,
                    30000L,
                    true
                ), app
            ).run {
                addStage(PageSource.LAUNCH.name, PageSource.LAUNCH)
            }
        }

        /**
         * Each helper looks up the IStartUp service again on every call and returns whatever that
         * call returns.
         */
        fun addModule2(name: String) =
            ServiceFacade.getService(IStartUp::class.java).addModule(name)

        fun addStage2(stage: PageSource) =
            ServiceFacade.getService(IStartUp::class.java).addStage(stage.name, stage)

        fun endModule2(name: String) = ServiceFacade.getService(IStartUp::class.java).endModule(name)

        fun markChainDataType2(dataType:String) = ServiceFacade.getService(IStartUp::class.java).markChainDataType(dataType)
        fun markInvalid(info: String) = ServiceFacade.getService(IStartUp::class.java).setInvalid(info)
    }
}
