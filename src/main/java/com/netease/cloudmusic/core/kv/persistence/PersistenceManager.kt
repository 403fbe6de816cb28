/*
 * Routes key-value operations on named files to KvStore strategies from StrategyRegistry. The
 * strategies are chosen by an integer type that a per-call FileFilter2 supplies or, when that is
 * null, the LogPolicyBase installed by init. Each public data method resolves the type, records it
 * on the optional PersistenceLoggerMeta, then calls one store or walks every store registered for
 * the type. It turns each PersistenceResult into a value, map or Boolean, logging the exception a
 * result carries rather than rethrowing it. Presence checks can start a migration through
 * AllTransferStrategy, and type 3 access first runs a once-per-file step against the MMKV stores.
 * Mutable state is switchConfig and strategyProvider, set by init, plus the clearedFiles set,
 * shared across threads under its own lock.
 */
package com.netease.cloudmusic.core.kv.persistence

import android.content.SharedPreferences
import com.netease.cloudmusic.core.kv.KvSharedPreferences
import com.netease.cloudmusic.core.kv.meta.PersistenceError
import com.netease.cloudmusic.core.kv.meta.PersistenceException
import com.netease.cloudmusic.core.kv.meta.PersistenceLoggerMeta
import com.netease.cloudmusic.core.kv.meta.PersistenceSuccess
import com.netease.cloudmusic.core.kv.meta.PersistenceSuccessWithError
import com.netease.cloudmusic.core.kv.transfer.AllTransferStrategy
import unnamed.DefaultProvider
import unnamed.FileFilter2
import unnamed.KvStore
import unnamed.LogPolicyBase
import unnamed.PersistenceLogger
import unnamed.PersistenceStepTimer
import unnamed.StrategyRegistry

// 持久化管理器
class PersistenceManager {

    /**
     * Receives the persistenceLogger passed to init; stays null until init runs, or after init is
     * given null.
     */
    private var strategyProvider: PersistenceLogger? = null

    // 持久化切换配置
    private var switchConfig: LogPolicyBase = DefaultProvider()

    // 已清空过的文件列表,防止重复清空
    private val clearedFiles = HashSet<String>()

    // 排除当前配置不接受的策略
    private val strategyFilter: (KvStore) -> Boolean = { strategy ->
        this.switchConfig.accepts(strategy)
    }


    /**
     * 初始化持久化管理器
     * 
     * @param switchConfig 持久化切换配置
     * @param persistenceLogger 持久化日志
     */
    fun init(
        switchConfig: LogPolicyBase,
        persistenceLogger: PersistenceLogger?,
    ) {
        // Replaces the DefaultProvider set at construction; needStrategyType, needTransfer and the
        // filter lambda all read this field at call time, so every later operation, and every
        // filter already installed, follows the new policy.
        this.switchConfig = switchConfig
        this.strategyProvider = persistenceLogger

        // 为每个策略设置过滤器
        StrategyRegistry.getAllStrategies().forEach { strategy ->
            strategy.filter = strategyFilter
        }
    }

    /**
     * Returns whether key exists in fileName under the resolved strategy type. Types 2 and 5 ask
     * each store registered for the type in registry order and stop at the first true; type 6 asks
     * MMKV; 3 and any other type ask SHARED_PREFERENCES. Unlike getValue and putValue, type 3 here
     * does not run clearFileOnce, and a hit may start a migration inside containsKeyInStrategy.
     */
    fun containsKey(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        loggerMeta: PersistenceLoggerMeta?,
        config: FileFilter2?,
    ): Boolean {
        // Empty key or file name returns false before a type is resolved or recorded, so nothing
        // is logged for such calls.
        if (key.isEmpty() || fileName.isEmpty()) return false

        var strategyType: Int = needStrategyType(config, fileName)
        loggerMeta?.recordStrategy(strategyType)

        return when (strategyType) {
            2, 5 -> {
                var isExisted = false
                // For example, with two stores where only the second holds the key, both are
                // queried, each may log and check for migration, and true is returned.
                for (iterStrategy in StrategyRegistry.getStrategies(strategyType)) {
                    val tempKey = containsKeyInStrategy(
                        iterStrategy, key, fileName, isMultiProcess, loggerMeta, strategyType, config
                    )
                    if (tempKey) {
                        isExisted = tempKey
                        break
                    }
                }
                isExisted
            }

            3 -> {
                val sharedPreferencesStrategy =
                    StrategyRegistry.getStrategy("SHARED_PREFERENCES", strategyType)
                containsKeyInStrategy(
                    sharedPreferencesStrategy, key, fileName, isMultiProcess, loggerMeta, strategyType, config
                )
            }

            6 -> {
                val mmkvStrategy =
                    StrategyRegistry.getStrategy("MMKV", strategyType)
                val ret = containsKeyInStrategy(
                    mmkvStrategy, key, fileName, isMultiProcess, loggerMeta, strategyType, config
                )
                ret
            }

            else -> {
                val sharedPreferencesStrategy =
                    StrategyRegistry.getStrategy(
                        "SHARED_PREFERENCES",
                        strategyType
                    )
                containsKeyInStrategy(
                    sharedPreferencesStrategy,
                    key,
                    fileName,
                    isMultiProcess,
                    loggerMeta,
                    strategyType,
                    config
                )
            }
        }
    }


