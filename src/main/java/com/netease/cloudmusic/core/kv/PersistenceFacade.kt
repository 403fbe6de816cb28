/*
 * Acts as one process-wide entry point over an MMKV-backed key-value store. init must run first.
 * It keeps the builder, starts MMKV under the app's files directory, sends MMKV's error and log
 * callbacks to the builder's listener, and hands the switch config and listener to the
 * PersistenceManager. Each data operation then builds a logging meta and delegates to the manager.
 * It records the total time or the exception, then passes the meta's report to the stored
 * listener.
 */
package com.netease.cloudmusic.core.kv

import android.content.Context
import android.content.SharedPreferences
import com.getkeepsafe.relinker.ReLinker
import com.netease.cloudmusic.core.kv.meta.PersistenceLoggerMeta
import com.netease.cloudmusic.core.kv.persistence.PersistenceManager
import com.netease.cloudmusic.core.kv.transfer.AllTransferStrategy
import com.tencent.mmkv.MMKV
import unnamed.DefaultProvider
import unnamed.FileFilter2
import unnamed.KvEventHandler
import unnamed.LogLevel
import unnamed.LogPolicyBase
import unnamed.OnErrorStrategy
import unnamed.PersistenceLogger

object PersistenceFacade {
    /**
     * Shared by every operation, and set up again by both init and setSwitchConfig.
     */
    private val store = PersistenceManager()
    /**
     * Null until init. The handler callbacks read it each time they fire, so they use whatever
     * builder is current at that moment.
     */
    private var builder:PersistenceBuilder?=null
    /**
     * Receives the monitor report of every data operation. It is null before init, and then
     * reports are dropped.
     */
    private var globalListener: PersistenceLogger? = null
    val tag:String="PersistenceFacade"

    @JvmStatic
    fun init(context: Context, builder: PersistenceBuilder) {
        // Stored first so the handler registered below and later setSwitchConfig calls can reach
        // this builder.
        this.builder=builder
        val rootDir =
            context.filesDir.absolutePath.toString() + "/mmkv"
        // Native libraries are loaded through ReLinker instead of the default loader.
        MMKV.initialize(context,rootDir) { libName ->
            ReLinker.loadLibrary(context, libName)
        }
        MMKV.registerHandler(object :KvEventHandler{
            override fun onCrcCheckFail(mmapID: String?): OnErrorStrategy {
                this@PersistenceFacade.builder?.listener?.run { onFileOpened(mmapID) }
                // Tells MMKV to discard the file whose CRC check failed. If a listener exists, it
                // gets the mmap ID first.
                return OnErrorStrategy.OnErrorDiscard
            }
            override fun onFileLengthError(mmapID: String?): OnErrorStrategy {
                this@PersistenceFacade.builder?.listener?.run { onFileClosed(mmapID) }
                // A file-length error is handled the same way: the listener is notified if
                // present, and the file is discarded.
                return OnErrorStrategy.OnErrorDiscard
            }
            override fun onLog(level: LogLevel?, file: String?, line: Int, func: String?, message: String?) {
                this@PersistenceFacade.builder?.listener?.run {
                    // A null level is reported as ordinal 0.
                    onStrategySwitch(
                        level?.ordinal?:0,
                        file,line,
                        func,message)
                }
            }

            override fun wantLogRedirect(): Boolean {
                // Redirection is on only when a listener exists and reports itself enabled.
                // Otherwise it is false.
                return this@PersistenceFacade.builder?.listener?.isEnabled() ?:false
            }
        })
        store.init(builder.switchConfig,builder.listener)
        globalListener = builder.listener
        // AllTransferStrategy gets the same listener through a static field.
        AllTransferStrategy.callback = builder.listener
    }

    @JvmStatic
    fun setSwitchConfig(persistenceSwitchConfig: LogPolicyBase) {
        // Before init the builder is null, so the new config is not kept and the store is set up
        // again with a null listener.
        builder?.switchConfig=persistenceSwitchConfig
        store.init(persistenceSwitchConfig,builder?.listener)
    }

    fun <T : Any?> getValue(
        key: String,
        fileName: String,
        defValue: T?,
        isMultiProcess: Boolean,
        needSync: Boolean,
        config: FileFilter2?,
        typeTag: String
    ): T? {
        // Starts at defValue so that a thrown exception still returns the caller's default.
        var result: T? = defValue
        // Numeric arguments are the operation type for the meta and the step codes it reports
        val meta: PersistenceLoggerMeta? = PersistenceLoggerMeta.createMeta(
            builder,
            key,
            fileName,
            isMultiProcess,
            1,
            defValue,
            typeTag,
            needSync
        )

        try {
            // A null result from the store also becomes defValue. For example, a missing key with
            // defValue 0 yields 0.
            result = store.getValue(key, fileName, defValue, needSync, meta, config, typeTag, isMultiProcess)?:defValue
            meta?.recordTotalTime(15)
        } catch (ex: Exception) {
            ex.printStackTrace()
            meta?.recordException(200, ex)
        } finally {
            // Runs on both success and failure, so each call sends one report whenever a listener
            // is set.
            globalListener?.onFlush(meta?.buildMonitorReport())
        }
        return result
    }

