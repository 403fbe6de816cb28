/*
 * Samples memory in each process on a timer and reports the samples merged across processes. The
 * main process writes a timestamp to a shared preference every few seconds. Each process that has
 * called init gets the change through its listener and records its own sample under that timestamp
 * on a private handler thread. When the main process holds enough samples, or an activity pauses
 * after the first report, a report flag is raised. Each process then saves its batch under its
 * process name, and the main process joins the batches by timestamp, logs them with thread data
 * and clears the flag, which restarts the timer.
 */
package com.netease.cloudmusic.core.apm.memory

import android.app.Activity
import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.apm.APMTrackerImpl
import com.netease.cloudmusic.core.apm.base.ApmPreferences
import com.netease.cloudmusic.core.apm.base.ApmTracker
import com.netease.cloudmusic.core.apm.base.model.MemoryInfoData
import com.netease.cloudmusic.core.apm.base.model.ThreadInfo
import com.netease.cloudmusic.core.apm.base.model.getJavaHeap
import com.netease.cloudmusic.core.apm.base.model.getMoreThreadInfo
import com.netease.cloudmusic.core.apm.base.model.getSysMemInfo
import com.netease.cloudmusic.core.apm.base.model.getThreadInfo
import com.netease.cloudmusic.utils.JSONUtils
import com.netease.cloudmusic.utils.ext.SharedPreferencesExt
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.xjy.android.treasure.TreasurePreferences
import unnamed.ApmHelper
import unnamed.AppStateListener
import unnamed.AppStateDispatch
import unnamed.ProcessNameResolver
import unnamed.ReportFacade

object MemoryTracker : AppStateListener {

    private const val TAG = "MemoryTracker"

    private const val KEY_COLLECT_TIME = "collect_notify"

    private const val KEY_REPORT_NOTIFY = "report_notify"

    /**
     * Set only by init. While false, postAction drops every action, so a process that never called
     * init records and saves nothing.
     */
    private var started = false

    /**
     * The thread is created on first use. Collection, saving and both flushes all run on this one
     * looper, so memoryInfoMap and threadInfoMap are only touched from this thread.
     */
    private val handlerLazy: Lazy<Handler> = lazy {
        val handlerThread = HandlerThread("memory_thread")
        handlerThread.start()
        Handler(handlerThread.looper)
    }