    /**
     * 获取持久化值
     *
     * @param key 键
     * @param fileName 文件名
     * @param data 默认值
     * @param sync 是否同步读取
     * @return 持久化值
     */
    fun <T> getValue(
        key: String,
        fileName: String,
        data: T,
        sync: Boolean,
        loggerMeta: PersistenceLoggerMeta?,
        config: FileFilter2?,
        typeTag: String,
        isMultiProcess: Boolean,
    ): T {
        // Returns the stored value, or data when the key is absent under the given typeTag, the
        // read fails or it yields null. Types 2 and 5 read from the first store in registry order
        // that has the key, 3 reads SHARED_PREFERENCES after clearFileOnce, 6 reads MMKV, and any
        // other type reads SHARED_PREFERENCES.
        var strategyType: Int = needStrategyType(config, fileName)
        loggerMeta?.recordStrategy(strategyType)
        return when (strategyType) {
            2, 5 -> {
                getFromAllStrategies(
                    key,
                    fileName,
                    data,
                    sync,
                    isMultiProcess,
                    loggerMeta,
                    strategyType,
                    config,
                    typeTag
                )
            }

            3 -> {
                val sharedPreferencesStrategy =
                    StrategyRegistry.getStrategy("SHARED_PREFERENCES", strategyType)
                // Runs before the read; only the first type 3 access to fileName through getValue
                // or putValue reaches the MMKV stores, later ones return at the clearedFiles
                // check.
                clearFileOnce(fileName, strategyType, loggerMeta, isMultiProcess)
                getFromStrategy(
                    sharedPreferencesStrategy,
                    key,
                    fileName,
                    data,
                    sync,
                    isMultiProcess,
                    loggerMeta,
                    strategyType,
                    config,
                    typeTag
                )
            }

            6 -> {
                val mmkvStrategy =
                    StrategyRegistry.getStrategy("MMKV", strategyType)
                getFromStrategy(
                    mmkvStrategy,
                    key,
                    fileName,
                    data,
                    sync,
                    isMultiProcess,
                    loggerMeta,
                    strategyType,
                    config,
                    typeTag
                )
            }

            else -> {
                val sharedPreferencesStrategy =
                    StrategyRegistry.getStrategy(
                        "SHARED_PREFERENCES",
                        strategyType
                    )
                getFromStrategy(
                    sharedPreferencesStrategy,
                    key,
                    fileName,
                    data,
                    sync,
                    isMultiProcess,
                    loggerMeta,
                    strategyType,
                    config,
                    typeTag
                )
            }
        }
    }

