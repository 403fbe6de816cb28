/*
 * Shows a prompt bar for a broken-off call, built from a VChatMaleBreakMessage. Binding fills the
 * layout, logs a view event and wires a click that starts a new call through the router. Vibration
 * starts when the bar becomes visible and is cancelled in hide. The click is wired only if an
 * activity is active at bind time. That click routes to vchat/start, logs a click event and passes
 * the message to PushDispatcher.consume.
 */
package com.netease.bae.message.impl.vchat.uselead

import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.VChatMaleBreakBinding
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.sankuai.waimai.router.core.UriRequest
import meta.Request
import unnamed.ActionEvent
import unnamed.ActivityProvider
import unnamed.LayoutIds2
import unnamed.PushDispatcher
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.ViewHost

/**
 * 通话中断提示插件
 */
class VChatMaleBreakPlugin(owner: LifecycleOwner, locator: ViewHost) :
    PluginBase<VChatMaleBreakBinding, DecodeResult<VChatMaleBreakMessage>>(locator, owner) {

    /**
     * Shared by onVisibilityChanged, which starts the pattern, and hide, which cancels it.
     */
    private val vibrator =
        ApplicationWrapper.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    override fun getLayoutId(): Int {
        return LayoutIds2.layout_vchat_push_male_break
    }

    override fun onVisibilityChanged(
        visibility: Boolean,
        result: DecodeResult<VChatMaleBreakMessage>?
    ) {
        super.onVisibilityChanged(visibility, result)
        if (visibility) {
            // The pattern waits 2000 ms and then vibrates for 2000 ms. A repeat index of -1 plays
            // it once with no loop.
            vibrator.vibrate(longArrayOf(2000, 2000), -1)
        }
    }

    override fun hide(result: DecodeResult<VChatMaleBreakMessage>?) {
        super.hide(result)
        // Cancel runs only on devices that report a vibrator.
        if (vibrator.hasVibrator()) {
            vibrator.cancel()
        }
    }

    override fun bindMeta(meta: DecodeResult<VChatMaleBreakMessage>, reuse: Boolean) {
        super.bindMeta(meta, reuse)
        getBinding()?.apply {
            setBreakMessage(meta.data)
            lifecycleOwner = lifecycleOwner()
            // Shows the first subtitle, or an empty title when subTitles is empty, so get(0) is
            // never called on an empty list.
            title.text = meta.data.subTitles.takeIf { it.isNotEmpty() }?.get(0) ?: ""
        }
        // Any roomType other than 2000 falls back to 1000, so roomType 3000 gives 1000. This value
        // selects both BI ids and the call type sent on click.
        val handelType = if (meta.data.roomType == 2000) 2000 else 1000
        //展示BI
        ActionEvent.createViewStart().doLog {
            mspm = if (handelType == 2000) {
                "26.P117.S000.M000.K0000.23514"
            } else {
                "26.P116.S000.M000.K0000.23510"
            }
            putExtra("type", "page")
            putExtra(
                "id",
                if (handelType == 2000) {
                    "VideoBreakPromptView"
                } else {
                    "VoiceBreakPromptView"
                }
            )
            putExtra("_resource_1_type", "user")
            putExtra("_resource_1_id", meta.data.userId)
        }
        // With no active activity the method returns here, after the view event is already logged,
        // and no click listener is set.
        val top = ServiceLocator.instance.getService(ActivityProvider::class.java)
            .nowActiveActivity ?: return
        getBinding()?.setClickListener(View.OnClickListener {
            launchVChatFromBreak(top, handelType, meta, this@VChatMaleBreakPlugin, it)
        })
    }

    /**
     * Starts a call to the message's user through the vchat/start route with useLead set. It then
     * logs the click with the mspm for its handelType and hands the message to
     * PushDispatcher.consume.
     */
    private fun launchVChatFromBreak(
        top: FragmentActivity,
        handelType: Int,
        result: DecodeResult<VChatMaleBreakMessage>,
        plugin: VChatMaleBreakPlugin,
        it: View
    ) {
        val request =
            UriRequest(top, RouteParamUtils.buildPathUri(listOf("vchat/start")))
        val vChatRequest = Request(
            handelType,
            Profile.ofUid(result.data.userId),
            1, 0
        )
        vChatRequest.useLead = true
        request.putField("VCHAT_REQUEST", vChatRequest)
        KRouter.route(request)
        ActionEvent.click().doLog {
            mspm = if (handelType == 2000) {
                "26.P117.S000.M000.K516.23516"
            } else {
                "26.P116.S000.M000.K515.23512"
            }
        }
        (ServiceLocator.instance.getService(PushDispatcher::class.java) as PushDispatcher<Any>)
            .consume(result.data)
    }
}
