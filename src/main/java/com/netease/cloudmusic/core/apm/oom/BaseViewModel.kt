/*
 * Configures KOOM's Java heap monitor from an ApmConfig and handles the two things it produces:
 * hprof dump files and JSON heap reports. init copies the config's thresholds into an
 * OOMMonitorConfig and registers DumpFileListener for dumps and HeapReportUploader for reports
 * with MonitorManager. DumpFileListener keeps only stripped dumps taken for a heap OOM and hands
 * them to the configured upload callback; it deletes every other file. HeapReportUploader parses
 * each report with a lazily built Moshi adapter and sends one event per leak trace through
 * reportMemoryLeak to APMTrackerImpl.log.
 */
package com.netease.cloudmusic.core.apm.oom

import com.kwai.koom.base.MonitorManager
import com.kwai.koom.javaoom.monitor.analysis.MemoryHeapReport
import com.kwai.koom.javaoom.monitor.OOMMonitorConfig
import com.kwai.koom.javaoom.monitor.OOMReportUploader
import com.netease.cloudmusic.core.apm.APMTrackerImpl
import com.netease.cloudmusic.core.apm.base.ApmTracker
import com.netease.cloudmusic.core.apm.model.ApmConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import unnamed.AppLogger
import unnamed.ApmHelper
import unnamed.FileProcessor
import unnamed.MonitorLogger
import unnamed.ProcessNameResolver
import java.io.File

object BaseViewModel {

    fun init(apmConfig: ApmConfig) {

        val builder = OOMMonitorConfig.Builder()
            .setHeapThreshold(apmConfig.heapThreshold)//最大堆大于此值就会dump
            .setBigObjectSize(apmConfig.bigObjectSize)
            .setMaxOverThresholdCount(apmConfig.maxOverThresholdCount) //累计多少次超过阈值再dump
            .setAnalysisMaxTimesPerVersion(apmConfig.analysisMaxTimesPerVersion)//每个版本最多分析dump多少次
            .setAnalysisPeriodPerVersion((apmConfig.analysisPeriodPerVersion * 86400000L).toInt()) //每个版本分析dump的间隔
            .setLoopInterval(apmConfig.loopInterval)//每隔多久进行检测
            .setEnableHprofDumpAnalysis(true)
            .setHprofUploader(DumpFileListener(apmConfig))
            .setReportUploader(HeapReportUploader())

        // The predicate is set only when one is configured. Otherwise the builder keeps its own
        // default.
        val uploadHprofDumpPredicate = apmConfig.uploadHprofDumpPredicate
        if (uploadHprofDumpPredicate != null) {
            builder.setUploadHprofDumpPredicate(uploadHprofDumpPredicate)
        }

        // 初始化 KOOM 检测内存的库
        MonitorManager.addMonitorConfig(builder.build())
    }

    class DumpFileListener(private val apmConfig: ApmConfig): FileProcessor {

        /**
         * The file is deleted on every path except when it is passed to the upload callback. In
         * that case the callback owns the file and is responsible for removing it.
         */
        override fun process(file: File, type: FileProcessor.ProcessMode?, reason: String?) {
            AppLogger.log("OOMMonitor", "dumpFile: ${file.absolutePath}, dumpSize: ${file.length()}, type: $type, reason: $reason")
            //这里reason是堆内存超阈值dump出来的hprof，type是裁切过了无敏感信息的hprof
            if (type == FileProcessor.ProcessMode.STRIPPED && "reason_heap_oom" == reason) {
                val heapDumpUploadCallback = apmConfig.heapDumpUploadCallback
                if (heapDumpUploadCallback != null) {
                    heapDumpUploadCallback.upload(file)
                } else {
                    // Without a callback, even a dump that qualifies for upload is deleted so it
                    // does not stay on disk.
                    file.delete()
                }
            } else {
                //无用hprof直接删除
                file.delete()
            }
        }

    }

    class HeapReportUploader : OOMReportUploader {

        /**
         * The report file is deleted before parsing. This is fine because the JSON is already held
         * in content.
         */
        override fun upload(file: File, content: String) {
            MonitorLogger.logInfo("OOMMonitor", content)
            // Delete report file
            file.delete()

            // A null parse result produces no events.
            val report = heapReportAdapter.fromJson(content)
            if (report != null) {
                val leaks = report.mLeakTraceInfos
                val leakSize = leaks.size
                if (leakSize > 0) {
                    for (leak in leaks) {
                        val stacktraceBuilder = StringBuilder()
                        stacktraceBuilder.append("MemoryLeak:\n")
                        stacktraceBuilder.append("leakObject: ").append(leak.leakClass).append("\n")
                        stacktraceBuilder.append("java stacktrace:\n").append(
                            leak.trace.joinToString("\n")
                        ).append("\n")
                        // Each leak gets a copy of the report-level runningInfo before it is
                        // serialized, so the tags JSON carries the process state along with the
                        // trace.
                        leak.runningInfo = report.runningInfo
                        var tags = leakTraceInfoAdapter.toJson(leak).toString()

                        // isDebug is passed as false here. Callers that rely on the defaults
                        // report with isDebug true.
                        reportMemoryLeak(leak.leakClass, stacktraceBuilder.toString(), tags, false, leak.isBigObject)
                    }
                }
            }
        }

    }

    /**
     * Both adapters are built on first use. Each one builds its own Moshi instance with the
     * reflective Kotlin factory.
     */
    private val heapReportAdapter: JsonAdapter<MemoryHeapReport> by lazy {
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory()).build()
        moshi.adapter(MemoryHeapReport::class.java)
    }
    private val leakTraceInfoAdapter: JsonAdapter<MemoryHeapReport.LeakTraceInfo> by lazy {
        val moshi =
            Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        moshi.adapter(MemoryHeapReport.LeakTraceInfo::class.java)
    }

    /**
     * Builds one flat event map that combines fixed type fields, page and process context read at
     * call time, and the leak details. It then logs the map under the OOMMonitorInitTask tag.
     */
    fun reportMemoryLeak(leakObject: String, stackTrace: String, tags: String, isDebug: Boolean = true, isBigObject: Boolean = false) {
        val event = HashMap<String, Any>()
        event["type"] = "MemoryException"
        event["leakType"] = "MemoryLeak"

        event["category"] = "Error"
        // A missing current-activity entry is recorded as an empty page name.
        event["page"] = ApmHelper.prefs
            .getString("apm_current_activity", "") ?: ""
        event["pageOid"] = ApmTracker.getCurrentOid()
        event["sampleRate"] = APMTrackerImpl.mUserSampleRate
        event["processName"] = ProcessNameResolver.getProcessName()
        event["language"] = "Java"
        // A missing foreground entry counts as foreground.
        event["foreground"] =
            ApmHelper.prefs.getBoolean("apm_current_foreground", true)

        event["stackTrace"] = stackTrace
        event["tags"] = tags

        event["isBigObject"] = isBigObject
        event["isDebug"] = isDebug
        event["leakObject"] = leakObject

        APMTrackerImpl.log("OOMMonitorInitTask", event)
    }

}