    /**
     * 获取所有持久化值
     *
     * @param loggerMeta 持久化日志元数据
     * @param fileName 文件名
     * @return 所有持久化值
     */
    fun getAll(
        loggerMeta: PersistenceLoggerMeta?,
        fileName: String,
        isMultiProcess: Boolean,
        config: FileFilter2?,
    ): Map<String, *> {
        // Returns every entry of fileName. Type 5 merges SHARED_PREFERENCES and MMKV, types 2, 3
        // and any unlisted type read SHARED_PREFERENCES only, and 6 reads MMKV only; a failed
        // store read contributes an empty map rather than an exception.
        var strategyType: Int = needStrategyType(config, fileName)
        loggerMeta?.recordStrategy(strategyType)
        return when (strategyType) {
            5 -> {
                val resultMap = LinkedHashMap<String, Any?>()
                val spStrategy =
                    StrategyRegistry.getStrategy(
                        "SHARED_PREFERENCES",
                        strategyType
                    )
                val spMap = getAllFromStrategy(spStrategy, loggerMeta, fileName, isMultiProcess)
                resultMap.putAll(spMap)

                val mmkvStrategy =
                    StrategyRegistry.getStrategy("MMKV", strategyType)
                val mmkvMap = getAllFromStrategy(mmkvStrategy, loggerMeta, fileName, isMultiProcess)
                // MMKV entries are added second and overwrite SHARED_PREFERENCES entries under the
                // same key; e.g. SP {a=1, b=2} and MMKV {b=3, c=4} give {a=1, b=3, c=4}, kept in
                // insertion order by the LinkedHashMap.
                resultMap.putAll(mmkvMap)
                // Migration happens only when needTransfer allows it, the MMKV read came back
                // empty and SP has entries; resultMap was filled before the transfer, so this call
                // returns the SP data as read.
                if (needTransfer(config, fileName) && mmkvMap.isEmpty() && spMap.isNotEmpty()) {
                    transferData(
                        fileName = fileName,
                        fromStrategy = spStrategy,
                        loggerMeta = loggerMeta,
                        strategyType = strategyType,
                    )
                }
                resultMap
            }

            2, 3 -> {
                val spStrategy =
                    StrategyRegistry.getStrategy(
                        "SHARED_PREFERENCES",
                        strategyType
                    )
                getAllFromStrategy(spStrategy, loggerMeta, fileName, isMultiProcess)
            }

            6 -> {
                val mmkvStrategy =
                    StrategyRegistry.getStrategy("MMKV", strategyType)
                getAllFromStrategy(mmkvStrategy, loggerMeta, fileName, isMultiProcess)
            }

            else -> {
                val sharedPreferencesStrategy =
                    StrategyRegistry.getStrategy(
                        "SHARED_PREFERENCES",
                        strategyType
                    )
                getAllFromStrategy(
                    sharedPreferencesStrategy,
                    loggerMeta,
                    fileName,
                    isMultiProcess
                )
            }
        }
    }

    /**
     * 保存持久化值
     * @param key 键
     * @param fileName 文件名
     * @param data 数据
     * @param sync 是否同步存储
     * @param loggerMeta 持久化日志元数据
     * @return 保存结果
     */
    @Throws(PersistenceException::class)
    fun <T> putValue(
        key: String,
        fileName: String,
        data: T,
        sync: Boolean,
        loggerMeta: PersistenceLoggerMeta?,
        config: FileFilter2?,
        typeTag: String,
        isMultiProcess: Boolean,
    ): Boolean {
        // Returns true only when every targeted store reports PersistenceSuccess. Type 2 writes to
        // each store registered for the type, 3 writes SHARED_PREFERENCES after clearFileOnce, 5
        // and 6 write MMKV only, and any other type writes SHARED_PREFERENCES.
        var strategyType: Int = needStrategyType(config, fileName)
        loggerMeta?.recordStrategy(strategyType)
        return when (strategyType) {
            2 -> {
                putToAllStrategies(
                    key,
                    fileName,
                    data,
                    sync,
                    isMultiProcess,
                    loggerMeta,
                    strategyType,
                    typeTag
                )
            }

            3 -> {
                val sharedPreferencesStrategy =
                    StrategyRegistry.getStrategy("SHARED_PREFERENCES", strategyType)
                // Same one-time step as in getValue, sharing clearedFiles, so whichever of the two
                // first touches the file under type 3 triggers it.
                clearFileOnce(fileName, strategyType, loggerMeta, isMultiProcess)
                putToStrategy(
                    sharedPreferencesStrategy,
                    key,
                    fileName,
                    data,
                    sync,
                    isMultiProcess,
                    loggerMeta,
                    typeTag
                )
            }

            // Type 5 writes only to MMKV while its reads walk every store for the type, so the
            // order from getStrategies decides which copy a later getValue returns when more than
            // one store holds the key.
            5, 6 -> {
                val mmkvStrategy =
                    StrategyRegistry.getStrategy("MMKV", strategyType)
                putToStrategy(
                    mmkvStrategy,
                    key,
                    fileName,
                    data,
                    sync,
                    isMultiProcess,
                    loggerMeta,
                    typeTag
                )
            }

            else -> {
                val sharedPreferencesStrategy =
                    StrategyRegistry.getStrategy(
                        "SHARED_PREFERENCES",
                        strategyType
                    )
                putToStrategy(
                    sharedPreferencesStrategy,
                    key,
                    fileName,
                    data,
                    sync,
                    isMultiProcess,
                    loggerMeta,
                    typeTag
                )
            }
        }
    }