    fun <T> putValue(
        key: String,
        fileName: String,
        data: T?,
        isMultiProcess: Boolean,
        needSync: Boolean,
        config: FileFilter2?,
        typeTag: String
    ) {
        val meta: PersistenceLoggerMeta? = PersistenceLoggerMeta.createMeta(builder,key,fileName,isMultiProcess,2,data,typeTag,needSync)
        try {
            // Exceptions are caught and recorded here, so the caller gets no signal that a write
            // failed.
            store.putValue(key,fileName,data,needSync,meta,config,typeTag,isMultiProcess)
            meta?.recordTotalTime(5)
        } catch (ex: Exception) {
            ex.printStackTrace()
            meta?.recordException(200, ex)
        } finally {
            globalListener?.onError(meta?.buildMonitorReport())
        }
    }

    @JvmStatic
    fun containsKey(
        key: String,
        fileName: String,
        config: FileFilter2?,
        isMultiProcess: Boolean
    ): Boolean {
        // Stays false if the lookup throws.
        var result = false
        val meta: PersistenceLoggerMeta? = PersistenceLoggerMeta.createSimpleMeta(builder,fileName,isMultiProcess,6,key)
        try {
            result = store.containsKey(key,fileName,isMultiProcess,meta,config)
            meta?.recordTotalTime(31)
        } catch (ex: Exception) {
            ex.printStackTrace()
            meta?.recordException(200, ex)
        }finally {
            globalListener?.onRelease(meta?.buildMonitorReport())
        }
        return result
    }
    @JvmStatic
    fun getAll(fileName: String, isMultiProcess: Boolean, config: FileFilter2?): Map<String, *> {
        // The caller gets an empty map if the store throws.
        var result: Map<String, *> = emptyMap<String, Any>()
        val meta: PersistenceLoggerMeta? = PersistenceLoggerMeta.createSimpleMeta(builder,fileName,isMultiProcess,8)
        try {
            result = store.getAll(meta,fileName,isMultiProcess,config)
            meta?.recordTotalTime(35)
        } catch (ex: Exception) {
            ex.printStackTrace()
            meta?.recordException(200, ex)
        }finally {
            globalListener?.onClose(meta?.buildMonitorReport())
        }
        return result
    }
    @JvmStatic
    fun clearPreference(fileName: String, multiProcess: Boolean, fileFilter: FileFilter2?) {
        val meta: PersistenceLoggerMeta? = PersistenceLoggerMeta.createSimpleMeta(builder,fileName,multiProcess,3)
        try {
            // Errors are recorded in the meta and printed, never rethrown to the caller.
            store.clearFile(fileName,multiProcess,meta,fileFilter)
            meta?.recordTotalTime(19)
        } catch (ex: Exception) {
            ex.printStackTrace()
            meta?.recordException(200, ex)
        }finally {
            globalListener?.onSync(meta?.buildMonitorReport())
        }
    }
    @JvmStatic
    fun clearKey(fileName: String, key: String, multiProcess: Boolean, fileFilter: FileFilter2?) {
        val meta: PersistenceLoggerMeta? = PersistenceLoggerMeta.createSimpleMeta(builder,fileName,multiProcess,4,key)
        try {
            store.removeKey(fileName,key,multiProcess,meta,fileFilter)
            meta?.recordTotalTime(23)
        } catch (ex: Exception) {
            ex.printStackTrace()
            meta?.recordException(200, ex)
        }finally {
            globalListener?.onWriteStart(meta?.buildMonitorReport())
        }
    }

    // SharedPreferences OnSharedPreferenceChangeListener
    fun registerListener(
        persistencePref: KvSharedPreferences,
        config: FileFilter2?,
        isMultiProcess: Boolean,
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        // Listener registration skips the meta logging and exception handling that the data
        // operations use, so any exception reaches the caller.
        store.registerListener(persistencePref, config, isMultiProcess, listener)
    }

    // SharedPreferences OnSharedPreferenceChangeListener
    fun registerListenerForKeys(
        persistencePref: KvSharedPreferences,
        config: FileFilter2?,
        isMultiProcess: Boolean,
        listener: SharedPreferences.OnSharedPreferenceChangeListener?,
        keys: ArrayList<String>?
    ) {
        // The key list is passed to the store unchanged, null included.
        store.registerListenerWithKeys(
            persistencePref,
            config,
            isMultiProcess,
            listener,
            keys
        )
    }

    // SharedPreferences OnSharedPreferenceChangeListener
    fun unregisterListener(
        fileName: String,
        config: FileFilter2?,
        isMultiProcess: Boolean,
        listener: SharedPreferences.OnSharedPreferenceChangeListener?
    ) {
        store.unregisterListener(fileName, config, isMultiProcess, listener)
    }
    /**
     * Configuration read by init. Its fields should be set before that call, because init copies
     * switchConfig and listener into the store.
     */
    class PersistenceBuilder {
        /**
         * DefaultProvider is used when the caller sets no policy.
         */
        var switchConfig:LogPolicyBase = DefaultProvider()
        var listener: PersistenceLogger? = null
        var extra: Any? = null
        private val serializerName: String = "MOSHI"
    }
}
