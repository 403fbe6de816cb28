/*
 * Runs Facebook sign-in as six tasks joined with pipe and started by process, using the activity
 * and a ReportingCallback. They are listed in this order: Facebook token, URS token, old-user
 * query, old-user selection, binding, and SNS middle login. The lambda passed to the last task
 * reads the current Facebook profile only when it is invoked, not when login is called.
 */
package com.netease.bae.user.page.heatupfb

import androidx.fragment.app.FragmentActivity
import com.facebook.Profile
import com.netease.bae.user.page.heatupfb.tasks.BindOldUserTask
import com.netease.bae.user.page.heatupfb.tasks.FacebookOldUserQueryTask
import com.netease.bae.user.page.heatupfb.tasks.SelectOldUserTask
import com.netease.live.login.abroad.facebook.FacebookTokenTask
import com.netease.live.login.abroad.facebook.FacebookUrsTokenTask
import com.netease.live.login.abroad.sns.SnsMiddleLoginTask
import com.netease.live.login.abroad.utils.ReportingCallback
import com.netease.live.login.meta.MiddleLoginType
import com.netease.live.login.meta.MiddleLoginUser
import com.netease.live.login.meta.UrsInitConfig
import unnamed.CoroutineContextHolder
import unnamed.LoginType
import unnamed.Resource
import unnamed.pipe
import unnamed.toMiddleThirdPartyProfile

class FacebookLoginFlow(
    private val scope: CoroutineContextHolder,
    private val config: UrsInitConfig
) {

    fun login(
        activity: FragmentActivity,
        callback: (Resource<String, MiddleLoginUser>) -> Unit
    ) {
        // Loading is reported with an empty string before process starts. The callback is then
        // wrapped in a ReportingCallback tagged with the facebookLogin name.
        callback(Resource.Companion.loading(""))
        (FacebookTokenTask(scope) pipe
            FacebookUrsTokenTask(scope, config) pipe
                    FacebookOldUserQueryTask(scope) pipe
                    SelectOldUserTask(scope) pipe
                    BindOldUserTask(scope, config) pipe
                    SnsMiddleLoginTask(
                        scope,
                        config,
                        MiddleLoginType.Facebook,
                        { Profile.getCurrentProfile()?.toMiddleThirdPartyProfile() }
                    ))
            .process(
                activity,
                ReportingCallback(LoginType.facebookLogin.name, callback = callback)
            )
    }

}