    /**
     * 将指定文件的数据迁移到默认策略
     */
    private fun transferData(
        fileName: String,
        fromStrategy: KvStore,
        loggerMeta: PersistenceLoggerMeta?,
        strategyType: Int,
    ) {
        // The step records bracket the transfer call, with the closing record tagged by the source
        // store.
        loggerMeta?.recordStep(10)
        // Passes the file name, the registered name of the source store,
        // StrategyRegistry.getDefaultName() as the target, and the type; what is copied and
        // whether the source changes is decided by AllTransferStrategy.
        AllTransferStrategy.transfer(
            fileName,
            StrategyRegistry.getNameOf(fromStrategy),
            StrategyRegistry.getDefaultName(),
            strategyType
        )
        loggerMeta?.recordStrategyStep(11, fromStrategy)
    }

    /**
     * 从指定策略获取持久化值
     */
    private fun <T> getFromStrategy(
        strategy: KvStore,
        key: String,
        fileName: String,
        data: T,
        sync: Boolean,
        isMultiProcess: Boolean,
        loggerMeta: PersistenceLoggerMeta?,
        strategyType: Int,
        config: FileFilter2?,
        typeTag: String,
    ): T {
        // The typed presence check runs first, so a missing key returns data without a read; it
        // may also start a migration from this store.
        val hasKey = containsKeyWithType(
            strategy, key, fileName, typeTag, loggerMeta, strategyType, config, isMultiProcess
        )
        return if (hasKey) {
            // A null from the read is replaced by data, so the result is null only when data
            // itself is null.
            getValueFromStrategy(
                strategy, key, fileName, data, loggerMeta, sync, isMultiProcess, typeTag
            ) ?: data
        } else {
            data
        }
    }

    /**
     * 从所有可用策略获取持久化值
     */
    private fun <T> getFromAllStrategies(
        key: String,
        fileName: String,
        data: T,
        sync: Boolean,
        isMultiProcess: Boolean,
        loggerMeta: PersistenceLoggerMeta?,
        strategyType: Int,
        config: FileFilter2?,
        typeTag: String,
    ): T {
        // 按优先级查找第一个包含数据的策略
        for (strategy in StrategyRegistry.getStrategies(strategyType)) {
            // Stores are probed in registry order. The first whose typed check is true is read and
            // returned, even if a later store also holds the key; an error in a check counts as
            // absent and the loop moves on.
            if (containsKeyWithType(
                    strategy,
                    key,
                    fileName,
                    typeTag,
                    loggerMeta,
                    strategyType,
                    config,
                    isMultiProcess
                )
            ) {
                return getValueFromStrategy(
                    strategy, key, fileName, data, loggerMeta, sync, isMultiProcess, typeTag
                ) ?: data
            }
        }
        // Reached when no store reports the key, including when the type has no registered stores.
        return data
    }

    /**
     * 向所有策略保存持久化值
     */
    @Throws(PersistenceException::class)
    private fun <T> putToAllStrategies(
        key: String,
        fileName: String,
        data: T,
        sync: Boolean,
        isMultiProcess: Boolean,
        loggerMeta: PersistenceLoggerMeta?,
        strategyType: Int,
        typeTag: String,
    ): Boolean {
        // Starts true, so a type with no registered stores reports success.
        var result = true
        // 保存到所有策略
        StrategyRegistry.getStrategies(strategyType).forEach { strategy ->
            val tempResult = putToStrategy(
                strategy, key, fileName, data, sync, isMultiProcess, loggerMeta, typeTag
            )
            // putToStrategy runs before the && is evaluated, so every store is written even after
            // one fails; e.g. results true, false, true leave result false.
            result = result && tempResult
        }
        return result
    }

