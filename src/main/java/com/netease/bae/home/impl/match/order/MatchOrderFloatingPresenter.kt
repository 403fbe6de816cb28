/*
 * Shows a floating card with the match-order call state. Once bound, it observes
 * MatchOrderManager.combinedLive, and each change either starts or stops an icon ticker on a
 * main-thread handler, then restyles the card through updateViews. updateViews reads callStateLive
 * and matchStateLive to pick one of three looks and sets the footer click to open a settings page.
 * iconTicker, onCallActiveChanged and onUnbind share iconIndex and the handler, so stopping always
 * resets the index and drops pending ticks.
 */
package com.netease.bae.home.impl.match.order

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.netease.appcommon.topactivity.ITopActivityManager
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.bae.home.impl.databinding.IconCardBinding
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.dpF
import unnamed.AppStringResIds
import unnamed.ColorResourceIds3
import unnamed.DisplayQueue
import unnamed.DrawableResourceIds2
import unnamed.LayoutRes4
import unnamed.MatchOrderTask
import unnamed.ServiceLocator
import unnamed.ShapeDsl
import unnamed.ViewHost
import unnamed.getAppColor
import unnamed.getAppDrawable

class MatchOrderFloatingPresenter(
    private val lifecycleOwner: LifecycleOwner,
    locator: ViewHost,
) : PluginBase<IconCardBinding, Any>(locator, lifecycleOwner, 0L, false) {
    /**
     * Counts ticks: an even value shows the first icon and an odd value the second. Resetting it
     * to 0 makes the next active period start on the audio-call icon.
     */
    private var iconIndex = 0
    /**
     * Bound to the main looper, so ticker runs touch views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val iconIds = listOf(
        DrawableResourceIds2.icon_match_order_all_audio_call,
        DrawableResourceIds2.icon_match_order_all_video_call,
    )

    override fun getLayoutId(): Int = LayoutRes4.layout_match_order_floating

    override fun onBind(binding: IconCardBinding) {
        super.onBind(binding)
        // The observer is tied to lifecycleOwner, so emissions stop when that owner is destroyed.
        // Each value goes to onCallActiveChanged.
        MatchOrderManager.combinedLive.observe(lifecycleOwner) {
            onCallActiveChanged(it)
        }
    }

    override fun onUnbind(binding: IconCardBinding) {
        super.onUnbind(binding)
        iconIndex = 0
        handler.removeCallbacks(iconTicker)
        // Passing null clears every pending callback and message on this handler, including the
        // ticker's delayed repost.
        handler.removeCallbacksAndMessages(null)
    }

    private fun onCallActiveChanged(callActive: Boolean) {
        if (callActive) {
            // Removing before posting keeps a single ticker chain. Without it, repeated true
            // emissions would start parallel chains and the icon would flip faster than every 500
            // ms.
            handler.removeCallbacks(iconTicker)
            handler.post(iconTicker)
        } else {
            iconIndex = 0
            handler.removeCallbacks(iconTicker)
            handler.removeCallbacksAndMessages(null)
            // The MatchOrderTask display is dropped only when the top activity is not the main
            // page.
            if (!ServiceLocator.getService(ITopActivityManager::class.java).isMainPage()) {
                ServiceLocator.getService(DisplayQueue::class.java).removeDisplay(
                    MatchOrderTask
                )
            }
        }
        // Runs in both branches, after the ticker was posted. A posted tick runs later, so
        // updateViews styles the card first.
        updateViews()
    }

    private fun updateViews() {
        // A missing LiveData value counts as false.
        val videoCall = MatchOrderManager.callStateLive.value ?: false
        val audioCall = MatchOrderManager.matchStateLive.value ?: false
        // The listener reads the LiveData values again at click time rather than using the locals
        // above. matchStateLive feeds videoCallEnable and callStateLive feeds voiceCallEnable.
        getBinding()?.footer?.setOnClickListener {
            val uri = Uri.parse(WebUrlResolver.resolveMappedUrl("st_call_setting"))
                .buildUpon()
                .appendQueryParameter(
                    "videoCallEnable", (MatchOrderManager.matchStateLive.value ?: false).toString()
                )
                .appendQueryParameter(
                    "voiceCallEnable", (MatchOrderManager.callStateLive.value ?: false).toString()
                )
                .build()
            ServiceLocator.getService(ITopActivityManager::class.java).router(uri.toString())
        }
        // Example: with videoCall true and audioCall false, the single branch gives a
        // 3A41F4→B473FF footer, the single_audio icon and the vchat_voiceOnCall label.
        if (videoCall || audioCall) {
            if (videoCall && audioCall) {
                // This branch sets no icon, so the icon shown is whatever the ticker last drew.
                getBinding()?.card?.cardElevation = 0f
                getBinding()?.footer?.background = ShapeDsl.gradientColorsOriented(
                    getAppColor(ColorResourceIds3.color_F53EA5),
                    getAppColor(ColorResourceIds3.color_A96AFF),
                    7
                ).withCorner(ShapeDsl.cornerRadius(28.5f)).build()
                getBinding()?.content?.background = ShapeDsl.solidColor(getAppColor(ColorResourceIds3.white))
                    .withCorner(ShapeDsl.cornerRadius(36f)).build()
                getBinding()?.label?.setTextColor(getAppColor(ColorResourceIds3.white))
                getBinding()?.label?.text = getBinding()?.footer?.context?.getString(AppStringResIds.vchat_bothOnCall)
            } else {
                getBinding()?.card?.cardElevation = 0f
                getBinding()?.footer?.background = ShapeDsl.gradientColorsOriented(
                    getAppColor(if (videoCall) ColorResourceIds3.color_3A41F4 else ColorResourceIds3.color_FF8700),
                    getAppColor(if (videoCall) ColorResourceIds3.color_B473FF else ColorResourceIds3.color_F53AB1),
                    7
                ).withCorner(ShapeDsl.cornerRadius(28.5f)).build()
                getBinding()?.content?.background = ShapeDsl.solidColor(getAppColor(ColorResourceIds3.white))
                    .withCorner(ShapeDsl.cornerRadius(36f)).build()
                getBinding()?.icon?.setImageDrawable(
                    getAppDrawable(
                        if (videoCall) DrawableResourceIds2.icon_match_order_single_audio_call else DrawableResourceIds2.icon_match_order_single_video_call
                    )
                )
                getBinding()?.label?.setTextColor(getAppColor(ColorResourceIds3.white))
                getBinding()?.label?.text =
                    getBinding()?.footer?.context?.getString(if (videoCall) AppStringResIds.vchat_voiceOnCall else AppStringResIds.vchat_videoOnCall)
            }
        } else {
            // Idle look: a white footer, an 8 dp shadow and theme_100 content and text.
            getBinding()?.footer?.background = ShapeDsl.solidColor(getAppColor(ColorResourceIds3.white))
                .withCorner(ShapeDsl.cornerRadius(28.5f)).build()
            getBinding()?.card?.cardElevation = 8.dpF()
            getBinding()?.content?.background = ShapeDsl.solidColor(getAppColor(ColorResourceIds3.theme_100))
                .withCorner(ShapeDsl.cornerRadius(36f)).build()
            getBinding()?.icon?.setImageDrawable(
                getAppDrawable(DrawableResourceIds2.icon_match_order_ready_for_call),
            )
            getBinding()?.label?.setTextColor(getAppColor(ColorResourceIds3.theme_100))
            getBinding()?.label?.text = getBinding()?.footer?.context?.getString(AppStringResIds.vchat_readyForCall)
        }
    }

    // Alternates the audio/video call icons every 500 ms while a call is active
    private val iconTicker = object : Runnable {
        override fun run() {
            // Example: iconIndex 3 gives index 1 (video icon), and then 4 gives index 0 (audio
            // icon).
            val index = if (iconIndex % 2 == 0) 0 else 1
            getBinding()?.icon?.setImageDrawable(getAppDrawable(iconIds[index]))
            // Each run reposts itself, so the chain continues until removeCallbacks or
            // removeCallbacksAndMessages clears it.
            iconIndex++
            handler.postDelayed(this, 500)
        }
    }
}
