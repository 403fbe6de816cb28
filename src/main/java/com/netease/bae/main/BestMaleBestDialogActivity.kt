/*
 * Shows a match result as a dialog-style activity that slides in and out with custom animations
 * and has a transparent toolbar background. onCreate reads a BestMatchMeta from the "extra_match"
 * intent extra, binds it to the layout and wires the close and chat buttons. Both buttons end in
 * finish(), so every exit plays the same exit animation. The chat button also routes to the
 * message detail screen for the matched account.
 */
package com.netease.bae.main

import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.netease.bae.main.bestmatch.BestMatchMeta
import com.netease.heatup.R
import com.netease.heatup.databinding.FragmentMaleBestMatchBinding
import com.sankuai.waimai.router.core.UriRequest
import unnamed.FloatingAnnotation
import unnamed.ActivityToolbarPlugin
import unnamed.RouteParamUtils

@FloatingAnnotation(filterTypes = ["msg", "vchat_use_lead", "mask_user_match_task", "vchat_male_break"])
class BestMaleBestDialogActivity : ActivityBase() {
    private lateinit var binding: FragmentMaleBestMatchBinding

    companion object {
        /**
         * Companion helpers take the activity explicitly and reach its binding through it; binding
         * must already be set by onCreate.
         */
        private fun onMessageClick(activity: BestMaleBestDialogActivity, view: View) {
            // If no meta was bound or its accId is null, nothing happens and the dialog stays
            // open.
            activity.binding.meta?.accId?.let { accId ->
                KRouter.route(
                    UriRequest(
                        view.context, RouteParamUtils.buildPathUri(listOf("message/detail"))
                    ).apply {
                        putExtra("sessionId", accId)
                    })
                activity.finish()
            }
        }

        private fun onCloseClick(activity: BestMaleBestDialogActivity, view: View) {
            activity.finish()
        }
    }

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        val plugin = super.createImmersiveConfig()
        plugin.isDividerEnabled = false
        plugin.isBottomBarVisible = true
        // Color value 0 is fully transparent, so the toolbar area shows what is behind the
        // activity.
        plugin.background = ColorDrawable(0)
        return plugin
    }

    /**
     * Overridden so that every close path, from either button or elsewhere, plays the top exit
     * animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.dialog_top_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the enter animation applies to this launch.
        overridePendingTransition(R.anim.dialog_top_enter, 0)
        super.onCreate(savedInstanceState)
        // Only API level 26 is excluded; every other version resets the requested orientation to
        // unspecified.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_male_best_match)
        // The safe cast leaves meta null when the extra is missing or of another type, and the
        // match text is then left as the layout defines it.
        val meta = (intent?.getSerializableExtra("extra_match")) as? BestMatchMeta
        if (meta != null) {
            binding.meta = meta
            // The percent sign is passed as an argument rather than in the format string, so it is
            // not read as a format specifier; a match of 87 gives the message_match text followed
            // by "87%".
            binding.match.text = String.format(
                "%s%s",
                getString(R.string.message_match),
                meta.match.toString() + "%"
            )
        }

        binding.closeIcon.setOnClickListener { onCloseClick(this, it) }
        binding.imageUrl =
            "https://p1.baecdn.com/s3-apsoutheast1-online-gmoyisimg/obj/w5zDlMKVw6TCmj3DjcOh/2432892988/200b/2022671555/bgbestmatch.png"

        binding.chatNow.setOnClickListener {
            onMessageClick(this, it)
        }
    }
}