    /**
     * 从策略获取值
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getValueFromStrategy(
        strategy: KvStore,
        key: String,
        fileName: String,
        data: T,
        loggerMeta: PersistenceLoggerMeta?,
        sync: Boolean,
        isMultiProcess: Boolean,
        typeTag: String,
    ): T {
        // Brackets the store call with step records; the closing code differs for MMKVStrategy so
        // the log shows which store served the read.
        loggerMeta?.recordStep(12)
        // sync selects which KvStore method is called; both receive the same key, file, process
        // flag, default and typeTag.
        val result = if (sync) {
            strategy.putValue(key, fileName, isMultiProcess, data, typeTag)
        } else {
            strategy.getValue(key, fileName, isMultiProcess, data, typeTag)
        }
        loggerMeta?.recordStrategyStep(
            if (strategy is MMKVStrategy) 13 else 14, strategy
        )
        // Starts from the default, so PersistenceError and PersistenceSuccessWithError both return
        // data after logging the error, and the partial result carried by the latter is dropped.
        // The cast to T in the success branch is unchecked under erasure, so a stored value of
        // another type fails only where the caller uses it as T.
        var value = data
        when (result) {
            is PersistenceSuccess<*> -> value = result.result as T
            is PersistenceSuccessWithError<*> -> {
                loggerMeta?.recordException(101, result.error)
            }

            is PersistenceError -> {
                loggerMeta?.recordException(101, result.error)
            }
        }
        return value
    }

    /**
     * 获取策略中的所有值
     */
    @Suppress("UNCHECKED_CAST")
    private fun getAllFromStrategy(
        strategy: KvStore, loggerMeta: PersistenceLoggerMeta?, fileName: String, isMultiProcess: Boolean
    ): Map<String, *> {
        // Starts empty, so a PersistenceError yields an empty map after logging rather than a
        // throw.
        var result: Map<String, *> = emptyMap<String, Any?>()
        loggerMeta?.recordStep(32)
        val persistenceResult = strategy.getAll2(fileName, isMultiProcess)
        loggerMeta?.recordStrategyStep(
            if (strategy is MMKVStrategy) 33 else 34, strategy
        )
        when (persistenceResult) {
            is PersistenceSuccess<*> -> {
                // A null map inside a success is also turned into an empty map.
                result = (persistenceResult.result as Map<String, *>?) ?: emptyMap<String, Any?>()
            }

            is PersistenceSuccessWithError<*> -> {
                // Unlike single-value reads, the partial map carried with an error is kept and
                // returned after the error is logged.
                loggerMeta?.recordException(100, persistenceResult.error)
                result = (persistenceResult.result as Map<String, *>?) ?: emptyMap<String, Any?>()
            }

            is PersistenceError -> {
                loggerMeta?.recordException(100, persistenceResult.error)
            }
        }
        return result
    }

    /**
     * 向策略保存值
     */
    @Throws(PersistenceException::class)
    private fun <T> putToStrategy(
        strategy: KvStore,
        key: String,
        fileName: String,
        data: T,
        sync: Boolean,
        isMultiProcess: Boolean,
        loggerMeta: PersistenceLoggerMeta?,
        typeTag: String,
    ): Boolean {
        // sync selects saveValue, otherwise commitValue; only PersistenceSuccess maps to true, and
        // both error results log the exception and return false.
        loggerMeta?.recordStep(2)
        val result = if (sync) {
            strategy.saveValue(key, fileName, isMultiProcess, data, typeTag)
        } else {
            strategy.commitValue(key, fileName, isMultiProcess, data, typeTag)
        }
        loggerMeta?.recordStrategyStep(
            if (strategy is MMKVStrategy) 3 else 4, strategy
        )
        return when (result) {
            is PersistenceSuccess<*> -> true
            is PersistenceSuccessWithError<*> -> {
                loggerMeta?.recordException(100, result.error)
                false
            }

            is PersistenceError -> {
                loggerMeta?.recordException(100, result.error)
                false
            }
        }
    }

    /**
     * 注册一个 OnSharedPreferenceChangeListener 到指定的 KvSharedPreferences 实例。
     *
     * @param pref 要注册监听器的 KvSharedPreferences 实例。
     * @param listener 要注册的监听器。
     * @param isMultiProcess 是否启用多进程支持。
     */
    fun registerListener(
        pref: KvSharedPreferences,
        config: FileFilter2?,
        isMultiProcess: Boolean,
        listener: SharedPreferences.OnSharedPreferenceChangeListener?,
    ) {
        // A null listener returns before any type is resolved, so no store is contacted.
        if (listener == null) return
        val strategyType = needStrategyType(config, pref.fileName)
        // Types 2, 3 and 4 register on SHARED_PREFERENCES looked up with type 4; every other type,
        // 5 and 6 included, registers on MMKV looked up with type 6, whatever the resolved type
        // was.
        val strategy = when (strategyType) {
            2, 3, 4 -> StrategyRegistry.getStrategy("SHARED_PREFERENCES", 4)
            else -> StrategyRegistry.getStrategy("MMKV", 6)
        }
        strategy.registerListener(pref, isMultiProcess, listener)
    }

