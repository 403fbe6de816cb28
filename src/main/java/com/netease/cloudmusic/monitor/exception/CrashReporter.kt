/*
 * Finds the tombstone files that xCrash writes for Java crashes, native crashes and ANRs, parses
 * each into a CrashInfo, uploads a zipped copy and sends a report event through MonitorImpl. init
 * must run first so that xCrash writes its logs into the app's external "xcrash" directory, which
 * is the directory reportTombstones scans. startPolling then scans that directory on a private
 * handler thread every five minutes, and each crash callback from xCrash restarts the scan at
 * once. All state is process-wide in the companion object: an optional uploader, extra search
 * tags, the ANR callback, and the last uploaded stack-trace hash and URL kept in preferences.
 */
package com.netease.cloudmusic.monitor.exception

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import androidx.core.content.PermissionChecker
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.monitor.exception.ExceptionMonitor.AnrCallback
import com.netease.cloudmusic.monitor.exception.ExceptionMonitor.Uploader
import com.netease.cloudmusic.monitor.impl.MonitorImpl
import com.netease.cloudmusic.monitor.upload.PackageUploader
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.ChannelUtil
import com.netease.cloudmusic.utils.DeviceInfoUtils
import com.netease.cloudmusic.utils.FileUtils
import com.netease.cloudmusic.utils.NeteaseMusicUtils
import com.netease.cloudmusic.utils.VersionUtils
import com.netease.cloudmusic.utils.sp.put
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.HashMap
import org.json.JSONObject
import unnamed.AppLogger
import unnamed.CommonPrefs
import unnamed.CrashInfo
import unnamed.PageTracker
import xcrash.ICrashCallback
import unnamed.PrivacyPolicyHelper
import unnamed.RandomSampler
import unnamed.ServiceLocator
import xcrash.XCrash

/**
 * Holds no instance state; every member lives in the companion object and is called statically.
 */
class CrashReporter {

    /**
     * Hook run from the Java/native crash callback in init, after reportEmergency has queued an
     * immediate tombstone scan.
     */
    fun interface ReportCallback{
        fun onReport()
    }

