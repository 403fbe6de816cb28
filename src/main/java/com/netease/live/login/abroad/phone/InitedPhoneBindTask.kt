/*
 * Runs the bind-phone step for an account that has already been initialised. It sends the URS
 * account token through the data source and hands the resulting Resource to the task callback. On
 * success the resource is passed through unchanged; on error the failure is reported with a
 * user-facing message.
 */
package com.netease.live.login.abroad.phone

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.InitBindPhoneMeta
import com.netease.live.login.meta.UrsInitConfig
import com.netease.loginapi.expose.vo.URSAccount
import unnamed.CoroutineContextHolder
import unnamed.OverseasLogger
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.describeResult
import unnamed.getErrorMessage

/**
 * 初始化绑定手机号
 * */
class InitedPhoneBindTask(scope: CoroutineContextHolder, private val config: UrsInitConfig) :
    BaseLoginTask<URSAccount, Resource<String, InitBindPhoneMeta>>(scope) {

    /**
     * Built on first use, so the data source is created only when the task actually runs.
     */
    private val networkService by lazy { MiddleUserLoginDataSource(scope, config = config) }

    override fun getKey() = "TaskName:${getName()} { paramIn: ${param?.toString()}," +
            " paramOut: ${result?.describeResult()}}\n"

    override fun getName() = "InitedPhoneBindTask"

    override fun runTask(
        param: URSAccount,
        innerCallback: RequestCallback3<Resource<String, InitBindPhoneMeta>>
    ) {
        val token = param.token

        //初始化手机号绑定
        networkService.initedBindPhone(ursToken = token) {
            OverseasLogger.log("${getName()} initedBindPhone code = ${it.code}, status = ${it.status.name}, result = ${it.data}")
            // Success and error are checked separately, so a resource that is neither produces no
            // callback at all.
            if (it.isSuccess) {
                innerCallback.success(it)
            }
            // The localised text for the error is used first. If it is empty, the server msg is
            // used, and if that is null, an empty string.
            if (it.isError) {
                innerCallback.logError(
                    it.code,
                    getErrorMessage(it.error, ApplicationWrapper.getInstance()).ifEmpty { it.msg ?: "" },
                    it.error
                )
            }
        }
    }
}