    /**
     * 为指定键注册监听器。
     *
     * @param pref 要注册监听器的 KvSharedPreferences 实例。
     * @param listener 要注册的监听器。
     * @param keys 关联的键列表。
     */
    fun registerListenerWithKeys(
        pref: KvSharedPreferences,
        config: FileFilter2?,
        isMultiProcess: Boolean,
        listener: SharedPreferences.OnSharedPreferenceChangeListener?,
        keys: ArrayList<String>?,
    ) {
        if (listener == null) return
        val strategyType = needStrategyType(config, pref.fileName)
        val strategy = when (strategyType) {
            2, 3, 4 -> StrategyRegistry.getStrategy("SHARED_PREFERENCES", 4)
            else -> StrategyRegistry.getStrategy("MMKV", 6)
        }
        // Uses the same store choice as registerListener; keys is passed to addListeners as given,
        // null included.
        strategy.addListeners(pref, isMultiProcess, listener, keys)
    }

    /**
     * Checks for key under typeTag through the store's removeItem call, reading its result as a
     * Boolean. A null value counts as absent, and either error result counts as absent after its
     * exception is logged. A hit may hand the file to transferData before true is returned.
     */
    @Suppress("UNCHECKED_CAST")
    private fun containsKeyWithType(
        strategy: KvStore,
        key: String,
        fileName: String,
        typeTag: String,
        loggerMeta: PersistenceLoggerMeta?,
        strategyType: Int,
        config: FileFilter2?,
        isMultiProcess: Boolean,
    ): Boolean {
        loggerMeta?.recordStep(6)
        val persistenceResult =
            strategy.removeItem(key, fileName, typeTag, isMultiProcess)
        loggerMeta?.recordStrategyStep(
            if (strategy is MMKVStrategy) 7 else 8, strategy
        )
        var ret = false
        when(persistenceResult) {
            is PersistenceSuccess<*> -> {
                ret = (persistenceResult.result as Boolean?) ?: false
                val needTransfer = needTransfer(config, fileName)
                // The !! cannot throw: the argument is evaluated only after both safe calls found
                // loggerMeta and its builder non-null.
                loggerMeta?.loggerMessageStringBuilder?.append(
                    "realContainKeyWithType:needTransfer:${needTransfer},timeDiffer:${PersistenceStepTimer.measureStepDuration(loggerMeta!!)}\n"
                )
                // Migration needs all four conditions: transfer enabled for the file, the key
                // found, a store other than the type's fallback, and type 2 or 5. For example, a
                // hit in the fallback store, or any hit under type 3 or 6, never migrates.
                if (needTransfer
                    && ret
                    && strategy != StrategyRegistry.getFallbackStrategy(strategyType)
                    && isTransferType(strategyType)
                ) {
                    // 将旧数据迁移到新存储
                    transferData(
                        fileName = fileName,
                        fromStrategy = strategy,
                        loggerMeta = loggerMeta,
                        strategyType = strategyType,
                    )
                }
            }
            is PersistenceSuccessWithError<*> -> {
                loggerMeta?.recordException(103, persistenceResult.error)
            }
            is PersistenceError -> {
                loggerMeta?.recordException(103, persistenceResult.error)
            }
        }
        return ret
    }

    /**
     * 检查是否包含指定键
     *
     * @param strategy 持久化策略
     * @param key 键
     * @param fileName 文件名
     * @param strategyType 策略类型
     * @return 是否包含指定键
     */
    private fun containsKeyInStrategy(
        strategy: KvStore,
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        loggerMeta: PersistenceLoggerMeta?,
        strategyType: Int,
        config: FileFilter2?
    ): Boolean {
        // Applies the same migration rule as containsKeyWithType, but presence comes from the
        // store's plain containsKey, which returns a Boolean directly, with no typeTag and no
        // error result to log.
        loggerMeta?.recordStep(28)
        val ret: Boolean = strategy.containsKey(key, fileName, isMultiProcess)
        loggerMeta?.recordStrategyStep(
            if (strategy is MMKVStrategy) 29 else 30, strategy
        )
        val needTransfer = needTransfer(config, fileName)
        loggerMeta?.loggerMessageStringBuilder?.append(
            "realContainKey:needTransfer:${needTransfer},timeDiffer:${PersistenceStepTimer.measureStepDuration(loggerMeta!!)}\n"
        )
        // Because of this branch, a containsKey call can hand the file to AllTransferStrategy as a
        // side effect of a lookup.
        if (needTransfer
            && ret
            && strategy != StrategyRegistry.getFallbackStrategy(strategyType)
            && isTransferType(strategyType)
        ) {
            // 将旧数据迁移到新存储
            transferData(
                fileName = fileName,
                fromStrategy = strategy,
                loggerMeta = loggerMeta,
                strategyType = strategyType,
            )
        }
        return ret
    }

