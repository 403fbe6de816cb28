/*
 * Builds a startup timeline as an ordered list of stages, each holding the modules recorded while
 * it was the current stage, and uploads that list as one perf log. Opening a stage closes the
 * current one first: pending modules are attached to it, and any module still open is carried into
 * the next stage under a "[split]" name. Modules wait in a pending list whose sequence counter
 * restarts whenever that list is cleaned. finish, finishWithAction or finishUnexpected closes the
 * last stage, runs an optional action, uploads and then stops the tracker. flush and
 * removeAllStages reset the recorded data so the instance can record again.
 */
package com.netease.cloudmusic.monitor.startup

import android.util.Log
import com.alibaba.fastjson.JSONArray
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.monitor.perf.tracker.PerfConfigHolder
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.ToastHelper
import java.util.concurrent.ConcurrentHashMap
import unnamed.ChainLogger
import unnamed.ExtensibleRequest
import unnamed.LogConfig2
import unnamed.Logger3
import unnamed.logPerf
import unnamed.PageSource
import unnamed.RunEnvironment
import unnamed.StartupPageTracker
import unnamed.UnitSingleton
import unnamed.ValueProvider
import unnamed.addModules
import unnamed.endModule
import unnamed.endStage
import unnamed.isEnded

/**
 * Records startup stages and their modules and uploads them as a perf log.
 */