    companion object {

        private const val TAG = "PerfMonitor.XCrash"
        private const val MONITOR_NAME = "PerfMonitor.XCrash"
        /**
         * These two keys form a single remembered pair, the last uploaded file's URL and the MD5
         * of its stack trace; each saved upload replaces both.
         */
        private const val KEY_CRASH_UPLOAD_FILE_URL = "KEY_CRASH_UPLOAD_FILE_URL"
        private const val KEY_CRASH_STACKTRACE_MD5 = "KEY_CRASH_STACKTRACE_MD5"

        private var listeners: List<ReportCallback>? = null
        /**
         * When set, uploadCrashFile hands the zip to it instead of PackageUploader.
         */
        private var uploader: Uploader? = null
        /**
         * Extra key/value pairs merged into the searchTags JSON of every report; a key named
         * "process" replaces the parsed process name, because it is put afterwards.
         */
        private var properties: HashMap<String, String>? = null
        /**
         * Told of ANR start and end; its isEnabled result decides whether an ANR end triggers a
         * scan.
         */
        private var callback: AnrCallback? = null

        /**
         * Creates and starts one named HandlerThread on first access; its single looper runs every
         * poll, so two scans never overlap.
         */
        private val handlerLazy = lazy {
            val thread = HandlerThread("xcrash_crashReportThread")
            thread.start()

            Handler(thread.looper)
        }

        private val handler
            get() = handlerLazy.value

        /**
         * pollRunnable names the only loop allowed to reschedule itself, and it is read and
         * written only under pollLock.
         */
        private val pollLock = Any()
        private var pollRunnable: Runnable? = null

        /**
         * Scans the xcrash directory for files whose name contains "tombstone", and for each file
         * still present parses it, attaches an upload URL and sends a report. A file is deleted
         * only when its report succeeds or nothing could be parsed from it, so a failed report is
         * retried on the next poll. Any exception aborts the rest of the round and is logged as a
         * warn event.
         */
        private fun reportTombstones(context: Context, fromCallback: Boolean, applicationSource: String?) {
            try {
                // Counts actual uploads in this round only; reused URLs and oversized files do not
                // add to it.
                var count = 0
                val xcrashPath = context.getExternalFilesDir("xcrash") ?: return
                val files = FileUtils.listFiles(xcrashPath.absolutePath) ?: return
                val tombStones = mutableListOf<File>()
                for (file in files) {
                    if (file.name.contains("tombstone")) {
                        tombStones.add(file)
                    }
                }
                if (tombStones.isEmpty()) {
                    return
                }
                AppLogger.log(TAG, "find tombstones from callback $fromCallback")

                // Both services must be present; without them the round ends and the tombstones
                // stay on disk for a later poll.
                val statistic = ServiceLocator.getService(IStatistic::class.java) ?: return
                ServiceLocator.getService(INetworkService::class.java) ?: return
                AppLogger.log(TAG, "find ${tombStones.size} tombstones")

                tombStones.forEach { file ->
                    if (!file.exists()) {
                        // 避免重复上报
                        return@forEach
                    }
                    val crashInfo = parseCrashFile(file, "com.netease")
                    var cost = System.currentTimeMillis()
                    crashInfo.foreground = readForegroundLine(file)
                    cost = System.currentTimeMillis() - cost
                    AppLogger.log(TAG, "parse foreground line cost $cost")

                    if (crashInfo.message == "" && crashInfo.type == "") {
                        // 解析不出来内容的tombstone文件就删除掉了
                        file.delete()
                        return@forEach
                    }
                    // This is the size of the raw tombstone, not of the zip, and it also decides
                    // the 5 MB upload limit below.
                    crashInfo.size = file.length()
                    // The stack-trace hash is the dedup key: the same crash repeated on each
                    // launch gives the same MD5, so only its first copy is uploaded and later
                    // reports point at that URL.
                    val applicationType = NeteaseMusicUtils.MD5(crashInfo.stackTrace)
                    val lastUrl = CommonPrefs.getPreference().getString(KEY_CRASH_UPLOAD_FILE_URL, "")
                    val lastApplicationType =
                        CommonPrefs.getPreference().getString(KEY_CRASH_STACKTRACE_MD5, "")
                    if (!lastUrl.isNullOrEmpty() && !lastApplicationType.isNullOrEmpty() && applicationType == lastApplicationType) {
                        // application type重复，就不再重复上传了
                        crashInfo.resource = lastUrl
                        AppLogger.log(TAG, "url reuse, md5 $applicationType url $lastUrl")
                    } else {
                        AppLogger.log(TAG, "crash upload start")
                        // Files of 5,242,880 bytes or more are never uploaded and are flagged
                        // large; in a round with 25 uploadable files, the last 5 are reported with
                        // no resource.
                        if (crashInfo.size < 1024 * 1024 * 5) {
                            // 每轮最多上传20个
                            if (count < 20) {
                                count++
                                crashInfo.resource = uploadCrashFile(file.absolutePath)
                            }
                        } else {
                            crashInfo.large = true
                        }
                        AppLogger.log(TAG, "crash upload end ${crashInfo.resource}")
                    }

                    // Only a non-empty resource is remembered, so a skipped or failed upload never
                    // blocks a later upload of the same trace.
                    if (!applicationType.isNullOrEmpty() && !crashInfo.resource.isNullOrEmpty()) {
                        CommonPrefs.getPreference().put(KEY_CRASH_STACKTRACE_MD5, applicationType)
                            .putString(KEY_CRASH_UPLOAD_FILE_URL, crashInfo.resource).apply()

                        AppLogger.log(TAG, "save, md5 $applicationType url ${crashInfo.resource}")
                    }
                    AppLogger.log(TAG, "report start")
                    // Deletion happens only in onSuccess; the file stays on disk after a failure.
                    sendReport(crashInfo, object : Monitor.Callback {
                        override fun onSuccess(name: String?, logBody: String?) {
                            statistic.logDevBI("xcrash",
                                "type", crashInfo.type,
                                "message", crashInfo.message,
                                "stacktrace",crashInfo.stackTrace,
                                "fromCallback", fromCallback,
                                "result", "report success")
                            val result = file.delete()
                            AppLogger.log(TAG, "delete $file result $result")
                        }

                        override fun onFailure(name: String?, logBody: String?, errMsg: String?) {
                            statistic.logDevBI("xcrash",
                                "type", crashInfo.type,
                                "message", crashInfo.message,
                                "stacktrace",crashInfo.stackTrace,
                                "fromCallback", fromCallback,
                                "result", "report failure")
                            // Sends the failure details as a separate warn event; the tombstone is
                            // kept for the next round.
                            MonitorImpl.getInstance().logActiveReport("xcrash", 1.0, "warn", "name", name, "logBody", logBody, "errMsg", errMsg)
                        }

                    }, applicationSource)
                }
            } catch (t: Throwable) {
                AppLogger.log(TAG, "report failed ${t.message}")
                MonitorImpl.getInstance().logActiveReport("xcrash", 1.0, "warn", "exception", t.message ?: "", "fromCallback",fromCallback)
            }
        }

        /**
         * Returns "yes" or "no" taken from a line that directly follows a "foreground:" line; any
         * other line in between resets the match. Gives "unknown" when no such pair exists or the
         * file cannot be read.
         */
        private fun readForegroundLine(crashFile: File): String {
            var headLine = false
            var result = "unknown"
            try {
                InputStreamReader(FileInputStream(crashFile), Charsets.UTF_8).useLines { lines ->
                    lines.forEach { line ->
                        if (line == "foreground:") {
                            headLine = true
                        } else if (line == "yes" || line == "no") {
                            if(headLine)result = line.trim()
                        } else {
                            headLine = false
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Reads the tombstone as a line-driven state machine: header lines fill fields, and a
         * section header starts collecting lines into sb until a blank line. Section headers match
         * only after Crash type has been read, so the type must appear earlier in the file.
         * Closing an ANR, Java or native backtrace section ends parsing at once. Closing a
         * fault-addr section stores its text and reading continues, so a native backtrace found
         * later can append that address to its stack trace.
         */
        private fun parseCrashFile(crashFile: File, packageName: String): CrashInfo {
            return InputStreamReader(FileInputStream(crashFile), Charsets.UTF_8).useLines { lines ->
                val crashInfo = CrashInfo()
                //merge stacktrace
                val sb = StringBuilder()

                var isParsingAnrInfo = false
                var isParsingJavaInfo = false
                var isParsingNativeInfo = false
                var isParsingFaultAddr = false

                for ((index, line) in lines.withIndex()) {
                    if (index > 1000) {
                        // 默认只读1000行
                        break
                    }
                    // Inside a section, a blank line closes it; every other line is appended to
                    // sb.
                    if (isParsingAnrInfo || isParsingJavaInfo || isParsingNativeInfo || isParsingFaultAddr) {
                        if (line.trim().isEmpty() || index >= 1000) {
                            if (isParsingAnrInfo) {
                                crashInfo.anrStack = sb.toString()
                                crashInfo.stackTrace = crashInfo.anrStack
                                return crashInfo
                            } else if (isParsingJavaInfo) {
                                crashInfo.javaStack = sb.toString()
                                crashInfo.stackTrace = crashInfo.javaStack
                                return crashInfo
                            } else if (isParsingNativeInfo) {
                                crashInfo.nativeBacktrace = sb.toString()
                                crashInfo.stackTrace =
                                    crashInfo.nativeBacktrace + "\n" + crashInfo.nativeFaultAddr
                                return crashInfo
                            } else if (isParsingFaultAddr) {
                                isParsingFaultAddr = false
                                crashInfo.nativeFaultAddr = sb.toString()
                            }
                        }
                        // The first line after an ANR, Java or fault-addr header becomes message,
                        // such as the exception line under "java stacktrace"; lines inside a
                        // native backtrace never set it.
                        if (!isParsingNativeInfo && crashInfo.message == "") {
                            crashInfo.message = line.trim()
                        }
                        sb.append(line).append("\n")
                    }
                    // Field lines keep the text after the first colon, trimmed of spaces and
                    // single quotes, so "Crash type: 'java'" gives java.
                    if (line.contains("Crash type")) {
                        crashInfo.type = line.substringAfter(":").trim().trim('\'')
                    } else if (line.contains("Start time")) {
                        crashInfo.startTime = line.substringAfter(":").trim().trim('\'')
                    } else if (line.contains("Crash time")) {
                        crashInfo.crashTime = line.substringAfter(":").trim().trim('\'')
                    } else if (line.contains("App ID")) {
                        crashInfo.appId = line.substringAfter(":").trim().trim('\'')
                    } else if (line.contains("App version")) {
                        crashInfo.appVersion = line.substringAfter(":").trim().trim('\'')
                    } else if (line.contains("Rooted")) {
                        crashInfo.rooted = line.substringAfter(":").trim().trim('\'')
                    } else if (line.contains("API level")) {
                        crashInfo.apiLevel = line.substringAfter(":").trim().trim('\'')
                    } else if (line.contains("OS version")) {
                        crashInfo.osVersion = line.substringAfter(":").trim().trim('\'')
                    } else if (line.contains("ABI")) {
                        crashInfo.abi = line.substringAfter(":").trim().trim('\'')
                    } else if (line.contains("pid") && line.contains(">>>")) {
                        crashInfo.process = line.substringAfter(">>>").substringBefore("<<<").trim()
                    } else if (line.contains("main\" prio") && crashInfo.type == "anr") {
                        // Each new section header clears sb, which drops the leftover fault-addr
                        // text that was already saved to nativeFaultAddr.
                        isParsingAnrInfo = true
                        sb.clear()
                        sb.append(line).append("\n")
                    } else if (line.contains("backtrace") && crashInfo.type == "native") {
                        isParsingNativeInfo = true
                        sb.clear()
                        sb.append(line).append("\n")
                    } else if (line.contains("fault addr") && crashInfo.type == "native") {
                        isParsingFaultAddr = true
                        sb.clear()
                        sb.append(line).append("\n")
                    } else if (line.contains("java stacktrace") && crashInfo.type == "java") {
                        isParsingJavaInfo = true
                        sb.clear()
                        sb.append(line).append("\n")
                    }
                }
                // Reached when the file ends or the line cap stops reading before a section
                // closes; stackTrace then keeps the value CrashInfo started with.
                crashInfo
            }
        }

        /**
         * Builds a flat map of the parsed fields plus page, app source, search tags and
         * environment, then sends it at once under MONITOR_NAME and forwards the outcome to
         * listener.
         */
        private fun sendReport(crashInfo: CrashInfo, listener: Monitor.Callback, applicationSource: String?) {
            // 用一个独立的sampling rate
            var sampler = MonitorImpl.getInstance().getSampler(MONITOR_NAME)
            if (sampler == null) {
                sampler = RandomSampler()
                MonitorImpl.getInstance().setSampler(MONITOR_NAME, sampler)
            }
            (sampler as RandomSampler).samplingRate = 1.0

            val data = HashMap<String, Any>()
            data["action"] = "mobile_monitor"
            data["mspm"] = "NativeApplication"
            data["category"] = "Error"
            // Maps the parsed type onto report fields; only Java and native crashes carry a
            // language, and an unknown or unparsed type is sent as Undefine.
            when (crashInfo.type) {
                "native" -> {
                    data["type"] = "Crash"
                    data["language"] = "Native"
                }
                "java" -> {
                    data["type"] = "Crash"
                    data["language"] = "Java"
                }
                "anr" -> {
                    data["type"] = "ANR"
                }
                else -> {
                    data["type"] = "Undefine"
                }
            }

            data["startTime"] = crashInfo.startTime
            data["crashTime"] = crashInfo.crashTime
            data["appId"] = crashInfo.appId
            data["rooted"] = crashInfo.rooted
            data["apiLevel"] = crashInfo.apiLevel
            data["osVersion"] = crashInfo.osVersion
            data["appVersion"] = crashInfo.appVersion
            data["abi"] = crashInfo.abi
            data["size"] = crashInfo.size
            data["large"] = crashInfo.large
            // The page is read when the report is sent, which can be long after the crash itself.
            PageTracker.currentPage()?.apply{
                data["page"] = this
            }
            data["foreground"] = crashInfo.foreground
            crashInfo.resource?.let{
                data["resource"] = it
            }
            applicationSource?.let {
                data["appsource"] = it
            }
            data["stackTrace"] = crashInfo.stackTrace
            data["message"] = crashInfo.message
            val searchTags = JSONObject()
            searchTags.put("process", crashInfo.process)
            properties?.forEach { entry ->
                searchTags.put(entry.key, entry.value)
            }
            data["searchTags"] = searchTags.toString()
            // Debug builds and the channel named "android" are tagged dev; all others are tagged
            // prod.
            data["env"] = if (AppUtils.isAppDebug() || (ChannelUtil.channel == "android")) "dev" else "prod"

            MonitorImpl.getInstance().logImmediate(MONITOR_NAME,
                data,
                object : Monitor.Callback {
                    override fun onSuccess(name: String?, logBody: String?) {
                        listener.onSuccess(name, logBody)
                    }

                    override fun onFailure(name: String?, logBody: String?, errMsg: String?) {
                        listener.onFailure(name, logBody, errMsg)
                    }
                })
        }

        /**
         * Writes a zip of path beside it as path.zip and returns that name; uploadCrashFile
         * deletes it afterwards.
         */
        private fun zipPath(path: String): String {
            val tmpPath = "$path.zip"
            FileUtils.zipFiles(File(path), tmpPath)
            return tmpPath
        }

        /**
         * Runs from xCrash callbacks: it logs the new log path and restarts polling with
         * fromCallback true, so the fresh tombstone is scanned right away on the handler thread.
         * Exceptions are printed and swallowed so they do not escape the crash callback.
         */
        private fun reportEmergency(context: Context, applicationSource: String?, logPath: String?, logType: String?) {
            AppLogger.log(TAG, "log path: $logPath, emergency: $logType")

            try{
                ServiceLocator.getService(IStatistic::class.java)
                    ?.logDevBI("xcrash", "logpath", logPath)
                startPolling(context, true, applicationSource)
            }catch(e:Exception){
                e.printStackTrace()
            }
        }

        /**
         * Returns the URL of the uploaded zip, or null when the package upload yields no object
         * key. A registered uploader takes over entirely, and its return value is used as is. The
         * zip is removed in finally even when uploading throws; the exception still propagates and
         * ends the caller's round.
         */
        private fun uploadCrashFile(path: String, isOnlineEnv: Boolean = true): String? {
            val tmpPath = zipPath(path)

            try {
                if (uploader != null) {
                    return uploader!!.upload(tmpPath)
                }

                // On the default path, the object key from the upload result is appended to a
                // fixed base URL.
                return PackageUploader.uploadPackage(
                    File(tmpPath),
                    isOnlineEnv,
                    null, null)?.second?.objectKey?.let {
                    "http://crash-files.example/" + it
                }
            } finally {
                File(tmpPath).delete()
            }
        }

        /**
         * Registers one callback shared by Java and native crashes and a pair of callbacks for
         * ANRs, then starts xCrash with the external xcrash directory that reportTombstones scans.
         * Rethrow is on for all three kinds, and each kind keeps at most 10 logs.
         */
        fun init(context: Context, applicationSource: String?) {
            // java与native崩溃共用同一个回调
            val crashCallback = ICrashCallback { logPath, logType ->
                reportEmergency(context, applicationSource, logPath, logType)
                listeners?.forEach {
                    it.onReport()
                }
            }

            val anrEndCallback = ICrashCallback { logPath, logType ->
                val isAppTriggered = callback?.isEnabled() ?: true
                callback?.onAnrEnd(logPath, logType)
                if (isAppTriggered) {
                    reportEmergency(context, applicationSource, logPath, logType)
                }
            }

            // Fires when an ANR is first detected; it only informs callback and never starts a
            // report.
            val anrStartCallback = ICrashCallback { logPath, logType ->
                callback?.onAnrStart(logPath, logType)
            }

            AppLogger.log(TAG, "xCrash SDK init: start")
            XCrash.init(context, XCrash.InitParameters()
                .setAppVersion(VersionUtils.getAppVersionNameWithBuildVersion(context))
                .setJavaRethrow(true)
                .setJavaLogCountMax(10)
                .setJavaDumpAllThreadsCountMax(50)
                .setJavaDumpNetworkInfo(false)
                .setJavaCallback(crashCallback)
                .setNativeRethrow(true)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsCountMax(50)
                .setNativeDumpNetwork(false)
                .setNativeCallback(crashCallback)
                .setNativeDumpMap(true)
                .setAnrRethrow(true)
                .setAnrLogCountMax(10)
                .setAnrDumpNetwork(false)
                .setAnrCallback(anrEndCallback)
                .setAnrFastCallback(anrStartCallback)
                .setPlaceholderCountMax(3)
                .setPlaceholderSizeKb(512)
                .setLogDir(context.getExternalFilesDir("xcrash").toString())
                .setLogFileMaintainDelayMs(5000)
            )
        }

        /**
         * Starts or restarts the periodic tombstone scan. It does nothing until the privacy policy
         * is accepted, and also when no device ID is cached and READ_PHONE_STATE is not granted.
         */
        fun startPolling(context: Context, fromCallback: Boolean, applicationSource: String?) {
            if (!PrivacyPolicyHelper.isPrivacyChecked()) {
                return
            }

            if (!DeviceInfoUtils.isDeviceIDCached() && PermissionChecker.checkSelfPermission(ApplicationWrapper.getInstance(),
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return
            }

            // Drops the pending delayed rerun so repeated calls never run parallel loops. Each
            // call restarts the 5-minute (300,000 ms) cadence. The fromCallback and
            // applicationSource values of the latest call are used by every later poll.
            // 轮询上报
            val runnable = object : Runnable {
                // Scans first, then reschedules itself only while it is still the current
                // pollRunnable.
                override fun run() {
                    val cost = System.currentTimeMillis()
                    reportTombstones(context, fromCallback, applicationSource)
                    AppLogger.log(TAG, "search tombstone cost " + (System.currentTimeMillis() - cost))
                    // 5分钟轮询一次
                    synchronized(pollLock) {
                        // A runnable replaced during its scan finishes that scan but stops here,
                        // so it does not start a second loop.
                        if (pollRunnable === this) {
                            handler.postDelayed(this, 1000 * 60 * 5L)
                        }
                    }
                }
            }
            synchronized(pollLock) {
                pollRunnable = runnable
                // Clears every pending message on this handler, which in this class is used only
                // for polling.
                handler.removeCallbacksAndMessages(null)
                handler.post(runnable)
            }
        }

        /**
         * Stored globally and read by the next ANR start or end callback.
         */
        fun setCallback(callback: AnrCallback) {
            CrashReporter.callback = callback
        }

        /**
         * Replaces any earlier map; it is read each time a report is built.
         */
        fun setProperties(propertyMap: HashMap<String, String>) {
            CrashReporter.properties = propertyMap
        }

        /**
         * Takes effect for the next upload, including uploads in a round that is already running.
         */
        fun setUploader(uploader: Uploader) {
            CrashReporter.uploader = uploader
        }
    }
}