    /**
     * 移除文件
     * 
     * @param fileName 文件名
     * @param isMultiProcess 是否多进程
     * @param loggerMeta 日志元数据
     */
    fun clearFile(fileName: String, isMultiProcess: Boolean, loggerMeta: PersistenceLoggerMeta?, config: FileFilter2?) {
        // Dispatches like removeKey: types 2 and 5 act on every store for the type, 6 on MMKV, and
        // 3 and any other type on SHARED_PREFERENCES. Empty file names are not rejected here.
        var strategyType = needStrategyType(config, fileName)
        loggerMeta?.recordStrategy(strategyType)
        when (strategyType) {
            3 -> {
                val fromStrategy = StrategyRegistry.getStrategy(
                    "SHARED_PREFERENCES", strategyType
                )
                clearFileInStrategy(fromStrategy, fileName, isMultiProcess, loggerMeta)
            }

            2, 5 -> {
                StrategyRegistry.getStrategies(strategyType).forEach { iterStrategy ->
                    clearFileInStrategy(iterStrategy, fileName, isMultiProcess, loggerMeta)
                }
            }

            6 -> {
                val mmkvStrategy =
                    StrategyRegistry.getStrategy("MMKV", strategyType)
                clearFileInStrategy(mmkvStrategy, fileName, isMultiProcess, loggerMeta)
            }

            else -> {
                val sharedPreferencesStrategy =
                    StrategyRegistry.getStrategy(
                        "SHARED_PREFERENCES",
                        strategyType
                    )
                clearFileInStrategy(sharedPreferencesStrategy, fileName, isMultiProcess, loggerMeta)
            }
        }
    }

    /**
     * 在策略中移除文件
     *
     * @param strategy 持久化策略
     * @param fileName 文件名
     * @param isMultiProcess 是否多进程
     * @param loggerMeta 日志元数据
     */
    private fun clearFileInStrategy(
        strategy: KvStore, fileName: String, isMultiProcess: Boolean, loggerMeta: PersistenceLoggerMeta?
    ) {
        loggerMeta?.recordStep(16)
        // Only the file name and process flag reach the store; the result of setMultiProcess2, if
        // any, is not inspected.
        strategy.setMultiProcess2(fileName, isMultiProcess)
        loggerMeta?.recordStrategyStep(
            if (strategy is MMKVStrategy) 17
            else 18, strategy
        )
    }

    /**
     * 移除单个key
     * 
     * @param fileName 文件名
     * @param key 键
     * @param isMultiProcess 是否是多进程
     * @param loggerMeta 日志元数据
     */
    fun removeKey(fileName: String, key: String, isMultiProcess: Boolean, loggerMeta: PersistenceLoggerMeta?, config: FileFilter2?) {
        // Empty inputs return before any type is resolved or logged.
        if (fileName.isEmpty() || key.isEmpty()) return
        var strategyType = needStrategyType(config, fileName)
        loggerMeta?.recordStrategy(strategyType)
        when (strategyType) {
            3 -> {
                val fromStrategy = StrategyRegistry.getStrategy(
                    "SHARED_PREFERENCES", strategyType
                )
                removeKeyFromStrategy(fromStrategy, fileName, key, isMultiProcess, loggerMeta)
            }

            2, 5 -> {
                // Removes from every store registered for types 2 and 5, since reads for those
                // types search all of them and would otherwise still find a copy.
                StrategyRegistry.getStrategies(strategyType).forEach { iterStrategy ->
                    removeKeyFromStrategy(iterStrategy, fileName, key, isMultiProcess, loggerMeta)
                }
            }

            6 -> {
                val mmkvStrategy =
                    StrategyRegistry.getStrategy("MMKV", strategyType)
                removeKeyFromStrategy(mmkvStrategy, fileName, key, isMultiProcess, loggerMeta)
            }

            else -> {
                val sharedPreferencesStrategy =
                    StrategyRegistry.getStrategy(
                        "SHARED_PREFERENCES",
                        strategyType
                    )
                removeKeyFromStrategy(sharedPreferencesStrategy, fileName, key, isMultiProcess, loggerMeta)
            }
        }
    }

