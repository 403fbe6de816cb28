/*
 * Shows an incoming match message as a pluggable item and lets the user accept it. bindMeta fills
 * the binding, loads one static and one animated image, posts true to the state observer and
 * reports an impression. When an active activity exists, bindMeta also wires the top bar to
 * onMatchClick. A tap sends an accept request through the shared TopBarMaskViewModel and observes
 * the result on that activity. onAcceptResult consumes the push on success, then either shows a
 * failure toast or reports a click and routes to the message detail screen with the match extras.
 */
package com.netease.bae.message.impl.mask

import android.graphics.drawable.Animatable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.facebook.imagepipeline.image.ImageInfo
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.MaskUserMatchItemBinding
import com.netease.bae.message.impl.detail.mask.meta.MaskMatchPushAcceptResult
import com.netease.bae.message.impl.detail.mask.meta.MaskMatchPushInfo
import com.netease.bae.message.impl.detail.mask.vm.TopBarMaskViewModel
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.ActivityProvider
import unnamed.BaseControllerListener
import unnamed.LayoutIds2
import unnamed.ObservableEvents
import unnamed.PushDispatcher
import unnamed.Resource
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.StringResources
import unnamed.ViewHost

class MaskUserMatchPlugin(
    owner: LifecycleOwner,
    locator: ViewHost,
) : PluginBase<MaskUserMatchItemBinding, DecodeResult<MaskUserMatchMessage>>(
    locator,
    owner
) {
    companion object {
        private const val animatedImageUrl = "https://cdn.example/mask/match_banner.webp"
        private const val imageUrl = "https://cdn.example/mask/match_avatar.png"
    }

    override fun bindMeta(meta: DecodeResult<MaskUserMatchMessage>, changed: Boolean) {
        super.bindMeta(meta, changed)
        val message = meta.data
        binding?.setMatchMessage(message)
        ServiceLocator.instance.getService(IEventCenter::class.java).of(ObservableEvents::class.java).stateObserver().post(true)
        ServiceLocator.instance.getService(IImage::class.java).loadImage(binding?.leftAvatar, imageUrl)
        ServiceLocator.instance.getService(IImage::class.java).loadAnimatedImage(binding?.rightAvatar, animatedImageUrl, ImageAnimationListener())
        val context = ServiceLocator.instance.getService(ActivityProvider::class.java).nowActiveActivity
        // The tap handler needs a FragmentActivity to observe on, so when no activity is active,
        // this bind sets no click listener.
        context?.let { activity ->
            ActionEvent.impress().report {
                // A missing profile counts as not female, which picks the second mspm value.
                val isFemale = Session.instance.profile?.isFemale ?: false
                mspm = if (isFemale) "26.P95.S000.M000.K0000.23118" else "26.P94.S000.M000.K0000.23120"
                addResource(resourceId = "maskUserMatchDialog", resourceType = "page")
            }
            binding?.topBarLayout?.setOnClickListener {
                onMatchClick(message, this, activity, meta, it)
            }
        }
    }

    private fun onMatchClick(maskMatchUserInfo: MaskUserMatchMessage,
                             plugin: MaskUserMatchPlugin,
                             ctx: FragmentActivity,
                             pushMeta: DecodeResult<MaskUserMatchMessage>,
                             view: View) {
        // The request carries only the user id, match id and message from the displayed item; the
        // type is a fixed code.
        val pushInfo = MaskMatchPushInfo(
            targetUserId = maskMatchUserInfo.userId,
            matchId = maskMatchUserInfo.matchId.toLong(),
            type = 3001,
            msg = maskMatchUserInfo.msg
        )
        // Every tap sends a new accept call and adds another observer bound to the activity's
        // lifecycle, so results stop arriving once that activity is destroyed.
        plugin.viewModel.acceptMatchPush(pushInfo).observe(ctx) { el ->
            onAcceptResult(plugin, pushMeta, ctx, maskMatchUserInfo, el)
        }
    }

    /**
     * It is created on the first tap from the PushDispatcher's store owner rather than the
     * activity, so the instance is shared with other users of that owner and can outlive this
     * plugin.
     */
    private val viewModel: TopBarMaskViewModel by lazy {
        val owner = ServiceLocator.instance.getService(PushDispatcher::class.java).getViewModelStoreOwner()
        ViewModelProvider(owner).get(TopBarMaskViewModel::class.java)
    }

    private fun onAcceptResult(plugin: MaskUserMatchPlugin,
                               pushMeta: DecodeResult<MaskUserMatchMessage>,
                               ctx: FragmentActivity,
                               maskMatchUserInfo: MaskUserMatchMessage,
                               el: Resource<*, MaskMatchPushAcceptResult>) {
        // A Resource that is neither success nor error, such as a pending state, falls through
        // with no effect.
        if (el.isSuccess) {
            // 消费掉该推送
            val dispatcher = ServiceLocator.instance.getService(PushDispatcher::class.java) as PushDispatcher<Any>
            // The push is consumed before the result flag is read, so an accept that the server
            // declines still removes it.
            dispatcher.consume(pushMeta.data)
            // Only an explicit false counts as failure; null data or a null result goes on to
            // routing.
            if (el.data?.result == false) {
                // 展示 接受匹配失败了
                ToastHelper.showToast(StringResources.message_enterMaskMatchFailure)
                return
            }
            ActionEvent.click().report {
                val isRightBoy = Session.instance.profile?.isFemale ?: false
                mspm = if (isRightBoy) "26.P95.S000.M000.K0000.23114" else "26.P94.S000.M000.K0000.23116"
                addResource(resourceId = maskMatchUserInfo.userId, resourceType = "user")
            }
            // matchId and sessionId come from the accept result and are passed as null when its
            // data is null.
            val uriRequest = UriRequest(ctx, RouteParamUtils.buildPathUri(listOf("message/detail")))
            uriRequest.putExtra(
                "user_base",
                UserBase(
                    userId = maskMatchUserInfo.userId, nickname = maskMatchUserInfo.nickname,
                    avatarImgUrl = maskMatchUserInfo.virtualAvatarUrl
                )
            )
            uriRequest.putExtra("isMatch", true)
            uriRequest.putExtra("isStartMatch", true)
            uriRequest.putExtra("msg", maskMatchUserInfo.msg)
            uriRequest.putExtra("matchId", el.data?.matchId)
            uriRequest.putExtra("sessionId", el.data?.imAccId)

            KRouter.route(uriRequest)
        } else if (el.isError) {
            ToastHelper.showToast(el.msg)
        }
    }

    /**
     * Starts playback once the final image is set; a null animatable, as with a static image, is
     * ignored.
     */
    private class ImageAnimationListener : BaseControllerListener() {
        override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
            super.onFinalImageSet(id, imageInfo, animatable)
            animatable?.start()
        }
    }


    override fun getLayoutId(): Int {
        return LayoutIds2.layout_mask_user_match
    }
}
