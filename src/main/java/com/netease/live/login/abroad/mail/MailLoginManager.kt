/*
 * Starts the three mail flows over URS: binding a mail account, logging in with a mail
 * verification code, and requesting that code. Each call builds a new task with the shared config
 * and coroutine holder, or two tasks joined by pipe. It then wraps the caller's callback in a
 * ReportingCallback tagged with the name of a LoginType entry.
 */
package com.netease.live.login.abroad.mail

import com.netease.live.login.abroad.sns.SnsMiddleUrsAccountLoginTask
import com.netease.live.login.abroad.utils.ReportingCallback
import com.netease.live.login.meta.MailLoginRequest
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.LoginType
import unnamed.Resource
import unnamed.UrsSnsBindTask
import unnamed.pipe

class MailLoginManager(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig,
) {
    fun bindMail(
        request: MailLoginRequest,
        callback: (Resource<String, Any>) -> Unit,
    ) {
        // MailLoginTask first turns the request into a URSAccount, and pipe joins it to the sns
        // bind task for the Mail type.
        val task =
            MailLoginTask(config, scope).pipe(UrsSnsBindTask(MiddleLoginType.Mail, config, scope))
        task.process(
            request,
            ReportingCallback(
                LoginType.snsBindMail.name,
                externalSuccessCallback = { _, map -> map["params"] = request.toString() },
                callback = callback,
            ),
        )
    }

    fun loginByMail(
        request: MailLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit,
    ) {
        val task =
            MailLoginTask(config, scope).pipe(SnsMiddleUrsAccountLoginTask(scope, config, MiddleLoginType.Mail))
        task.process(
            request,
            ReportingCallback(
                LoginType.mailLogin.name,
                externalSuccessCallback = { _, map -> map["params"] = request.toString() },
                callback = callback,
            ),
        )
    }

    fun sendVerifyCode(
        request: MailLoginRequest,
        callback: (Resource<String, MiddleLoginUser>) -> Unit,
    ) {
        // No pipe is used here, because this task only asks URS to mail a code. Its success
        // carries an empty Resource rather than a logged-in user.
        MailSendVerifyCodeTask(config, scope).process(
            request,
            ReportingCallback(
                LoginType.mailVerifyCodeRequire.name,
                externalSuccessCallback = { _, map -> map["params"] = request.toString() },
                callback = callback,
            ),
        )
    }
}
