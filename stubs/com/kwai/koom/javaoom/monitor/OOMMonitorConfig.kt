// Stand-in for KOOM (com.kwai.koom, com.kwai.performance): the memory and thread-leak monitors; no heap dumps or native hooks here, so nothing is monitored.
package com.kwai.koom.javaoom.monitor

import com.kwai.koom.base.MonitorConfig
import unnamed.FileProcessor

/** When the heap monitor dumps and analyses the heap, and where the results go. */
class OOMMonitorConfig(
    val heapThreshold: Float,
    val bigObjectSize: Int,
    val maxOverThresholdCount: Int,
    val analysisMaxTimesPerVersion: Int,
    val analysisPeriodPerVersion: Int,
    val loopInterval: Long,
    val enableHprofDumpAnalysis: Boolean,
    val hprofUploader: FileProcessor?,
    val reportUploader: OOMReportUploader?,
    val uploadHprofDumpPredicate: (() -> Boolean)?,
) : MonitorConfig<OOMMonitor>() {

    class Builder {
        /**
         * This stub always defaults the heap threshold to 0.9, while KOOM's builder picks its
         * default from the app's maximum heap size and uses a lower threshold for larger heaps.
         */
        private var heapThreshold = 0.9f
        private var bigObjectSize = 5 * 1024 * 1024
        private var maxOverThresholdCount = 3
        private var analysisMaxTimesPerVersion = 5
        private var analysisPeriodPerVersion = 15 * 24 * 60 * 60 * 1000
        private var loopInterval = 15_000L
        private var enableHprofDumpAnalysis = true
        private var hprofUploader: FileProcessor? = null
        private var reportUploader: OOMReportUploader? = null
        private var uploadHprofDumpPredicate: (() -> Boolean)? = null

        fun setHeapThreshold(heapThreshold: Float) = apply { this.heapThreshold = heapThreshold }
        fun setBigObjectSize(bigObjectSize: Int) = apply { this.bigObjectSize = bigObjectSize }
        fun setMaxOverThresholdCount(count: Int) = apply { this.maxOverThresholdCount = count }
        fun setAnalysisMaxTimesPerVersion(times: Int) = apply { this.analysisMaxTimesPerVersion = times }
        fun setAnalysisPeriodPerVersion(periodMillis: Int) = apply { this.analysisPeriodPerVersion = periodMillis }
        fun setLoopInterval(loopInterval: Long) = apply { this.loopInterval = loopInterval }
        fun setEnableHprofDumpAnalysis(enable: Boolean) = apply { this.enableHprofDumpAnalysis = enable }
        fun setHprofUploader(uploader: FileProcessor) = apply { this.hprofUploader = uploader }
        fun setReportUploader(uploader: OOMReportUploader) = apply { this.reportUploader = uploader }
        fun setUploadHprofDumpPredicate(predicate: () -> Boolean) = apply { this.uploadHprofDumpPredicate = predicate }

        fun build() = OOMMonitorConfig(
            heapThreshold, bigObjectSize, maxOverThresholdCount, analysisMaxTimesPerVersion,
            analysisPeriodPerVersion, loopInterval, enableHprofDumpAnalysis, hprofUploader, reportUploader,
            uploadHprofDumpPredicate,
        )
    }
}
