/*
 * Hosts a routed page over a transparent window as a dialog-like screen. start routes to a local
 * dialog path, with the target URL and an optional Serializable as extras. onCreate has KRouter
 * fill redirectUrl and argument from the intent, then routes on to that URL with the argument, or
 * finishes when the URL is null or empty.
 */
package com.netease.appcommon.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriRequest
import java.io.Serializable
import unnamed.AnimIds
import unnamed.FilterTagged
import unnamed.FloatingAnnotation
import unnamed.LayoutIds
import unnamed.RouteParamUtils

@FilterTagged
@FloatingAnnotation(filterTypes = ["msg"])
class DialogWrapperActivity : ActivityBase() {

    /**
     * Filled by KRouter.inject from the intent extra PARAM_REDIRECT.
     */
    @JvmField
    var redirectUrl: String? = null

    @JvmField
    var argument: Serializable? = null

    override fun createImmersiveConfig() = super.createImmersiveConfig().apply {
        isBottomBarVisible = true
        dividerEnabled = false
        background = ColorDrawable(Color.TRANSPARENT)
    }

    override fun finish() {
        super.finish()
        // The exit fades out, matching the fade-in that start requests.
        overridePendingTransition(0, AnimIds.anim_fade_out)
    }

    override fun onBackPressed() {
        // Back presses are ignored.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_dialog_wrapper)
        KRouter.inject(this)
        if (redirectUrl.isNullOrEmpty()) {
            finish()
        } else {
            KRouter.route(UriRequest(
                this@DialogWrapperActivity,
                redirectUrl ?: "",
            ).apply {
                // The argument is passed along unchanged, under the same key that start used.
                putExtra("argument", argument)
            })
        }
    }

    companion object {
        fun start(context: Context, url: String, serializable: Serializable? = null) {
            KRouter.route(UriRequest(
                context,
                RouteParamUtils.buildPathUri(mutableListOf("local/dialog")),
            ).apply {
                putExtra("PARAM_REDIRECT", url)
                putExtra("argument", serializable)
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                overridePendingTransition(AnimIds.anim_fade_in, 0)
            })
        }
    }
}
