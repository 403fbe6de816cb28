/*
 * Wraps a result listener so that each login outcome is also reported to LoginMonitorLogger. Error
 * events and successful results each build one log record with the type, the time elapsed since
 * startTime (by default the moment of construction), a success flag and the caller's map, and an
 * external callback may add more fields. Error events also forward a Resource.error to callback,
 * while results are only passed on to the superclass.
 */
package com.netease.live.login.abroad.utils

import android.os.SystemClock
import unnamed.CallbackResultListener
import unnamed.LoginMonitorLogger
import unnamed.Resource

/**
 * @description: 登录监控上报
 */
open class ReportingCallback<P, R>(
    private val type: String,
    private val startTime: Long = SystemClock.elapsedRealtime(),
    private val externalSuccessCallback: (Resource<P, R>, customConfigMap: MutableMap<String, Any>) -> Unit = { _, _ -> },
    private val externalErrorCallback: (code: Int, message: String, customConfigMap: MutableMap<String, Any>) -> Unit = { _, _, _ -> },
    callback: (Resource<P, R>) -> Unit
): CallbackResultListener<Resource<P, R>>(callback)  {

    override fun onEvent(code: Int, message: String, customConfigMap: Map<String, Any>) {
        super.onEvent(code, message, customConfigMap)
        val errorParams = mutableMapOf<String, Any>()
        // The external callback fills errorParams before logging. Both maps are added after the
        // fixed keys, so either one can override code, message, type, cost or success.
        externalErrorCallback(code, message, errorParams)

        LoginMonitorLogger.log { map ->
            map["code"] = code
            map["message"] = "$message($code)"
            map["type"] = type
            map["cost"] = SystemClock.elapsedRealtime() - startTime
            map["success"] = false

            map.putAll(customConfigMap)
            map.putAll(errorParams)
        }

        // If the stackTrace entry is missing, the Throwable text becomes "null".
        callback(
            Resource.error(
                null as P,
                null,
                Throwable(customConfigMap["stackTrace"].toString()),
                code,
                message
            )
        )
    }

    // Unlike onEvent, this does not call the superclass, and the error Resource carries param
    // instead of a Throwable.
    override fun onEventWithValue(code: Int, message: String, customConfigMap: Map<String, Any>, param: Any?) {
        val errorParams = mutableMapOf<String, Any>()
        externalErrorCallback(code, message, errorParams)

        LoginMonitorLogger.log { map ->
            map["code"] = code
            map["message"] = "$message($code)"
            map["type"] = type
            map["cost"] = SystemClock.elapsedRealtime() - startTime
            map["success"] = false

            map.putAll(customConfigMap)
            map.putAll(errorParams)
        }

        callback(
            Resource.error(
                param as P,
                null,
                null,
                code,
                message
            )
        )
    }

    override fun onResult(result: Resource<P, R>, customConfigMap: Map<String, Any>) {
        super.onResult(result, customConfigMap)
        val successParams = mutableMapOf<String, Any>()
        // Runs for every result, but only a successful one is logged, so a failed result reaching
        // this method produces no monitor record.
        externalSuccessCallback(result, successParams)

        if (result.isSuccess) {
            LoginMonitorLogger.log { map ->
                map["code"] = result.code
                map["message"] = "${result.msg}(${result.code})"
                map["type"] = type
                map["cost"] = SystemClock.elapsedRealtime() - startTime
                map["success"] = true

                map.putAll(customConfigMap)
                map.putAll(successParams)
            }
        }
    }

}
