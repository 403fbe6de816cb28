/*
 * Base class for a startup task that decides by process whether to run, times its init call and
 * reports the duration. execute checks the current process against processType and the excluded
 * process types, then runs init, records the elapsed milliseconds and passes them to
 * reportExecuteTime. isFinished is cleared at the start and set once the task is skipped or done.
 */
package com.netease.init

import org.json.JSONObject
import unnamed.InitializerLogger
import unnamed.TabType
import unnamed.Task

abstract class InitTask : Task {
    private var executeTime: Long = 0
    private val isAllProcess: Boolean
        get() = processType() == TabType.ALL

    /**
     * ALL counts as both main and other, so such a task passes either process check.
     */
    private val runsOnMain: Boolean
        get() = processType() == TabType.MAIN || isAllProcess

    private val runsOnOther: Boolean
        get() = processType() == TabType.OTHER || isAllProcess

    /** 是否已经完成
     */
    @Volatile
    var isFinished: Boolean = false
        private set

    /**
     * 默认任务名（类名）
     */
    private val defaultName: String by lazy { javaClass.simpleName }

    override val name: String
        get() = defaultName

    val isFirstPriority: Boolean
        get() = priority() == 0

    /**
     * 上报任务执行时间
     */
    private fun reportExecuteTime() {
        InitializerLogger.logError("${name} execute time: ${executeTime}ms")
        val startupManager = StartupManager
        // Without needsConsent only the first log line is written; the slow-task error, the info
        // log and the start parameter follow only when it is true.
        if (!startupManager.needsConsent) return

        // A run above 200 ms, for example 250, logs an extra error line.
        if (executeTime > InitExecutor.taskDelay) {
            InitializerLogger.logError("${name} execute too long, execute time: ${executeTime}ms")
        }
        InitializerLogger.logInfo("${name} execute time: ${executeTime}ms")
        JSONObject().run {
            put("name", name)
            put("executeTime", executeTime.toString())
            put("process", processType().name)
            val thread = Thread.currentThread()
            put("thread", thread.name)
            this
        }.let {
            startupManager.addStartParam(name, it.toString())
        }
    }

    /**
     * 判断是否需要执行
     */
    private fun shouldExecute(): Boolean {
        val startupManager = StartupManager
        val currentIsMain = startupManager.isMainProcess
        if ((currentIsMain && runsOnMain) || (!currentIsMain && runsOnOther)) {
            var isNotExclude = true
            // A task allowed in this process is still skipped when the current process type equals
            // any excluded type.
            excludedProcessTypes()?.run {
                for (type in this) {
                    (startupManager.processType == type).takeIf { it }?.let {
                        isNotExclude = false
                        return@let
                    }
                }
            }
            return isNotExclude
        }
        return false
    }

    final override fun execute() {
        isFinished = false
        if (!shouldExecute()) {
            isFinished = true
            return
        }

        val startTime = System.currentTimeMillis()
        //内部实现
        init()
        // If init throws, this line and the report are skipped, and isFinished stays false.
        executeTime = System.currentTimeMillis() - startTime


        //上报耗时
        reportExecuteTime()

        isFinished = true
    }

    override fun toString(): String {
        return "Task: $name Process:${processType().name} Thread:${isAsyncThread} Desc: ${desc()} ExecuteTime: $executeTime"
    }
}
