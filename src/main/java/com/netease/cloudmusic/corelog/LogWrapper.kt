/*
 * Sets up persistent xlog logging for the app. Chained setters store the configuration, and init
 * reads it once. Init resolves per-process log and cache directories, deletes matching leftover
 * files, loads the native libraries, and opens the main "log" appender plus one unencrypted
 * instance per extra module. writeModuleLog and flushModule route by module name and do nothing
 * until init has succeeded. flush sends a broadcast that the registered receiver turns into a
 * flush of every module. In the main process only, registerImObservers hooks the three NIM
 * observers so incoming IM traffic is written to a module log.
 */
package com.netease.cloudmusic.corelog

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.statistic.IStatistic
import com.netease.cloudmusic.utils.AppUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import java.io.File
import unnamed.LogLevel
import unnamed.LogMode
import unnamed.ServiceFacade

/**
 * 持久化日志初始化。
 * 包含主镜像（`setApplication`, 按进程名区分目录）和通用镜像（可配置 `setExtraModules` ）两类。
 */
object LogWrapper {
    /**
     * Must be set before init; while it is null, both directory lookups return null and init gives
     * up.
     */
    private var application: Application? = null
    private var maxFileSize = 0L

    private var consoleLogEnable: Boolean = true

    private var logDir: String? = null
    private var baseLogDir: String? = null
    private var logMode: Int = LogMode.LOG_MODE_ASYNC.mode
    private var logLevel: Int = LogLevel.LEVEL_ALL.level
    private var cacheLogDir: String? = null

    /**
     * Becomes true only after every appender opened without throwing; until then writes and
     * flushes return immediately.
     */
    private var initialized: Boolean = false
    /**
     * Makes register and unregister idempotent, so each NIM observer is added or removed at most
     * once per state change.
     */
    private var imObserving: Boolean = false
    /**
     * Any direct child of the log or cache directory whose name contains one of these substrings
     * is deleted at init, e.g. a file named "network_log_1.xlog".
     */
    private val deleteFileKeywords = setOf(
        "network_log",
    )
    /**
     * Replaced by setExtraModules. Only names present when init runs get an opened instance, but
     * flush iterates whatever the set holds at broadcast time.
     */
    private val extraModules: MutableSet<String> = mutableSetOf()

