/*
 * Exchanges a URS account token for a MiddleLoginUser through MiddleUserLoginDataSource.phoneLogin
 * and hands the resulting Resource to the task callback. runTask reads the SMSLoginRequest from
 * classData and publishes start, success or fail events to SwitchableLogger only when that request
 * is present. It times the call with elapsedRealtime and feeds the result code into
 * PhoneLoginFlags on both outcomes. costTime is written by the response callback and read by
 * getKey, which formats a log summary of input, result, timing and the two flag checks.
 */
package com.netease.live.login.abroad.phone

import android.os.SystemClock
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.SMSLoginRequest
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.expose.vo.URSAccount
import unnamed.CoroutineContextHolder
import unnamed.LoginErrorMessages
import unnamed.OverseasLogger
import unnamed.PageState
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.SwitchableLogger
import unnamed.TaskCallback
import unnamed.describeResult

/**
 * 根据[URSAccount.token]请求手机登录接口，获取[MiddleLoginUser]
 */
class PhoneMiddleTokenTask(private val scope: CoroutineContextHolder, private val config: UrsInitConfig) : BaseLoginTask<URSAccount, Resource<String, MiddleLoginUser>>(scope) {
    /**
     * Built lazily on the first runTask call, from the same scope and config given to this task.
     */
    private val api by lazy { MiddleUserLoginDataSource(scope, config) }
    /**
     * Milliseconds between the phoneLogin call and its response; it stays 0 until a response
     * arrives, and getKey prints it.
     */
    private var costTime: Long = 0

    /**
     * Fail event fields: title is the request type, and content is country code and number joined
     * with no separator ("44" and "7700" give "447700"). page holds the error code, label the
     * server message and token the error details; timestamp receives start, to which runTask
     * passes costTime.
     */
    private fun sendFailEvent(request: com.netease.live.login.meta.SMSLoginRequest, ursAccount: URSAccount, code: Int, msg: String, info: String, start :Long) {
        SwitchableLogger.onTaskCompleted(TaskCallback.TaskCallbackParam("fail", getName(), PageState().apply {
            title = request.type
            content = request.countryCode + request.phoneNumber
            page = code
            label = msg
            token = info
            timestamp = start
        }))
    }

    private fun sendStartEvent(request: com.netease.live.login.meta.SMSLoginRequest, ursAccount: URSAccount) {
        SwitchableLogger.onTaskCompleted(TaskCallback.TaskCallbackParam("start", getName(), PageState().apply {
            title = request.type
            content = request.countryCode + request.phoneNumber
        }))
    }

    private fun sendSuccessEvent(request: com.netease.live.login.meta.SMSLoginRequest, ursAccount: URSAccount, costTime: Long) {
        SwitchableLogger.onTaskCompleted(TaskCallback.TaskCallbackParam("success", getName(), PageState().apply {
            title = request.type
            content = request.countryCode + request.phoneNumber
            timestamp = costTime
        }))
    }

    override fun runTask(param: URSAccount, innerCallback: RequestCallback3<Resource<String, MiddleLoginUser>>) {
        // The request is put into classData by PhoneUrsTokenTask; without it no start, success
        // or fail event is published, but the login call still runs.
        val request = classData?.get(SMSLoginRequest::class.java) as? SMSLoginRequest
        request?.also { sendStartEvent(request, param) }
        // elapsedRealtime counts milliseconds since boot and ignores wall-clock changes, so a
        // start at 1000 and a response at 1350 give a costTime of 350.
        val startTime = SystemClock.elapsedRealtime()
        api.phoneLogin(param.token) {
            OverseasLogger.log("PhoneMiddleTokenTask phoneLogin code = ${it.code}, status = ${it.status.name}, result = ${it.data}, trace = ${it.error?.stackTraceToString()}")
            costTime = SystemClock.elapsedRealtime() - startTime
            if (it.isSuccess) {
                // PhoneLoginFlags receives the code on success as well as on error; getKey reads
                // the flags back.
                PhoneLoginFlags.updateFailureFlags(it.code)
                request?.also { sendSuccessEvent(request, param, costTime) }
                innerCallback.success(it)
            }
            if (it.isError) {
                // The flags see the code exactly as received. Only afterwards is a zero code
                // replaced by one derived from the exception, and that derived code drives the
                // message lookup, the fail event and logError.
                PhoneLoginFlags.updateFailureFlags(it.code)
                if (it.code == 0) it.code = LoginErrorMessages.getErrorCode(it.error)
                val errMsg = LoginErrorMessages.getPhoneLoginErrorMessage(it.code)

                request?.also { req ->
                    sendFailEvent(req, param, it.code, it.msg ?: "", "message = ${it.error?.message ?: ""}, stack = ${it.error?.stackTraceToString()}", costTime)
                }

                // The caller gets errMsg from the code table, while the fail event carries the
                // server msg and the exception message with its stack trace.
                innerCallback.logError(it.code, errMsg, it.error)
            }
        }
    }

    override fun getName(): String {
        return "PhoneMiddleTokenTask"
    }

    /**
     * Reads param and result kept by the base task; a result that is not a Resource prints as
     * null.
     */
    override fun getKey(): String {
        return "TaskName:${getName()} { paramIn: ${param}, paramOut: ${
            (result as? Resource<String, MiddleLoginUser>)?.describeResult()
        }} costTime: $costTime, 4404: ${PhoneLoginFlags.isFailedWith4404()}, 11003: ${PhoneLoginFlags.isFailedWith11003()}\t\n"
    }
}