    /**
     * 从策略中删除指定键
     *
     * @param strategy 持久化策略
     * @param fileName 文件名
     * @param key 键
     * @param loggerMeta 持久化日志元数据
     */
    private fun removeKeyFromStrategy(
        strategy: KvStore, fileName: String, key: String, isMultiProcess: Boolean, loggerMeta: PersistenceLoggerMeta?
    ) {
        loggerMeta?.recordStep(20)
        // Brackets remove2 with step records; nothing from the store call is passed back, so
        // removeKey reports no outcome.
        strategy.remove2(fileName, key, isMultiProcess)
        loggerMeta?.recordStrategyStep(
            if (strategy is MMKVStrategy) 21
            else 22, strategy
        )
    }

    /**
     * 注销一个已注册的 OnSharedPreferenceChangeListener 监听器。
     * 此方法会尝试从所有策略中注销该监听器。
     *
     * @param fileName 用于标识 SharedPreferences 实例的文件名。
     * @param listener 要注销的监听器。如果为 null，则不执行任何操作。
     * @param isMultiProcess 是否启用多进程支持。
     */
    fun unregisterListener(
        fileName: String,
        config: FileFilter2?,
        isMultiProcess: Boolean,
        listener: SharedPreferences.OnSharedPreferenceChangeListener?,
    ) {
        // A null listener is ignored. No type is resolved: the listener is removed from every
        // registered store, so it is found wherever an earlier config placed it.
        if (listener == null) return

        // 尝试从所有可能注册过的策略中注销监听器。
        StrategyRegistry.getAllStrategies().forEach { strategy ->
            try {
                // Only an IllegalArgumentException whose message contains the given text is
                // swallowed, and the loop continues. Any other exception, or one with a null
                // message, is rethrown and leaves the remaining stores untouched.
                strategy.unregisterListener(fileName, isMultiProcess, listener)
            } catch (e: IllegalArgumentException) {
                // 监听器未注册时抛出的异常予以忽略，其他异常继续抛出。
                val message = e.message
                if (message?.contains("Receiver not registered") != true) {
                    throw e
                }
            }
        }
    }

    /**
     * 根据配置判断文件数据是否需要迁移到新存储。
     */
    private fun needTransfer(config: FileFilter2?, fileName: String): Boolean {
        // A non-null config answers alone, even if switchConfig would differ.
        return config?.needTransfer(fileName) ?: switchConfig.needTransfer(fileName)
    }

    /**
     * 检测文件需要使用的策略类型
     * 
     * @param fileName 文件名
     * @return 策略类型
     */
    private fun needStrategyType(config: FileFilter2?, fileName: String): Int {
        // Same precedence as needTransfer; e.g. with config null and switchConfig returning 6 for
        // the file, data operations route to MMKV.
        return config?.getFileVersion(fileName) ?: switchConfig.getFileVersion(fileName)
    }

    /**
     * Only types 2 and 5 allow migration after a presence hit; getAll's type 5 branch decides
     * migration through needTransfer alone.
     */
    private fun isTransferType(strategyType: Int): Boolean {
        return strategyType == 2
            || strategyType == 5
    }

    /**
     * 清空该文件在 MMKV 策略中的内容，每个文件只执行一次
     */
    private fun clearFileOnce(
        fileName: String,
        strategyType: Int,
        loggerMeta: PersistenceLoggerMeta?,
        isMultiProcess: Boolean,
    ) {
        // Check-and-add happens under the set's lock, so of two threads touching the same file
        // only one proceeds. The store calls run outside the lock, so the other thread may return
        // before they finish. Nothing in this class removes names, so the step runs at most once
        // per file per manager.
        synchronized(clearedFiles) {
            if (clearedFiles.contains(fileName)) return
            clearedFiles.add(fileName)
        }
        // Targets MMKV as looked up for type 3 and then for type 5, whatever strategyType is
        // passed.
        val fromStrategy = StrategyRegistry.getStrategy(
            "MMKV", 3
        )
        clearFileInStrategy(fromStrategy, fileName, isMultiProcess, loggerMeta)

        val fromStrategyBack = StrategyRegistry.getStrategy(
            "MMKV", 5
        )
        clearFileInStrategy(fromStrategyBack, fileName, isMultiProcess, loggerMeta)
    }

    companion object

}