    private val prefsListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            onPreferenceChanged(sharedPreferences, key)
        }

    /**
     * In the main process each run stores the current time, which reaches every listening process
     * as a collect signal, and then reschedules itself. In other processes run does nothing, so
     * any chain started there stops after one run.
     */
    private val collectRunnable = object : Runnable {
        override fun run() {
            if (ProcessNameResolver.isMainProcess()) {
                getMemorySp().edit().putLong(
                    KEY_COLLECT_TIME, System.currentTimeMillis()
                ).apply()

                getHandler().postDelayed(this, collectIntervalMs)
            }
        }
    }

    private val lifecycleCallbacks = ActivityCallbacks()

    private var memorySp: SharedPreferencesExt? = null

    private var memoryInfoSp: SharedPreferencesExt? = null

    /**
     * Delay between timer ticks, and also the delay before ticking resumes once the report flag is
     * cleared.
     */
    private var collectIntervalMs = 5 * 1000L

    /**
     * Keyed by the shared tick timestamp as a string. saveMemoryInfo empties it.
     */
    private var memoryInfoMap: HashMap<String, MemoryInfoData> = HashMap()

    /**
     * A report is triggered at 10 samples normally, or at exactly 5 samples before the first
     * report has been logged.
     */
    private var maxBatchSize = 10

    private var bootBatchSize = 5

    /**
     * Filled only in the main process, and only when threadEnable is set.
     */
    private var threadInfoMap: HashMap<String, List<ThreadInfo>> = HashMap()

    /**
     * Filled in init with the two control keys. It is passed to listener registration, and those
     * keys are skipped when stored batches are read back.
     */
    private val ignoredKeys = arrayListOf<String>()

    private var foreground: Boolean = true

    /**
     * Stays true until the first memory report is logged. While true, sampling is bypassed, the
     * smaller batch size applies and activity pauses do not trigger reports.
     */
    private var isBootMemory = true

    /**
     * Cached after first use. It is opened in multi-process mode so that batches written by other
     * processes can be read by the main process.
     */
    private fun getMemoryInfoSp2(): SharedPreferencesExt {
        return memoryInfoSp?.let {
            it
        } ?: run {
            val sharedPreferences =
                TreasurePreferences.getInstance(ApplicationWrapper.getInstance(), "core_apm_memory_info_new", TreasurePreferences.MODE_MULTI_PROCESS) as SharedPreferencesExt
            memoryInfoSp = sharedPreferences
            sharedPreferences
        }
    }

    private fun getMemorySp(): SharedPreferencesExt {
        return memorySp?.let {
            it
        } ?: run {
            val sharedPreferences =
                ApmPreferences.getPreferences("core_apm_memory") as SharedPreferencesExt
            memorySp = sharedPreferences
            sharedPreferences
        }
    }

    /**
     * The first report is always sent; after that, memoryRate decides through
     * ApmHelper.shouldSample.
     */
    private fun shouldReportMemory(): Boolean {
        if (isBootMemory) {
            return true
        } else {
            return ApmHelper.shouldSample(APMTrackerImpl.apmConfig.memoryRate)
        }
    }

    private fun shouldReportThread(): Boolean {
        if (isBootMemory) {
            return true
        } else {
            return ApmHelper.shouldSample(APMTrackerImpl.apmConfig.threadRate)
        }
    }

    /**
     * Matches with contains rather than equality. The collect branch reads the stored timestamp,
     * so every process files its sample under the same key as the main process, which lets
     * flushMemoryInfo join them. In the report branch, true stops ticking and saves the batch;
     * false restarts ticking after one interval.
     */
    private fun onPreferenceChanged(sp: SharedPreferences, key: String?) {
        if (key != null && key.contains(KEY_COLLECT_TIME)) {
            postAction {
                val lastCollectTime = getMemorySp().getLong(KEY_COLLECT_TIME, 0L)
                if (lastCollectTime > 0L) {
                    collectMemoryInfo(lastCollectTime)
                }
            }
        } else if (key != null && key.contains(KEY_REPORT_NOTIFY)) {
            val reportNow = getMemorySp().getBoolean(KEY_REPORT_NOTIFY, false)
            if (reportNow) {
                getHandler().removeCallbacks(collectRunnable)
                postAction {
                    saveMemoryInfo()
                }
            } else {
                getHandler().removeCallbacks(collectRunnable)
                getHandler().postDelayed(collectRunnable, collectIntervalMs)
            }
        }
    }

    private fun postAction(action: () -> Unit) {
        if (started) {
            getHandler().post {
                action.invoke()
            }
        }
    }

    /**
     * Logging the first report clears isBootMemory. From then on, sampling rates apply and batches
     * use maxBatchSize.
     */
    private fun logMemoryInfo(memoryInfo: JSONObject) {
        val params = HashMap<String, Any>()
        val page = ApmHelper.prefs.getString("apm_current_activity", "")
        params["page"] = page ?: ""
        if (isBootMemory) {
            params["isBootMemory"] = true
            isBootMemory = false
        } else {
            params["isBootMemory"] = false
        }
        params["type"] = "MemoryInfo"
        params["category"] = "Perf"
        params["foreground"] = if (foreground) "yes" else "no"
        params["memoryInfo"] = memoryInfo.toString()
        params["systemMemoryInfo"] = JSONUtils.objectToJsonStr(getSysMemInfo())
        APMTrackerImpl.log(TAG, params)
    }

    /**
     * 将memoryInfoMap中保存的内存占用，持久化到mmkv
     * 每个进程写入对应的位置上
     */
    private fun saveMemoryInfo() {
        // With nothing to save, clearing the flag lets the listener restart ticking, the same as a
        // completed report would.
        if (memoryInfoMap.size == 0) {
            getMemorySp().edit().putBoolean(KEY_REPORT_NOTIFY, false).apply()
            return
        }

        // The map is cleared before the write, so samples that arrive later start a new batch.
        val json = JSONObject(memoryInfoMap.toMap())
        memoryInfoMap.clear()
        val startTime = System.currentTimeMillis()

        // One entry per process name; a later save from the same process overwrites the earlier
        // one.
        getMemoryInfoSp2().edit().putString(ProcessNameResolver.getProcessName(), json.toString())
            .apply()

        ApmHelper.logDebug(
            "$TAG${ProcessNameResolver.getProcessName()}  mmkv MemoryInfo cost: ${
                System.currentTimeMillis().minus(startTime)
            }"
        )

        // The thread flush is posted ahead of the memory flush, which waits 100 ms. On the first
        // cycle flushThreadInfo therefore still sees isBootMemory as true and skips sampling.
        if (ProcessNameResolver.isMainProcess()) {
            getHandler().post {
                flushThreadInfo()
            }

            getHandler().postDelayed({
                flushMemoryInfo()
            }, 100)
        }
    }

    /**
     * Without init no listener is registered, so the ticks written by startCollecting trigger no
     * sampling anywhere.
     */
    fun init() {
        started = true
        APMTrackerImpl.addActivityLifecycleCallbacks(lifecycleCallbacks)
        AppStateDispatch.register(this)

        ignoredKeys.add(KEY_COLLECT_TIME)
        ignoredKeys.add(KEY_REPORT_NOTIFY)
        getMemorySp().registerOnSharedPreferenceChangeListener(prefsListener, ignoredKeys)

        ApmHelper.logDebug("$TAG init ： ${ProcessNameResolver.getProcessName()}")
    }

    override fun onAppForegroundWithMultiProcess() {
        foreground = true
    }

    override fun onAppBackgroundWithMultiProcess() {
        foreground = false
    }

    private fun getHandler(): Handler {
        return handlerLazy.value
    }

    /**
     * The first tick runs at once; later ticks come every collectIntervalMs.
     */
    fun startCollecting() {
        getHandler().post(collectRunnable)
    }

    /**
    主进程调用，进行各个子进程中保存的内存占用到mmkv的合并，并进行上报
     */
    private fun flushMemoryInfo() {

        val startTime = System.currentTimeMillis()
        // The store is read and then cleared before any early return, so a stored batch is
        // reported at most once, even when it is sampled out.
        val mem = getMemoryInfoSp2().all
        getMemoryInfoSp2().edit().clear().apply()

        if (mem.isEmpty()) {
            getMemorySp().edit().putBoolean(KEY_REPORT_NOTIFY, false).apply()
            return
        }

        // A sampled-out cycle discards every process's batch.
        if (!shouldReportMemory()) {
            getMemorySp().edit().putBoolean(KEY_REPORT_NOTIFY, false).apply()
            return
        }

        val memMap = HashMap<String, String>()
        for (entry in mem) {
            val key = entry.key
            if (ignoredKeys.contains(key)) {
                continue
            }
            // The cast expects the JSON strings written by saveMemoryInfo.
            val value = entry.value as String
            memMap[key] = value
        }

        if (memMap.isEmpty()) {
            getMemorySp().edit().putBoolean(KEY_REPORT_NOTIFY, false).apply()
            return
        }

        var mainProcessMemoryMap: Map<String, Any>? = null
        var mainProcessContent: String? = null
        val pidMemoryMapList = mutableListOf<Map<String, Any>>()

        for (entry in memMap) {
            val key = entry.key
            val value = entry.value
            // The main process's batch is the entry stored under the package name; all other
            // entries are parsed into pidMemoryMapList.
            if (key == ApplicationWrapper.getInstance().packageName) {
                mainProcessContent = value
                continue
            }
            mainProcessMemoryMap = JSONUtils.json2Map(org.json.JSONObject(value)) as Map<String, Any>
            pidMemoryMapList.add(mainProcessMemoryMap)
        }

        // Without a main-process batch, the other processes' batches are dropped as well.
        if (mainProcessContent.isNullOrEmpty()) {
            getMemorySp().edit().putBoolean(KEY_REPORT_NOTIFY, false).apply()
            return
        }


        mainProcessMemoryMap = JSONUtils.json2Map(org.json.JSONObject(mainProcessContent)) as Map<String, Any>

        //合并各进程上报的内存数据到一张表中
        val allMemoryMap = HashMap<String, ArrayList<Any>>()
        // Only the main process's timestamps become keys. For example, main {"1000":A,"1005":B}
        // with another process {"1000":C,"2000":D} gives {"1000":[A,C],"1005":[B]}, and D is
        // dropped.
        for (entry in mainProcessMemoryMap) {
            val infoKey = entry.key
            val infoValue = entry.value

            val allMemoryValueList = ArrayList<Any>()
            allMemoryValueList.add(infoValue)
            for (pidProcessMemoryMap in pidMemoryMapList) {
                if (pidProcessMemoryMap.containsKey(infoKey)) {
                    val value = pidProcessMemoryMap[infoKey]
                    allMemoryValueList.add(value!!)
                }
            }

            allMemoryMap[infoKey] = allMemoryValueList
        }

        // Keys are sorted as strings. Millisecond timestamps of equal length sort in time order.
        val sortedMap = allMemoryMap.toList().sortedBy { it.first }.toMap()
        val json = JSONObject(sortedMap)

        ApmHelper.logDebug("$TAG all memoryInfo ${JSONObject(sortedMap).toJSONString()}")

        logMemoryInfo(json)

        ApmHelper.logDebug("$TAG store memoryInfo cost: ${System.currentTimeMillis().minus(startTime)}")
        // Clearing the flag makes the listener restart ticking, which closes the cycle.
        getMemorySp().edit().putBoolean(KEY_REPORT_NOTIFY, false).apply()
    }

    /**
     * When sampling fails, the whole thread batch is discarded rather than kept for later.
     */
    private fun flushThreadInfo() {
        if (threadInfoMap.isNotEmpty()) {
            if (!shouldReportThread()) {
                threadInfoMap.clear()
                return
            }
            val sortedInfo = threadInfoMap.toList().sortedBy { it.first }.toMap()
            val jsonObject = JSONObject(sortedInfo)
            logThreadInfo(jsonObject)
            threadInfoMap.clear()
            ApmHelper.logDebug("$TAG threadInfo ${jsonObject}")

        }
    }

    /**
    各子进程调用，收集当前的所占用内存
     */
    private fun collectMemoryInfo(timestamp: Long) {
        val startTime = System.currentTimeMillis()

        // Any exception ends only this sample; it is logged and reported as an active event with
        // its text.
        runCatching {
            var data = MemoryInfoData()
            data.processName = ProcessNameResolver.getProcessName()
            data.javaHeap = getJavaHeap()
            data.pssInfo = com.netease.cloudmusic.core.apm.base.model.getPssInfo()
            data.oid = ApmTracker.getCurrentOid()
            memoryInfoMap[timestamp.toString()] = data
            // A Java heap rate above 85 triggers a low-memory notification. The !! expects
            // getJavaHeap to return a value.
            if (data.javaHeap!!.rate > 85) {
                APMTrackerImpl.notifyLowMemory(data.javaHeap!!.rate)
            }

            if (ProcessNameResolver.isMainProcess()) {

                if (APMTrackerImpl.apmConfig.threadEnable) {//采集线程信息
                    var threadInfo = getThreadInfo()
                    threadInfo.threadLimited = APMTrackerImpl.apmConfig.threadLimited
                    threadInfo.oid = ApmTracker.getCurrentOid()
                    threadInfo.threadProcess = ProcessNameResolver.getProcessName()

                    // Above threadThreshold, the basic snapshot is replaced by the detailed one
                    // from getMoreThreadInfo.
                    if(threadInfo.threadCount>APMTrackerImpl.apmConfig.threadThreshold){
                        threadInfo = getMoreThreadInfo(threadInfo)
                    }
                    threadInfoMap[timestamp.toString()] = mutableListOf<ThreadInfo>(threadInfo)
                }

                // Ticks run at 0, 5, 10, 15 and 20 s, so the fifth boot sample arrives near 20 s
                // and the flag rises about 1 s later. The timer is stopped first, so no extra
                // samples land while waiting.
                if (memoryInfoMap.size >= maxBatchSize || (isBootMemory && memoryInfoMap.size == bootBatchSize)) {
                    getHandler().removeCallbacks(collectRunnable)

                    getHandler().postDelayed({
                        getMemorySp().edit().putBoolean(KEY_REPORT_NOTIFY, true).apply()
                    }, 1000)
                }
            }
            ApmHelper.logDebug("$TAG process:${ProcessNameResolver.getProcessName()} oid : ${data.oid}   $timestamp getPss cost: ${System.currentTimeMillis().minus(startTime)}")
        }.onFailure {
            ApmHelper.logDebug("$TAG getMemoryInfo：onFailure $it")
            ReportFacade.logActive("apm_getMemoryInfo_failure", 1.0, "warn", "exception", it.toString())

        }
    }

    /**
     * Carries the same page and foreground fields as logMemoryInfo, but no boot marker and no
     * system memory info.
     */
    private fun logThreadInfo(threadInfojson: JSONObject) {
        val params = HashMap<String, Any>()
        val page = ApmHelper.prefs.getString("apm_current_activity", "")
        params["page"] = page ?: ""
        params["type"] = "ThreadInfo"
        params["category"] = "Perf"
        params["foreground"] = if (foreground) "yes" else "no"
        params["threadInfo"] = threadInfojson.toString()
        APMTrackerImpl.log(TAG, params)
    }


    /**
     * Only onActivityPaused does any work. onActivityResumed is empty, and the other callbacks
     * forward to a proxy whose handler ignores every call.
     */
    class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

        private val proxy: Application.ActivityLifecycleCallbacks =
            Proxy.newProxyInstance(
                Application.ActivityLifecycleCallbacks::class.java.classLoader,
                arrayOf(Application.ActivityLifecycleCallbacks::class.java),
                NoOpInvocationHandler
            ) as Application.ActivityLifecycleCallbacks

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            proxy.onActivityCreated(activity, savedInstanceState)
        }

        override fun onActivityStarted(activity: Activity) {
            proxy.onActivityStarted(activity)
        }

        override fun onActivityResumed(activity: Activity) {

        }

        /**
         * After the first report, every pause in any process raises the flag, which starts a
         * save-and-flush cycle in all listening processes.
         */
        override fun onActivityPaused(activity: Activity) {
            if (!isBootMemory) {
                getMemorySp().edit().putBoolean(KEY_REPORT_NOTIFY, true).apply()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            proxy.onActivityStopped(activity)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            proxy.onActivitySaveInstanceState(activity, outState)
        }

        override fun onActivityDestroyed(activity: Activity) {
            proxy.onActivityDestroyed(activity)
        }

        /**
         * Handles every proxied call by doing nothing.
         */
        object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any, method: Method?, args: Array<out Any>?) {}
        }
    }
}
