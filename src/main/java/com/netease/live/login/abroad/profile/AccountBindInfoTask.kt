/*
 * Runs the account-binding query as a login task: runTask asks MiddleUserLoginDataSource.bindInfo
 * for the list and passes the returned Resource to the inner callback, a success as it is and an
 * error as its code, a message and its cause.
 */
package com.netease.live.login.abroad.profile

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.AccountBindInfo
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.getErrorMessage

class AccountBindInfoTask(scope: CoroutineContextHolder, private val config: UrsInitConfig) :
    BaseLoginTask<Any, Resource<String, List<AccountBindInfo>>>(scope) {

    /**
     * Built on the first runTask call and reused after that by this task instance;
     * ProfileRepository makes a new task for each request, so each request also gets a new data
     * source.
     */
    private val network by lazy { MiddleUserLoginDataSource(scope, config) }

    override fun getName() = "AccountBindInfoTask"

    override fun runTask(
        param: Any,
        innerCallback: RequestCallback3<Resource<String, List<AccountBindInfo>>>
    ) {
        network.bindInfo {
            if (it.isSuccess) {
                innerCallback.success(it)
            }
            // This check is separate from isSuccess, so a Resource that is neither reaches no
            // callback method; if the derived text is empty and msg is null, the message becomes
            // "".
            if (it.isError) {
                // Prefer the text derived from the error, then the resource message.
                innerCallback.logError(
                    it.code,
                    getErrorMessage(it.error, ApplicationWrapper.getInstance()).ifEmpty { null } ?: it.msg ?: "",
                    it.error
                )
            }
        }
    }

}
