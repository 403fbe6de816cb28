/*
 * Binds a phone number to the current account using the URS account from the previous step, then
 * reports the result to the task callback. The token and SSN are packed into a JSON SnsToken and
 * sent along with the raw token. When the task's class data carries an SMSLoginRequest, the
 * attempt is also traced through SwitchableLogger as start, success or fail events. Each event is
 * built into a PageState with the phone details, token, JSON and elapsed time.
 */
package com.netease.live.login.abroad.phone

import android.os.SystemClock
import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.SMSLoginRequest
import com.netease.live.login.meta.SnsToken
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.expose.vo.URSAccount
import unnamed.CoroutineContextHolder
import unnamed.OverseasLogger
import unnamed.PageState
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.SwitchableLogger
import unnamed.TaskCallback
import unnamed.describeResult
import unnamed.getErrorMessage

/**
 * 绑定手机号
 * */
class PhoneBindTask(scope: CoroutineContextHolder, private val config: UrsInitConfig) :
    BaseLoginTask<URSAccount, Resource<String, MiddleLoginUser>>(scope) {

    /**
     * Despite its name, this holds the time in milliseconds from sending the request to receiving
     * its result. It is overwritten on every response.
     */
    private var startTime = 0L

    private val networkService by lazy { MiddleUserLoginDataSource(scope, config = config) }

    override fun getKey() = "TaskName:${getName()} { paramIn: ${param?.toString()}," +
            " paramOut: ${result?.describeResult()}}\n"

    override fun getName() = "PhoneBindTask"

    override fun runTask(
        param: URSAccount,
        innerCallback: RequestCallback3<Resource<String, MiddleLoginUser>>
    ) {
        // Optional: without it the request still runs, but none of the report methods are called.
        val smsLoginRequest = classData?.get(SMSLoginRequest::class.java) as? SMSLoginRequest

        // elapsedRealtime is monotonic, so the measured duration is not disturbed by wall-clock
        // changes.
        val startTimeStamp = SystemClock.elapsedRealtime()

        // Only the token and SSN fields of SnsToken are filled; the other three are empty strings.
        // The same JSON is also attached to every report as the hint.
        val ursInfoJson = JSON.toJSONString(
            SnsToken("", "", param.token, param.getSSN(), "")
        )

        if (smsLoginRequest != null) {
            reportStart(smsLoginRequest, param, ursInfoJson)
        }

        val token = param.token

        //手机号绑定
        networkService.bindPhone(tokenJsonStr = ursInfoJson, token = token) {
            OverseasLogger.log("${getName()} bindPhone code = ${it.code}, status = ${it.status.name}, result = ${it.data}")
            // For example, a request sent at 10000 ms whose callback runs at 10350 ms gives 350,
            // which the success and failure reports store as timestamp.
            startTime = SystemClock.elapsedRealtime() - startTimeStamp
            if (it.isSuccess) {
                if (smsLoginRequest != null) {
                    reportSuccess(smsLoginRequest, param, ursInfoJson, startTime)
                }
                innerCallback.success(it)
            }
            // uiMessage prefers the localised text for the error and falls back to the server msg.
            // The report keeps the raw server msg, and the exception message with its stack trace,
            // separately.
            if (it.isError) {
                val uiMessage = getErrorMessage(it.error, ApplicationWrapper.getInstance()).ifEmpty { it.msg ?: "" }
                val devMessage = it.msg ?: ""
                val message = it.error?.message ?: ""
                if (smsLoginRequest != null) {
                    reportFailure(
                        smsLoginRequest,
                        param,
                        ursInfoJson,
                        it.code,
                        devMessage,
                        "message = $message, stack = ${it.error?.stackTraceToString()}",
                        startTime
                    )
                }
                innerCallback.logError(
                    it.code,
                    uiMessage,
                    it.error
                )
            }
        }
    }

    private fun reportStart(request: SMSLoginRequest, account: URSAccount, ursInfoJson: String) {
        val pageState = PageState().apply {
            title = request.type
            subtitle = request.smsCode
            content = request.countryCode + request.phoneNumber
            key = account.token
            hint = ursInfoJson
        }
        SwitchableLogger.onTaskCompleted(TaskCallback.TaskCallbackParam("start", getName(), pageState))

    }

    private fun reportSuccess(
        request: SMSLoginRequest,
        account: URSAccount,
        ursInfoJson: String,
        startTime: Long
    ) {
        val pageState = PageState().apply {
            title = request.type
            subtitle = request.smsCode
            content = request.countryCode + request.phoneNumber
            key = account.token
            timestamp = startTime
            hint = ursInfoJson
        }
        SwitchableLogger.onTaskCompleted(
            TaskCallback.TaskCallbackParam(
                "success",
                getName(),
                pageState
            )
        )

    }

    /**
     * Parameter names do not match their content: page receives the response code, label the
     * server msg, and token the exception message with stack trace. Each is stored in the
     * PageState field of the same name.
     */
    private fun reportFailure(
        request: SMSLoginRequest,
        account: URSAccount,
        ursInfoJson: String,
        page: Int,
        label: String,
        token: String,
        startTime: Long
    ) {
        val pageState = PageState().apply {
            title = request.type
            subtitle = request.smsCode
            content = request.countryCode + request.phoneNumber
            this.page = page
            this.label = label
            this.token = token
            key = account.token
            timestamp = startTime
            hint = ursInfoJson
        }
        SwitchableLogger.onTaskCompleted(
            TaskCallback.TaskCallbackParam(
                "fail",
                getName(),
                pageState
            )
        )
    }
}