    /**
     * Flushes the main "log" appender first, then each extra module, whenever a broadcast with the
     * flush action arrives.
     */
    private val flushReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == BROADCAST_FLUSH_ACTION) {
                flushModule("log")
                extraModules.forEach { module ->
                    flushModule(module)
                }
            }
        }
    }

    /**
     * 删除升级迁移的文件
     */
    private fun deleteOnMigrate() {
        // Any failure is reported to statistics instead of thrown, so init continues to open the
        // appenders.
        try {
            logDir
                ?.let {
                    val file = File(it)
                    if (file.isDirectory) {
                        // listFiles can return null, for example on an I/O error, in which case
                        // nothing is deleted. Subdirectories are not searched.
                        file.listFiles()?.forEach {
                            val name = it?.name
                            deleteFileKeywords.forEach { keyword ->
                                if (name?.contains(keyword) == true) {
                                    it?.delete()
                                }
                            }
                        }
                    }
                }

            cacheLogDir
                ?.let {
                    val file = File(it)
                    if (file.isDirectory) {
                        file.listFiles()?.forEach {
                            val name = it?.name
                            deleteFileKeywords.forEach { keyword ->
                                if (name?.contains(keyword) == true) {
                                    it?.delete()
                                }
                            }
                        }
                    }
                }
        } catch (t: Throwable) {
            ServiceFacade.getService(IStatistic::class.java)
                ?.logDevBI("LogWrapper", "error", "xlog deleteOnMigrate fail, ${t.message}")
        }
    }

    private fun getCacheLogDir(): String? {
        // Cached after the first success, e.g. <filesDir>/xlogcache/<process name>, on internal
        // storage.
        if (cacheLogDir != null) {
            return cacheLogDir
        }
        val filesDir = application?.filesDir
        val absolutePath = filesDir?.absolutePath
        if (absolutePath == null) {
            return null
        }
        val currentProcessName = AppUtils.getCurrentProcessName()
        // With no process name, no per-process directory can be built; nothing is cached, so a
        // later call tries again.
        if (currentProcessName.isEmpty()) {
            return null
        }
        cacheLogDir = absolutePath + File.separator + "xlogcache" + File.separator + currentProcessName
        return cacheLogDir
    }

    /**
     * 获取当前日志的存储地址, 是第一次调用时的进程名
     *
     */
    private fun getLogDir(): String? {
        // 取初次启动进程的进程名作为日志目录
        if (logDir != null) {
            return logDir
        }
        // Once logDir is set, later calls return it even from another process name, so the
        // directory follows the first successful lookup.
        val currentProcessName = AppUtils.getCurrentProcessName()
        if (currentProcessName.isEmpty()) {
            return null
        }

        // 设置为应用外置存储目录
        if (baseLogDir.isNullOrEmpty()) {
            // External storage may be unavailable; returning here leaves baseLogDir unset so a
            // later call retries.
            val absolutePath = application?.getExternalFilesDir(null)?.absolutePath ?: return null
            baseLogDir = absolutePath + File.separator + "xlog"
        }
        // e.g. baseLogDir ".../files/xlog" and process "app:remote" give
        // ".../files/xlog/app:remote".
        logDir = baseLogDir + File.separator + currentProcessName

        return logDir
    }

    private fun registerFlushReceiver() {
        val intentFilter = IntentFilter().apply {
            addAction(BROADCAST_FLUSH_ACTION)
        }
        // Called only from a successful init, which the initialized guard limits to once.
        ApplicationWrapper.getInstance().registerReceiver(flushReceiver, intentFilter)
    }

    private val chatRoomObserver = ChatRoomMessageObserver

    private val imMsgObserver = IMMessageObserver

    private val customNotificationObserver = CustomNotificationObserver

    fun setApplication(application: Application): LogWrapper {
        this.application = application
        return this
    }

    /**
     * Replaces rather than merges the set; must be called before init for these modules to be
     * opened.
     */
    fun setExtraModules(moduleSet: Set<String>): LogWrapper {
        extraModules.apply {
            clear()
            addAll(moduleSet)
        }
        return this
    }

    fun setConsoleLogEnable(enable: Boolean): LogWrapper {
        consoleLogEnable = enable
        return this
    }

    fun setLogMode(mode: LogMode): LogWrapper {
        logMode = mode.mode
        return this
    }

    fun setLogLevel(logLevel: LogLevel): LogWrapper {
        this.logLevel = logLevel.level
        return this
    }

    fun setMaxFileSize(maxSize: Long): LogWrapper {
        maxFileSize = maxSize
        return this
    }

    fun getBaseLogDir(): String? {
        return baseLogDir
    }

    /**
     * Passing false to the NIM observe calls removes each observer. Outside the main process, or
     * when not observing, nothing happens.
     */
    fun unregisterImObservers() {
        if (!ApplicationWrapper.getInstance().isProcessMain) {
            return
        }
        if (!imObserving) {
            return
        }
        imObserving = false

        NIMClient.getService(ChatRoomServiceObserver::class.java)
            ?.observeReceiveMessage(chatRoomObserver, false)
        NIMClient.getService(MsgServiceObserve::class.java)
            ?.observeReceiveMessage(imMsgObserver, false)
        NIMClient.getService(MsgServiceObserve::class.java)
            ?.observeCustomNotification(customNotificationObserver, false)
    }

    fun registerImObservers() {
        if (!ApplicationWrapper.getInstance().isProcessMain) {
            return
        }
        if (imObserving) {
            return
        }
        // The flag is set before subscribing, so a repeated call returns early.
        imObserving = true
        // 订阅聊天室消息
        NIMClient.getService(ChatRoomServiceObserver::class.java)
            ?.observeReceiveMessage(chatRoomObserver, true)
        // 订阅 IM 消息和自定义通知
        NIMClient.getService(MsgServiceObserve::class.java)
            ?.observeReceiveMessage(imMsgObserver, true)
        NIMClient.getService(MsgServiceObserve::class.java)
            ?.observeCustomNotification(customNotificationObserver, true)
    }

    /**
     * "log" goes to the default appender; any other name uses the named instance opened at init.
     * Exceptions are printed and swallowed so logging never throws to callers.
     */
    fun writeModuleLog(tag: String, msg: String, module: String) {
        if (!initialized) {
            return
        }
        try {
            if (module == "log") {
                Log.i(tag, msg)
            } else {
                Log.getLogInstance(module).info(tag, msg)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun flushModule(module: String) {
        if (!initialized) {
            return
        }
        try {
            if (module == "log") {
                Log.appenderFlushSync(true)
            } else {
                // The ?. skips the flush when no instance exists for the module name.
                Log.getLogInstance(module)?.appenderFlushSync()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Synchronized so concurrent callers cannot both open appenders. A failed attempt leaves
     * initialized false, so a later call retries from the start.
     */
    @Synchronized
    fun init() {
        if (initialized) {
            return
        }
        // Directories must be resolved first because deleteOnMigrate and both appender calls use
        // them.
        logDir = getLogDir()
        cacheLogDir = getCacheLogDir()

        // Either directory missing aborts init before any native code is loaded, and writes stay
        // no-ops.
        if (logDir == null || cacheLogDir == null) {
            ServiceFacade.getService(IStatistic::class.java)?.logDevBI(
                "LogWrapper",
                "error",
                "init failed due to xlogCacheDirTemp:$cacheLogDir, xlogDirTemp:$logDir",
            )
            return
        }

        deleteOnMigrate()

        ServiceFacade.getService(IStatistic::class.java)?.logDevBI(
            "LogWrapper",
            "info",
            "try init xlog, consoleLogEnable:$consoleLogEnable, " +
                "logMode:$logMode, " +
                "maxSizePerLogFile:$maxFileSize, " +
                "logLevel:$logLevel"
        )
        try {
            // The shared C++ runtime is loaded before marsxlog so its dependency is already
            // present.
            System.loadLibrary("c++_shared")
            System.loadLibrary("marsxlog")
            Log.setLogImp(Xlog())
            // The main appender uses the name "log", with cacheLogDir as the cache path and logDir
            // as the log path, and gets the key argument. Extra modules get an empty one.
            Log.appenderOpen(
                logLevel, logMode, cacheLogDir, logDir, "log", 0,
                "09598ea466110ca4592b91245cf580af94831c2dfdfa76fb24a38fea435040f1fa3bb6e0a3b8ed81010efcc1d27fb127702f42210d1982962b116fd4779b8a42"
            )
            Log.setConsoleLogOpen(consoleLogEnable)
            Log.setMaxFileSize(maxFileSize)
            // 额外模块日志不加密
            extraModules.forEach { module ->
                Log.openLogInstance(logLevel, logMode, cacheLogDir, logDir, module, 0, "")
                    .apply {
                        setConsoleLogOpen(consoleLogEnable)
                        setMaxFileSize(maxFileSize)
                    }
            }
            // Set before the receiver is registered, so a flush broadcast that arrives right away
            // is not dropped by the guard.
            initialized = true
            registerFlushReceiver()

            ServiceFacade.getService(IStatistic::class.java)?.logDevBI("LogWrapper", "info", "xlog init done")
        } catch (t: Throwable) {
            t.printStackTrace()
            // This also resets the flag after a partial open, keeping writes disabled.
            initialized = false
            ServiceFacade.getService(IStatistic::class.java)
                ?.logDevBI("LogWrapper", "error", "xlog init fail, ${t.message}")
        }
    }

    fun isInitialized() = initialized

    fun flush() {
        // Flushing goes through the broadcast rather than direct calls, so each receiver
        // registered for this action flushes its own modules.
        ApplicationWrapper.getInstance().sendBroadcast(Intent(BROADCAST_FLUSH_ACTION))
    }

    /**
     * This one string is used both by the receiver's filter and by flush.
     */
    private const val BROADCAST_FLUSH_ACTION = "BROADCAST_FLUSH_ACTION"
}
