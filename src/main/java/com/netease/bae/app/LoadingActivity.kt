/*
 * Launch screen that hosts CommonLauncherDelegator and then routes the user on. onCreate first
 * observes login events, applies fullscreen window flags, injects externalUri from the intent and
 * adds the delegator fragment. As PlaybackControl, resume sends a logged-in user to the home
 * route, forwarding externalUri, and anyone else to the login route; it then records that the app
 * has been opened and finishes. getSource, getKeys and getState hand out the application as
 * AppLoadable, an empty key list and a new PermissionRequestHelper.
 */
package com.netease.bae.app

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.compose.runtime.internal.StabilityInferred

import biz.pelvivio.ActiveManager

import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.netease.appservice.statistic.StartUpMonitor
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.loading.CommonLauncherDelegator
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.CompatibleUtils
import com.netease.heatup.R
import com.sankuai.waimai.router.core.UriRequest

import unnamed.ActivityToolbarPlugin
import unnamed.AppLoadable
import unnamed.FcmRouter
import unnamed.LaunchPermissionDelegate
import unnamed.PlaybackControl
import unnamed.PreferenceProvider
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.UserEventObservers

@StabilityInferred(parameters = 0)
class LoadingActivity : ActivityBase(), PlaybackControl {
    override var hackLanguage = false

    /**
     * Filled by KRouter.inject from the EXTERNAL_URI_REQUEST extra; null when the intent has none.
     */
    @JvmField
    var externalUri: Uri? = null

    /**
     * With isLightStyle true the status bar is hidden as well as the navigation bar. The listener
     * re-applies the same flags each time the system reports visibility without the fullscreen
     * bit, such as after the bars are revealed, so the screen returns to immersive mode.
     * darkWindowBg only adds a transparent status bar colour, and onCreate passes false.
     */
    @SuppressLint("NewApi")
    private fun applyImmersiveFlags(isLightStyle: Boolean, darkWindowBg: Boolean) {
        val fullscreenFlag =
            if (isLightStyle) View.SYSTEM_UI_FLAG_FULLSCREEN else 0
        val immersiveFlags = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.decorView.systemUiVisibility =
            fullscreenFlag or immersiveFlags
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (darkWindowBg) {
            window.statusBarColor = Color.TRANSPARENT
        }
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
                window.decorView.systemUiVisibility =
                    fullscreenFlag or immersiveFlags
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                if (darkWindowBg) {
                    window.statusBarColor = Color.TRANSPARENT
                }
            }
        }
    }

    /**
     * Reports true until resume first runs, because resume writes false to firstOpenApp and a
     * missing key defaults to true.
     */
    override fun isActive(): Boolean {
        return PreferenceProvider.get("firstOpenApp", true)
    }

    override fun pause() {
    }

    override fun stop() {
    }

    override fun release() {
        super<PlaybackControl>.release()
    }

    /**
     * Both branches end by clearing firstOpenApp and calling finish, so this screen closes after
     * resume.
     */
    override fun resume() {
        if (Session.instance.isLoggedIn()) {
            val request = UriRequest(
                this,
                RouteParamUtils.buildPathUri(listOf("local/home"))
            )
            val uri = externalUri
            if (uri != null) {
                request.putExtra(
                    "EXTERNAL_URI_REQUEST",
                    uri
                )
            }
            KRouter.route(request)
        } else {
            // When not logged in, the startup measurement is marked invalid with the reason
            // "unlogin" before the login route is taken.
            StartUpMonitor.markInvalid("unlogin")
            ActiveManager.reportActive()
            KRouter.route(
                UriRequest(
                    this,
                    RouteParamUtils.buildPathUri(listOf("com/netease/cloudmusic/live/login/main"))
                )
            )
            ServiceLocator.instance.getService(FcmRouter::class.java).quit()
        }
        PreferenceProvider.putValue("firstOpenApp", false)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A login event delivered to this observer finishes the screen; it is registered before
        // anything else in onCreate.
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(UserEventObservers::class.java)
            .login()
            .observeSticky(this) { finish() }
        // Window flags and format are set before super.onCreate and setContentView.
        applyImmersiveFlags(true, false)
        if (CompatibleUtils.isVersionLollipop()) {
            window.setFormat(PixelFormat.TRANSLUCENT)
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        KRouter.inject(this)
        setContentView(R.layout.activity_loading)
        // A MAIN/LAUNCHER intent reaching an activity that is not its task's root means the app's
        // task already exists. This instance then finishes without adding the fragment, and the
        // existing task stays in front.
        if (intent != null && !isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
            finish()
            return
        }
        // commitAllowingStateLoss avoids the exception a plain commit throws once the activity
        // state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, CommonLauncherDelegator(this))
            .commitAllowingStateLoss()
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        val config = super.createImmersiveConfig()
        config.setShowToolbar(false)
        config.setTransparentStatusBar(true)
        config.setFullScreen(true)
        config.setBackground(ColorDrawable(resources.getColor(R.color.introduceBg)))
        return config
    }

    override fun getSource(): AppLoadable = BaeApplication.instance

    override fun getKeys(): MutableList<String> = mutableListOf()

    override fun getState(): LaunchPermissionDelegate = PermissionRequestHelper(this)
}