class StartupLogChain(private var validityChecker: StartupPageTracker, private val realStartTime: Long = 0) :
    ExtensibleRequest, Cloneable {
    /**
     * Sequence number for the next stage; removeStage lowers it by the count removed, and flush
     * and removeAllStages reset it to 0.
     */
    private var stageSeq = 0
    /**
     * Reset to 0 by cleanModule, which closeStage calls, so module numbering restarts in each new
     * stage.
     */
    private var moduleSeq = 0

    /**
     * When set and the app is in the background, every finish path returns at once: no stage is
     * closed, nothing is uploaded and the tracker is not stopped.
     */
    var foregroundOnly = false

    private var stages: MutableList<Stage> = mutableListOf()
    /**
     * Modules not yet attached to any stage; closeStage, finishWithAction and
     * removeUnclosedModules move them onto the last stage.
     */
    private var modules: MutableList<Module> = mutableListOf()
    private var dataSource = ""
    private var dataType = ""
    /**
     * Copied as top-level upload params after the fixed keys, so an extra named like "total"
     * overwrites the computed value.
     */
    private var extras: ConcurrentHashMap<String, String> = ConcurrentHashMap()

    /**
     * The dataSource, dataType and dataBody values are used as the param keys in fillUploadParams;
     * sampleName and type are passed to logPerf.
     */
    var chainConfig = LogConfig2(
        type = "default",
        sampleName = "PerfMonitor",
        dataSource = "dataSource",
        dataType = "dataType",
        dataBody = "data"
    )

    override fun getLog(): String {
        return "stage = $stages"
    }

    override fun markChainDataSource(dataSource: String) {
        this.dataSource = dataSource
    }

    override fun markChainDataType(dataType: String) {
        this.dataType = dataType
    }

    override fun putExtra(key: String, value: String) {
        this.extras[key] = value
    }

    override fun getExtras(): MutableMap<String, String> {
        return this.extras
    }

    /**
     * Needs at least one stage, which upload checks first.
     */
    private fun fillUploadParams(params: HashMap<String, Any>) {
        params["total"] = if (stages.size == 1) {
            stages.last().during
        } else {
            // For example, stages spanning 100–250 and 250–400 give a total of 300.
            stages.last().endTime - stages.first().startTime
        }
        params["stage_size"] = stages.size
        params[chainConfig.dataSource] = dataSource
        params[chainConfig.dataType] = dataType
        // The body is a JSON string built from a copy of the stage list.
        params[chainConfig.dataBody] = JSONArray(ArrayList<Any>(stages)).toJSONString()
        extras.forEach { (key, value) ->
            params[key] = value
        }
    }

    fun upload() {
        if (validityChecker.isValid && stages.isNotEmpty()) {
            if (AppUtils.isAppDebug()) {
                val total = if (stages.size == 1) {
                    stages.last().during
                } else {
                    stages.last().endTime - stages.first().startTime
                }
                ChainLogger.warn("LogChainImpl -- [debug] not upload, total = $total, chainType = $dataType, chainSource = $dataSource, origin = $stages")
                return
            }
            ChainLogger.info("LogChainImpl -- upload stage = $stages")
            val performanceParams = HashMap<String, Any>()
            try {
                fillUploadParams(performanceParams)
                // Sample rate comes from chainConfig.sampleRate if set; otherwise it is the
                // configured startup rate when dataSource equals the ONLINE environment value, and
                // 1.0 for any other source.
                logPerf(
                    chainConfig.sampleName,
                    chainConfig.mspm,
                    performanceParams,
                    chainConfig.type,
                    chainConfig.sampleRate ?: if (RunEnvironment.ONLINE.value == dataSource) {
                        PerfConfigHolder.getConfig().startUpSampleRate
                    } else {
                        1.0
                    }
                )
            } catch (e: Exception) {
                // Any failure while building params or logging is only logged, so finishing never
                // throws from here.
                Log.w("coldBoot", "upload error >>> ${e.message}")
            }
        } else {
            ChainLogger.warn("LogChainImpl -- [invalid] not upload")
        }
    }

    /**
     * close stage,and cache to stages,must be compatible with (stage,module) and (stage)
     */
    private fun closeStage(endStableTime: Long?) {
        // With no stage, pending modules stay where they are.
        if (stages.isEmpty()) {
            return
        }
        stages.last().endStage(endStableTime)
        val notClosedModules: MutableList<String> = mutableListOf()
        modules.forEach {
            if (!it.isEnded()) {
                it.endModule()
                // The elapsedTime of a force-ended module is the chain duration at this moment.
                it.elapsedTime = getDuration()
                notClosedModules.add(it.name)
            }
        }
        stages.last().addModules(modules)
        // cleanModule also resets moduleSeq, so the carried-over modules below are numbered from
        // 0.
        cleanModule()
        notClosedModules.forEach {
            if (it.isNotBlank()) {
                // Callers add the next stage right after this, so the reopened "[split]" modules
                // fall into that stage; a module that is already split gains a second prefix.
                addModule(splitModuleName(it))
                ChainLogger.info("LogChainImpl -- addNotClosedModule: last stage: ${stages.last().name}")
            }
        }
    }

    private fun removeUnclosedModules() {
        // Open modules are dropped with an error log instead of being attached.
        modules.removeAll {
            if (!it.isEnded()) {
                Logger3.e("LogChain", "module [${it.name}] is still not closed")
            }
            !it.isEnded()
        }
        // With no stage, the ended modules stay pending.
        if (stages.isNotEmpty()) {
            stages.last().addModules(modules)
            modules.clear()
        }
    }

    override fun setStage(stage: Stage) {
        // Any seq the caller set on the stage is replaced by the chain counter.
        stage.seq = stageSeq
        if (stages.isEmpty()) {
            stages.add(stage)
            stageSeq++
            return
        }
        closeStage(null)
        stages.add(stage)
        stageSeq++
    }

    override fun addStage(name: String, type: String) {
        // mark seq
        if (stages.isEmpty()) {
            // Only the very first stage can start at realStartTime, and only when it is positive;
            // later stages use Stage's default start time.
            if (realStartTime > 0) {
                stages.add(Stage(name = name, seq = stageSeq++, startTime = realStartTime, type = type))
            } else {
                stages.add(Stage(name = name, seq = stageSeq++, type = type))
            }
            return
        }
        closeStage(null)
        stages.add(Stage(name = name, seq = stageSeq++, type = type))
    }

    override fun addStage(name: String, type: PageSource) {
        addStage(name, type.name)
    }

    override fun addStage(name: String, type: String, stageStartTime: Long) {
        // Reads stageSeq without incrementing it; setStage assigns the seq and increments the
        // counter.
        val stage = Stage(name = name, seq = stageSeq, startTime = stageStartTime, type = type)
        setStage(stage)
    }

    override fun endStage() {
        endStage(null)
    }

    override fun endStage(endStableTime: Long?) {
        closeStage(endStableTime)
    }

    /**
     * Searches only pending modules, not modules already attached to stages.
     */
    override fun hasModule(name: String): Boolean {
        modules.forEach {
            if (it.name == name) {
                return true
            }
        }
        return false
    }

    override fun addModule(name: String) {
        val seq = moduleSeq++
        ChainLogger.info("LogChainImpl -- addModule: $name, seq = $seq >>>")
        modules.add(Module(name = name, seq = seq))
    }

    override fun addModule(name: String, moduleStartTime: Long) {
        // The Module built here is copied by the next overload, which gives the copy a fresh seq.
        addModule(Module(name = name, startTime = moduleStartTime))
    }

    override fun addModule(module: Module) {
        // mark start with seq
        val seq = moduleSeq++
        ChainLogger.info("LogChainImpl -- addModule: ${module.name}, seq = $seq >>>")
        // The caller's Module object is never stored; only this copy with the new seq is.
        val newModule = Module(
            module.during,
            module.name,
            seq,
            module.startTime,
            module.endTime,
            module.type,
            module.elapsedTime
        )
        modules.add(newModule)
    }

    private fun splitModuleName(name: String): String {
        return "[split]$name"
    }

    /**
     * startTime is the new module's end; it starts where the last ended pending module ended, or
     * else at the last stage's start. For example, previous end 1200 and startTime 1500 give a
     * module spanning 1200–1500 with a duration of 300.
     */
    override fun addContinuousModule(name: String, startTime: Long) {
        ChainLogger.info("LogChainImpl -- addModule: $name, seq = $moduleSeq >>>")
        val lastModule = modules.lastOrNull {
            it.isEnded()
        }
        val prevEndTime = lastModule?.endTime
            ?: stages.lastOrNull()?.startTime
            ?: if (AppUtils.isAppDebug()) {
                // If neither exists, debug builds throw, while release builds use startTime, so
                // the module has zero length.
                throw IllegalStateException("LogChainImpl#addContinuousModule, no prev module found")
            } else {
                startTime
            }

        modules.add(Module(startTime - prevEndTime, name, moduleSeq++, prevEndTime, startTime))
    }

    override fun endModule(name: String) {
        endModule(name, null)
    }

    override fun endModule(name: String, endTime: Long?) {
        var endOne = false

        // Every unended module whose name equals name or is its split form is ended, not just the
        // first. Exact matches take endTime; split matches use the default end, which is how a
        // "[split]x" module closes via endModule("x").
        val split = splitModuleName("")
        modules.forEach {
            if (it.isEnded()) {
                return@forEach
            }
            if (it.name == name) {
                it.endModule(endTime)
                endOne = true
            } else if (it.name.startsWith(split) && it.name.replace(split, "") == name.replace(split, "")) {
                it.endModule()
                endOne = true
            } else {
                return@forEach
            }
            ChainLogger.info("LogChainImpl -- endModule: ${it.name}, seq = ${it.seq} <<<")
            it.elapsedTime = getDuration()
        }
        // 避免多次调用endModule尝试额外增加Module
        if (endOne) {
            return
        }

        // A name that matched no open module becomes a continuous module ending at endTime.
        if (endTime != null) {
            addContinuousModule(name, endTime)
        } else if (AppUtils.isAppDebug()) {
            ToastHelper.showToast("module $name is already end or not exist!")
        }

    }

    override fun cleanModule() {
        moduleSeq = 0
        modules.clear()
    }

    override fun clone(): Any {
        // The copy gets its own lists and map, so stages added to one chain do not show up in the
        // other; the Stage and Module objects inside are still shared.
        return super<Cloneable>.clone().also { any ->
            if (any is StartupLogChain) {
                any.modules = any.modules.toMutableList()
                any.stages = any.stages.toMutableList()
                any.extras = ConcurrentHashMap(any.extras)
            }
        }
    }

    override fun finish() {
        finishWithAction(null)
    }

    /**
     * Unlike finishWithAction, open modules are discarded rather than reported, and the last stage
     * is not passed to endStage.
     */
    override fun finishUnexpected(action: ValueProvider<UnitSingleton>?) {
        if (foregroundOnly && !ApplicationWrapper.getInstance().isForeground()) {
            // 检测到app未处于前台，直接当做本次启动无效
            return
        }
        removeUnclosedModules()
        if (stages.isNotEmpty()) {
            stages.last().run {
                // An end before the start is repaired from the module durations, counting null
                // modules as 0. For example, a start of 1000 with modules of 200 and 300 gives an
                // end of 1500.
                if (endTime < startTime) {
                    during = module.sumOf { it?.during ?: 0L }
                    endTime = startTime + during
                }
            }
        }
        val totalDuration = getDuration()
        // A timeout is only logged; whether the upload happens is decided by the tracker's isValid
        // check inside upload.
        if (validityChecker.isTimeout(totalDuration)) {
            ChainLogger.info("LogChainImpl -- judge invalid when finish >>> [timeout: $totalDuration]")
        }

        // Runs after stages are closed and before upload, so extras it puts are included in the
        // upload.
        action?.invoke()

        upload()
        validityChecker.stop()
    }

    override fun finishWithAction(action: ValueProvider<UnitSingleton>?) {
        if (foregroundOnly && !ApplicationWrapper.getInstance().isForeground()) {
            // 检测到app未处于前台，直接当做本次启动无效
            return
        }
        if (AppUtils.isAppDebug()) {
            modules.forEach {
                if (!it.isEnded()) {
                    val message =
                        "start up monitor is finished, but module [${it.name}] is still not closed"
                    ToastHelper.showToast(message)
                    ChainLogger.warn(message)
                }
            }
        }

        if (stages.isNotEmpty()) {
            stages.last().endStage()
            // Every pending module is attached here, including ones still open, which debug builds
            // have already reported.
            stages.last().addModules(modules)
            modules.clear()
        }
        val totalDuration = getDuration()
        if (validityChecker.isTimeout(totalDuration)) {
            ChainLogger.info("LogChainImpl -- judge invalid when finish >>> [timeout: $totalDuration]")
        }

        action?.invoke()
        upload()
        validityChecker.stop()
    }

    /**
     * foregroundOnly, chainConfig and the tracker are kept.
     */
    override fun flush() {
        stageSeq = 0
        dataType = ""
        dataSource = ""
        stages.clear()
        extras.clear()
        cleanModule()
    }

    override fun getDuration(): Long {
        if (stages.isEmpty()) {
            return 0
        }
        val start = stages.first().startTime
        val end = stages.last().endTime
        // An end before the start means the last stage has no end yet, so the time so far is
        // measured to now. For example, a start of 1000 with the clock at 1800 gives 800.
        return if (end < start) {
            System.currentTimeMillis()
        } else {
            end
        } - start
    }

    override fun removeAllStages() {
        stages.clear()
        stageSeq = 0
        cleanModule()
    }

    override fun removeStage(name: String, type: String) {
        val tempSize = stages.size
        try {
            // Removes every stage matching both name and type, not only the first.
            stages.removeAll { it.name == name && it.type == type }
        } catch (e: IllegalArgumentException) {
            // ignored, the seq is adjusted by what was actually removed
        }
        // The counter drops by however many stages were actually removed.
        stageSeq -= tempSize - stages.size
    }

    /**
     * The new checker is used for later validity, timeout and stop calls.
     */
    override fun onEvent(checker: StartupPageTracker) {
        validityChecker = checker
    }
}
