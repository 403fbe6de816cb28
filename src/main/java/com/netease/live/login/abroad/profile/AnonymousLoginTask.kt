/*
 * Performs anonymous login as a login task: runTask calls MiddleUserLoginDataSource.anonymousLogin
 * and hands the resulting Resource to the inner callback, unchanged on success and split into
 * code, message and cause on error.
 */
package com.netease.live.login.abroad.profile

import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.live.login.abroad.core.BaseLoginTask
import com.netease.live.login.abroad.network.MiddleUserLoginDataSource
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.RequestCallback3
import unnamed.Resource
import unnamed.getErrorMessage

class AnonymousLoginTask(scope: CoroutineContextHolder, private val config: UrsInitConfig) :
    BaseLoginTask<Any, Resource<String, MiddleLoginUser>>(scope) {

    /**
     * Lazy, so the data source is only built once runTask first runs, and this task instance keeps
     * it from then on.
     */
    private val network by lazy { MiddleUserLoginDataSource(scope, config) }

    override fun getName() = "AnonymousLoginTask"

    override fun runTask(
        param: Any,
        innerCallback: RequestCallback3<Resource<String, MiddleLoginUser>>
    ) {
        network.anonymousLogin {
            if (it.isSuccess) {
                innerCallback.success(it)
            }
            // Checked on its own after the success check, so a Resource in any other state is
            // dropped here; with an empty derived text and a null msg the logged message is "".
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
