/*
 * Starts a quick login: the caller first gets a loading state, then a quick-token fetch task
 * joined by pipe to a middle login task of type Quick runs. The results go through a reporting
 * callback tagged with the quickLogin name.
 */
package com.netease.bae.user.page.quicklogin

import com.netease.live.login.abroad.sns.SnsMiddleLoginTaskV2
import com.netease.live.login.abroad.utils.ReportingCallback
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.MiddleThirdPartyProfile
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.LoginType
import unnamed.Resource
import unnamed.pipe

class QuickLoginUseCase(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig
) {
    fun quickLogin(
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        // The loading state is delivered at once, before either task is built or started.
        callback(Resource.loading(""))

        val task = FetchQuickUrsTokenTask(scope, config) pipe
            SnsMiddleLoginTaskV2(
                scope, config, MiddleLoginType.Quick, { MiddleThirdPartyProfile() }
            )

        // The pipeline gets an empty string as input; the middle login task builds its third-party
        // profile from an empty MiddleThirdPartyProfile.
        task.process(
            input = "",
            callback = ReportingCallback(
                type = LoginType.quickLogin.name,
                callback = callback
            )
        )
    }
}
