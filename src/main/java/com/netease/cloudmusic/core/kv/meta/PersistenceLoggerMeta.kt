/*
 * Collects timing and error traces for one key-value persistence call and feeds two optional
 * outputs chosen by the builder's switch config: a readable log text and a monitor report map. A
 * caller gets an instance from createMeta or createSimpleMeta, and both return null when both
 * switches are off. As the operation runs, the caller calls recordStrategy, recordStep or
 * recordStrategyStep and recordException, then recordTotalTime at the end. Each timed record call
 * asks PersistenceStepTimer for the duration since the previous step and appends the step code and
 * duration to comma-separated buffers. buildMonitorReport then copies those buffers and the
 * identifying fields into monitorReportMap.
 */
package com.netease.cloudmusic.core.kv.meta

import com.netease.cloudmusic.core.kv.PersistenceFacade
import unnamed.KvStore
import unnamed.PersistenceStepTimer

class PersistenceLoggerMeta (
    var previousStepTimestamp: Long,
    private val startTime: Long,
    private val operateType: Int,
    private val loggerSwitch: Boolean,
    private val monitorSwitch: Boolean
) {
    /**
     * Step codes come in groups of four per operation: the entry into the real call, two
     * alternative finish codes ending in _MMKV and _SP, and the wrap-up. Codes 100 to 103 mark
     * exceptions and 200 marks an unknown step.
     */
    companion object {
        /**
         * recordStrategy records this code on every call, whatever key it is given.
         */
        const val STEP_START_TO_GET_INNER_STRATEGY = 1
        const val STEP_OUT_OPERATE_TO_PUT = 2
        const val STEP_PUT_TO_PUT_FINISH_MMKV = 3
        const val STEP_PUT_TO_PUT_FINISH_SP = 4
        const val STEP_PUT_FINISH_TO_FINISH = 5
        const val STEP_OUT_OPERATE_TO_CONTAIN_TYPE = 6
        const val STEP_CONTAIN_TYPE_FINISH_MMKV = 7
        const val STEP_CONTAIN_TYPE_FINISH_SP = 8
        const val STEP_CONTAIN_TYPE_FINISH_TO_FINISH = 9
        const val STEP_OUT_OPERATE_TO_START_TRANSFER = 10
        const val STEP_START_TRANSFER_TO_TRANSFER_FINISH = 11
        const val STEP_OUT_OPERATE_TO_GET = 12
        const val STEP_GET_TO_GET_FINISH_MMKV = 13
        const val STEP_GET_TO_GET_FINISH_SP = 14
        const val STEP_GET_FINISH_TO_FINISH = 15
        const val STEP_OUT_OPERATE_TO_CLEAR = 16
        const val STEP_CLEAR_TO_CLEAR_FINISH_MMKV = 17
        const val STEP_CLEAR_TO_CLEAR_FINISH_SP = 18
        const val STEP_CLEAR_FINISH_TO_FINISH = 19
        const val STEP_OUT_OPERATE_TO_REMOVE = 20
        const val STEP_REMOVE_TO_REMOVE_FINISH_MMKV = 21
        const val STEP_REMOVE_TO_REMOVE_FINISH_SP = 22
        const val STEP_REMOVE_FINISH_TO_FINISH = 23
        const val STEP_OUT_OPERATE_TO_REMOVE_TYPE = 24
        const val STEP_REMOVE_TO_REMOVE_TYPE_FINISH_MMKV = 25
        const val STEP_REMOVE_TO_REMOVE_TYPE_FINISH_SP = 26
        const val STEP_REMOVE_TYPE_FINISH_TO_FINISH = 27
        const val STEP_OUT_OPERATE_TO_CONTAIN = 28
        const val STEP_CONTAIN_TO_CONTAIN_FINISH_MMKV = 29
        const val STEP_CONTAIN_TO_CONTAIN_FINISH_SP = 30
        const val STEP_CONTAIN_FINISH_TO_FINISH = 31
        const val STEP_OUT_OPERATE_TO_GET_ALL = 32
        const val STEP_GET_ALL_TO_GET_ALL_FINISH_MMKV = 33
        const val STEP_GET_ALL_TO_GET_ALL_FINISH_SP = 34
        const val STEP_GET_ALL_FINISH_TO_FINISH = 35
        const val STEP_EXCEPTION_PUT = 100
        const val STEP_EXCEPTION_GET = 101
        const val STEP_EXCEPTION_REMOVE_WITH_TYPE = 102
        const val STEP_EXCEPTION_CONTAIN_WITH_TYPE = 103
        const val STEP_UNKNOWN = 200

        /**
         * Operation codes stored as operateType. They appear in the monitor report and form the
         * last part of the identify key.
         */
        const val OPERATE_GET = 1
        const val OPERATE_SET = 2
        const val OPERATE_CLEAR = 3
        const val OPERATE_REMOVE = 4
        const val OPERATE_REMOVE_WITH_TYPE = 5
        const val OPERATE_CONTAIN = 6
        const val OPERATE_CONTAIN_WITH_TYPE = 7
        const val OPERATE_GET_ALL = 8

        /**
         * Keys under which buildMonitorReport writes into monitorReportMap.
         */
        const val KEY_TYPE_TAG = "type_tag"
        const val KEY_KEY = "key"
        const val KEY_FILE_NAME = "file_name"
        const val KEY_DATA_TYPE = "data_type"
        const val KEY_IS_MULTI_PROCESS = "is_multi_process"
        const val KEY_NEED_SYNC = "need_sync"
        const val KEY_OPERATE_STEPS = "operate_steps"
        const val KEY_USE_TIME = "use_time"
        const val KEY_INNER_USE_STRATEGY = "inner_use_strategy"
        const val KEY_IS_EXCEPTION_OCCURS = "is_exception_occurs"
        const val KEY_TOTAL_TIME_USE = "total_time_use"
        const val KEY_IDENTIFY_KEY = "identify_key"
        const val KEY_EXCEPTION_STEP = "exception_step"
        const val KEY_EXCEPTION_MESSAGE = "exception_message"
        const val KEY_OPERATE_TYPE = "operate_type"

        /**
         * Returns null when the builder or its switch config is null, or when neither the logger
         * nor the monitor switch is on, so callers must handle a null meta. The log text always
         * opens with "set start:" and includes data's toString. dataType is the simple runtime
         * class name of the boxed value, for example "Integer" for an Int, or "null" when data is
         * null. A null needSync keeps the default true.
         */
        fun <T> createMeta(
            builder: PersistenceFacade.PersistenceBuilder?,
            key: String,
            fileName: String,
            isMultiProcess: Boolean,
            operateType: Int,
            data: T?,
            typeTag: String,
            needSync: Boolean?
        ): PersistenceLoggerMeta? {
            // On failure, whatever meta was already created is still returned
            var meta: PersistenceLoggerMeta? = null
            try {
                val loggerSwitch = builder?.switchConfig?.isLoggerEnabled() ?: false
                val monitorSwitch = builder?.switchConfig?.isMonitorEnabled() ?: false
                if (!loggerSwitch && !monitorSwitch) {
                    return null
                }
                // startTime and previousStepTimestamp start from the same System.nanoTime reading,
                // and the total time is later measured from startTime.
                val startTime = System.nanoTime()
                meta = PersistenceLoggerMeta(
                    previousStepTimestamp = startTime,
                    startTime = startTime,
                    operateType = operateType,
                    loggerSwitch = loggerSwitch,
                    monitorSwitch = monitorSwitch
                )

                // The log buffer exists only when logging is on; otherwise every later ?.apply on
                // it is skipped.
                if (loggerSwitch) {
                    meta.loggerMessageStringBuilder = StringBuilder("set start:").run {
                        append("key:").append(key)
                        append(",fileName:").append(fileName)
                        append(",data:").append(data)
                        append(",dataType:").append((data as Any?)?.javaClass?.simpleName ?: "null")
                        append(",isMultiProcess:").append(isMultiProcess)
                        append(",needSync:").append(needSync)
                        append("\n")
                    }
                }

                meta.key = key
                meta.fileName = fileName
                meta.isMultiProcess = isMultiProcess
                meta.data = data
                meta.dataType = (data as Any?)?.javaClass?.simpleName ?: "null"
                meta.typeTag = typeTag
                if (needSync != null) meta.needSync = needSync
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return meta
        }

        /**
         * Variant for calls that carry no value: it stores no data or type tag, and a null key
         * keeps the empty default while the log shows "key:null". It returns null under the same
         * switch rule as createMeta, and a null needSync keeps true.
         */
        fun createSimpleMeta(
            builder: PersistenceFacade.PersistenceBuilder?,
            fileName: String,
            isMultiProcess: Boolean,
            operateType: Int,
            key: String? = null,
            needSync: Boolean? = null
        ): PersistenceLoggerMeta? {
            var meta: PersistenceLoggerMeta? = null
            try {
                val loggerSwitch = builder?.switchConfig?.isLoggerEnabled() ?: false
                val monitorSwitch = builder?.switchConfig?.isMonitorEnabled() ?: false
                if (!loggerSwitch && !monitorSwitch) {
                    return null
                }
                val startTime = System.nanoTime()
                meta = PersistenceLoggerMeta(
                    previousStepTimestamp = startTime,
                    startTime = startTime,
                    operateType = operateType,
                    loggerSwitch = loggerSwitch,
                    monitorSwitch = monitorSwitch
                )

                if (loggerSwitch) {
                    meta.loggerMessageStringBuilder = StringBuilder().apply {
                        append("set start:").run {
                            append("key:").append(key)
                            append(",fileName:").append(fileName)
                            append(",isMultiProcess:").append(isMultiProcess)
                            append(",needSync:").append(needSync)
                            append("\n")
                        }
                    }
                }

                if (key != null) meta.key = key
                meta.fileName = fileName
                meta.isMultiProcess = isMultiProcess
                if (needSync != null) meta.needSync = needSync
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return meta
        }
    }

    /**
     * Filled and overwritten only by buildMonitorReport; listeners read it from the meta they get.
     */
    val monitorReportMap = HashMap<String, Any>()
    /**
     * Identifying fields that the create methods fill and buildMonitorReport copies into the
     * report; any field a create method leaves unset keeps its default.
     */
    var key: String = ""
    var fileName: String = ""
    /**
     * Both flags default to true. The create methods always set isMultiProcess but set needSync
     * only when given a non-null value.
     */
    var isMultiProcess: Boolean = true
    var needSync: Boolean = true
    var data: Any? = null
    var dataType: String = ""
    var typeTag: String = ""

    /**
     * Name returned by PersistenceStepTimer.strategyName and set by recordStrategy; it stays empty
     * if recordStrategy is never called.
     */
    private var innerUseStrategy: String = ""
    private var exceptionOccurs = false
    /**
     * innerStepSB and useTimeSB grow in lockstep, one step code and one duration per timed record
     * call, so their nth entries pair up.
     */
    private val innerStepSB = StringBuilder()
    private val useTimeSB = StringBuilder()
    /**
     * exceptionStepSB holds step codes each followed by a comma, and exceptionMessageSB holds
     * messages each followed by a newline, one pair per recordException.
     */
    private val exceptionStepSB = StringBuilder()
    private val exceptionMessageSB = StringBuilder()
    /**
     * Set only when the logger switch was on at creation; otherwise it stays null.
     */
    var loggerMessageStringBuilder: StringBuilder? = null

    /**
     * Marks that an exception occurred and records the step code with its message; a null message
     * is written as "null". It takes no timing, so the step and time buffers are untouched. For
     * example, recordException(STEP_EXCEPTION_GET, e) adds "101," to the exception steps and logs
     * "ERROR:realGet:exception occur:" followed by the message.
     */
    fun recordException(key: Int, e: Throwable) {
        if (!loggerSwitch && !monitorSwitch) return
        exceptionOccurs = true
        if (loggerSwitch) {
            loggerMessageStringBuilder?.apply {
                append(getStepDescription(key))
                append("exception occur:").append(e.message).append("\n")
            }
        }
        if (monitorSwitch) {
            exceptionStepSB.append(key).append(",")
            exceptionMessageSB.append(e.message).append("\n")
        }
    }

    /**
     * Gets the duration since the previous step from PersistenceStepTimer, appends the code and
     * the duration (each followed by a comma) to the monitor buffers, and writes a described line
     * to the log.
     */
    fun recordStep(key: Int) {
        if (!loggerSwitch && !monitorSwitch) return
        val timeDiff = PersistenceStepTimer.measureStepDuration(this)
        if (loggerSwitch) {
            loggerMessageStringBuilder?.apply {
                append(getStepDescription(key))
                append("timeDiffer:").append(timeDiff).append("\n")
            }
        }
        if (monitorSwitch) {
            innerStepSB.append(key).append(",")
            useTimeSB.append(timeDiff).append(",")
        }
    }

    /**
     * Same as recordStep, except that the log line also names the store's runtime class; the
     * monitor buffers get nothing extra.
     */
    fun recordStrategyStep(key: Int, strategy: KvStore) {
        if (!loggerSwitch && !monitorSwitch) return
        val timeDiff = PersistenceStepTimer.measureStepDuration(this)
        if (loggerSwitch) {
            loggerMessageStringBuilder?.apply {
                append(getStepDescription(key))
                append("strategy:").append(strategy.javaClass.simpleName)
                append(",timeDiffer:").append(timeDiff).append("\n")
            }
        }
        if (monitorSwitch) {
            innerStepSB.append(key).append(",")
            useTimeSB.append(timeDiff).append(",")
        }
    }

    /**
     * Closes the trace. The log line shows the total time since startTime, while the monitor
     * buffers get the code and the last step duration with no trailing comma. For example,
     * recordStrategy, recordStep(12), recordStep(13) and then recordTotalTime(15) leave
     * innerStepSB as "1,12,13,15". This must be the last record call, since a later one would join
     * two entries with no separator, such as "152,".
     */
    fun recordTotalTime(key: Int) {
        if (!loggerSwitch && !monitorSwitch) return
        val timeDiff = PersistenceStepTimer.measureStepDuration(this)
        val totalTime = PersistenceStepTimer.elapsedNanosSince(startTime)
        if (loggerSwitch) {
            loggerMessageStringBuilder?.apply {
                append(getStepDescription(key))
                append("total differ:").append(totalTime).append("\n")
            }
        }
        if (monitorSwitch) {
            innerStepSB.append(key)
            useTimeSB.append(timeDiff)
        }
    }

    /**
     * The key is passed to PersistenceStepTimer.strategyName rather than used as a step code, and
     * the monitor buffer always gets step 1, STEP_START_TO_GET_INNER_STRATEGY. A later call
     * overwrites innerUseStrategy.
     */
    fun recordStrategy(key: Int) {
        if (!loggerSwitch && !monitorSwitch) return
        val timeDiff = PersistenceStepTimer.measureStepDuration(this)
        innerUseStrategy = PersistenceStepTimer.strategyName(key)
        if (loggerSwitch) {
            loggerMessageStringBuilder?.apply {
                append("get readWriteStrategy:")
                append("strategy:").append(innerUseStrategy)
                append(",timeDiffer:").append(timeDiff).append("\n")
            }
        }
        if (monitorSwitch) {
            innerStepSB.append(STEP_START_TO_GET_INNER_STRATEGY).append(",")
            useTimeSB.append(timeDiff).append(",")
        }
    }

    /**
     * Maps a step code to a log prefix, with paired finish codes sharing one text. Codes without a
     * branch, such as 1, 32 to 35 and 200, give "unknow operate:".
     */
    private fun getStepDescription(step: Int): String {
        return "" + when (step) {
            STEP_OUT_OPERATE_TO_PUT -> {
                "realPut start:"
            }
            STEP_PUT_TO_PUT_FINISH_MMKV, STEP_PUT_TO_PUT_FINISH_SP -> {
                "realPut finish:"
            }
            STEP_PUT_FINISH_TO_FINISH -> {
                "set end:"
            }
            STEP_OUT_OPERATE_TO_CONTAIN_TYPE -> {
                "realContainKeyWithType start:"
            }
            STEP_CONTAIN_TYPE_FINISH_MMKV, STEP_CONTAIN_TYPE_FINISH_SP -> {
                "realContainKeyWithType finish:"
            }
            STEP_CONTAIN_TYPE_FINISH_TO_FINISH -> {
                "containKeyWithType end:"
            }
            STEP_OUT_OPERATE_TO_START_TRANSFER -> {
                "doTransfer start:"
            }
            STEP_START_TRANSFER_TO_TRANSFER_FINISH -> {
                "doTransfer end:"
            }
            STEP_OUT_OPERATE_TO_GET -> {
                "realGet start:"
            }
            STEP_GET_TO_GET_FINISH_MMKV, STEP_GET_TO_GET_FINISH_SP -> {
                "realGet end:"
            }
            STEP_GET_FINISH_TO_FINISH -> {
                "get end:"
            }
            STEP_OUT_OPERATE_TO_CLEAR -> {
                "realClear start:"
            }
            STEP_CLEAR_TO_CLEAR_FINISH_MMKV, STEP_CLEAR_TO_CLEAR_FINISH_SP -> {
                "realClear end:"
            }
            STEP_CLEAR_FINISH_TO_FINISH -> {
                "clear end:"
            }
            STEP_OUT_OPERATE_TO_REMOVE -> {
                "realRemoveValueByKey start:"
            }
            STEP_REMOVE_TO_REMOVE_FINISH_MMKV, STEP_REMOVE_TO_REMOVE_FINISH_SP -> {
                "realRemoveValueByKey end:"
            }
            STEP_REMOVE_FINISH_TO_FINISH -> {
                "removeValueByKey end:"
            }
            STEP_OUT_OPERATE_TO_REMOVE_TYPE -> {
                "realRemoveValueByKeyWithType start:"
            }
            STEP_REMOVE_TO_REMOVE_TYPE_FINISH_MMKV, STEP_REMOVE_TO_REMOVE_TYPE_FINISH_SP -> {
                "realRemoveValueByKeyWithType end:"
            }
            STEP_REMOVE_TYPE_FINISH_TO_FINISH -> {
                "removeValueByKeyWithType end:"
            }
            STEP_OUT_OPERATE_TO_CONTAIN -> {
                "realContainKey start:"
            }
            STEP_CONTAIN_TO_CONTAIN_FINISH_MMKV, STEP_CONTAIN_TO_CONTAIN_FINISH_SP -> {
                "realContainKey end:"
            }
            STEP_CONTAIN_FINISH_TO_FINISH -> {
                "containKey end:"
            }
            STEP_EXCEPTION_PUT -> {
                "ERROR:realPut:"
            }
            STEP_EXCEPTION_GET -> {
                "ERROR:realGet:"
            }
            STEP_EXCEPTION_REMOVE_WITH_TYPE -> {
                "ERROR:realRemoveValueByKeyWithType:"
            }
            STEP_EXCEPTION_CONTAIN_WITH_TYPE -> {
                "ERROR:realContainKeyWithType:"
            }

            else -> {
                "unknow operate:"
            }
        }

    }

    /**
     * Copies the current fields and buffers into monitorReportMap and returns this for chaining;
     * each call overwrites the same entries. KEY_DATA_TYPE is written only when data is non-null,
     * so an entry from an earlier call can remain. The total time is read when this runs, so a
     * later call reports a larger value.
     */
    fun buildMonitorReport(): PersistenceLoggerMeta {
        monitorReportMap[KEY_KEY] = key
        monitorReportMap[KEY_FILE_NAME] = fileName
        monitorReportMap[KEY_IS_MULTI_PROCESS] = isMultiProcess
        monitorReportMap[KEY_OPERATE_TYPE] = operateType
        if (data != null) {
            monitorReportMap[KEY_DATA_TYPE] = dataType
        }
        monitorReportMap[KEY_NEED_SYNC] = needSync
        monitorReportMap[KEY_OPERATE_STEPS] = innerStepSB.toString()
        monitorReportMap[KEY_USE_TIME] = useTimeSB.toString()
        monitorReportMap[KEY_INNER_USE_STRATEGY] = innerUseStrategy
        monitorReportMap[KEY_IS_EXCEPTION_OCCURS] = exceptionOccurs
        monitorReportMap[KEY_TOTAL_TIME_USE] = PersistenceStepTimer.elapsedNanosSince(startTime)
        // Kotlin reads a lone $ before another $ as a literal, so fileName "cfg", key "k" and
        // operateType 2 give "cfg$k$2".
        monitorReportMap[KEY_IDENTIFY_KEY] = "$fileName$$key$$operateType"
        monitorReportMap[KEY_EXCEPTION_STEP] = exceptionStepSB.toString()
        monitorReportMap[KEY_EXCEPTION_MESSAGE] = exceptionMessageSB.toString()
        monitorReportMap[KEY_TYPE_TAG] = typeTag
        return this
    }

    /**
     * Equality uses only the five constructor values, so key, fileName, data and the recorded
     * steps never affect it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PersistenceLoggerMeta) {
            if (previousStepTimestamp != other.previousStepTimestamp) return false
            if (startTime != other.startTime) return false
            if (operateType != other.operateType) return false
            if (loggerSwitch != other.loggerSwitch) return false
            if (monitorSwitch != other.monitorSwitch) return false
        } else return false
        
        return true
    }

    /**
     * Hashes the same five values with a multiplier of 31, counting each switch as 1 or 0, which
     * keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = previousStepTimestamp.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + operateType
        result = 31 * result + (if (loggerSwitch) 1 else 0)
        result = 31 * result + (if (monitorSwitch) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PersistenceLoggerMeta(previousStepTimestamp=$previousStepTimestamp, startTime=$startTime, operateType=$operateType, loggerSwitch=$loggerSwitch, monitorSwitch=$monitorSwitch)"
    }


}
