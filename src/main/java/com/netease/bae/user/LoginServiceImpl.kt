/*
 * Opens the login screen after a passive or proactive logout, reports logout analytics, and
 * performs the core live-login logout. Both open paths first report logout stats and post null on
 * the guild-invite and bind-phone channels. They then route to the login main page with
 * task-clearing flags. The passive path also logs the session out, runs on the main thread, and is
 * skipped when a login page is already on top.
 */
package com.netease.bae.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.netease.appservice.router.KRouter
import com.netease.appservice.rpc.ILoginService
import com.netease.bae.user.i.Session
import com.netease.bae.user.page.LoginActivity
import com.netease.bae.user.page.PhoneLoginActivity
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.live.login.interfaces.ILiveLogin
import unnamed.ActionEvent
import unnamed.ActivityProvider
import unnamed.AfUploadEventHandler
import unnamed.LoginPrefs
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import utils.EventTracker

class LoginServiceImpl : ILoginService {
    
    override fun openLoginPassive(context: Context, isSingleLogin: Boolean) {
        // Stats are reported before the duplicate-page check, so they are sent and loginTime is
        // cleared even when no page opens.
        biWhenLogout(false)
        val top = ServiceLocator.instance.getService(ActivityProvider::class.java).nowActiveActivity
        if (top is LoginActivity || top is PhoneLoginActivity) {
            //登录插页还在则不重复弹
            return
        }
        val func = {
            innerOpenLoginPassive(context, isSingleLogin)
        }
        // On the main thread the work runs at once, and from any other thread it is posted to a
        // main-looper Handler.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            func()
        } else {
            Handler(Looper.getMainLooper()).post(func)
        }
    }
    
    /**
     * Unlike the passive path, this one does not call Session.logout2 and adds no single_login_tip
     * extra.
     */
    override fun openLoginProactive(context: Context) {
        biWhenLogout(true)
        ServiceLocator.instance.getService(IEventCenter::class.java).get<Any>("invite_join_guild").post(null)
        ServiceLocator.instance.getService(IEventCenter::class.java).get<Any>("invite_bind_phone").post(null)
        // SINGLE_TOP, CLEAR_TOP and CLEAR_TASK reset the back stack. A non-Activity context also
        // needs NEW_TASK, because Android requires a new task when starting an activity from
        // outside an Activity.
        var flag = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (context !is Activity) {
            flag = flag or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        
        val request = RouteRequest(
            context,
            RouteParamUtils.buildPathUri(
                listOf(
                    "com/netease/cloudmusic/live/login/main"
                )
            )
        )
        request.setFlags(flag)
        KRouter.route(request)
    }
    
    override fun coreLogout() {
        ServiceLocator.instance.getService(ILiveLogin::class.java).logout(ApplicationWrapper.getInstance())
        AfUploadEventHandler.unregister()
    }
    
    private fun biWhenLogout(active: Boolean) {
        val logoutType = if (active) "active" else "passive"
        val lp = LoginPrefs
        val loginTime = lp.loginTime
        // A loginTime of zero or less means no login was recorded, so timeLong stays 0 and nothing
        // is reported.
        var timeLong = if (loginTime > 0L) {
            System.currentTimeMillis() - loginTime
        } else {
            0L
        }
        if (timeLong == 0L) {
            //未成功登录过
            return
        }
        // Clearing loginTime before reporting stops a second logout call from reporting the same
        // session again.
        lp.loginTime = 0L
        val loginType = lp.loginType
        ActionEvent.createClick().report {
            mspm = "26.P3.S000.M000.K627.23830"
            putExtra("_resource_1_type", "logtype")
            putExtra("_resource_1_id", loginType)
            putExtra("_resource_2_type", "logouttype")
            putExtra("_resource_2_id", logoutType)
            // The click event gets whole seconds, so a login 90500 ms ago gives "90".
            putExtra("_time", (timeLong / 1000).toString())
        }
        
        val map = mutableMapOf<String, Any>()
        map["loginType"] = loginType
        map["logoutType"] = logoutType
        // The tracker receives the full duration in milliseconds, for example 90500.
        map["loginTime"] = timeLong
        EventTracker.trackStep("logout", "start", map)
    }
    
    private fun innerOpenLoginPassive(context: Context, isSingleLogin: Boolean) {
        ServiceLocator.instance.getService(IEventCenter::class.java).get<Any>("invite_join_guild").post(null)
        ServiceLocator.instance.getService(IEventCenter::class.java).get<Any>("invite_bind_phone").post(null)
        Session.instance.logout2()
        
        var flag = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (context !is Activity) {
            flag = flag or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        
        val request = RouteRequest(
            context,
            RouteParamUtils.buildPathUri(
                listOf(
                    "com/netease/cloudmusic/live/login/main"
                )
            )
        )
        request.setFlags(flag)
        // Passes isSingleLogin to the login page as the single_login_tip extra.
        request.putExtra("single_login_tip", isSingleLogin)
        KRouter.route(request)
    }
}
