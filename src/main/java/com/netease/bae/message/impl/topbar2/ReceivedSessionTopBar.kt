/*
 * Binds a received chat session into a floating top message bar: title image, summary text, an
 * optional heart-signal background and a tip about a male user's reply reward. The plugin base
 * calls bindMeta and onUnbind around each session shown. bindMeta stores the session id, which the
 * reward observer uses as its map key, and starts observing the shared reward LiveData. onUnbind
 * removes this session's entry and stops observing. A tap on the bar routes to the message detail
 * page and reports a click event.
 */
package com.netease.bae.message.impl.topbar2

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.ReceivedSessionBinding
import com.netease.bae.message.impl.external.MaleUserReward
import com.netease.bae.message.impl.isVoiceVideoMatch
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta
import com.netease.bae.message.impl.vchat.ui.VChatActivity
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.iimage.IImage
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.dp
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.ActivityProvider
import unnamed.DrawableIds2
import unnamed.HeatUpVariant
import unnamed.LayoutIds2
import unnamed.MaleRewardViewModel
import unnamed.PushDispatcher
import unnamed.RoomType
import unnamed.RouteParamUtils
import unnamed.ServiceLocator
import unnamed.StringResources3
import unnamed.TopBarFloatingCallback
import unnamed.VerticalImageSpan
import unnamed.ViewHost

class ReceivedSessionTopBar(
    owner: LifecycleOwner,
    locator: ViewHost,
    private val callback: TopBarFloatingCallback
) :
    PluginBase<ReceivedSessionBinding, DecodeResult<ReceivedSessionViewMeta>>(locator, owner) {

    /**
     * Fetched from the view model store owner that PushDispatcher supplies rather than from this
     * bar's owner, so every bar using that store sees the same reward map.
     */
    private val viewModel: MaleRewardViewModel by lazy {
        val viewModelStoreOwner =
            ServiceLocator.instance.getService(PushDispatcher::class.java).getViewModelStoreOwner()
        ViewModelProvider(viewModelStoreOwner).get(MaleRewardViewModel::class.java)
    }

    private var sessionId: String? = null
    /**
     * Loaded into bgImage only when the VEST variant is active and the session has a heart signal.
     */
    private val defaultAvatarUrl =
        "https://static.example/obj/top_bar_bg.png"


    private val maleRewardObserver = Observer<Map<String, MaleUserReward?>> {
        updateMaleReplyTip(it)
    }

    /**
     * The tip is hidden when the map has no entry for the current session or the entry is null.
     * Otherwise it shows an icon followed by the formatted seconds; for example, seconds 30 puts
     * "30" into the message_sessionReplayMaleTip format.
     */
    private fun updateMaleReplyTip(map: Map<String, MaleUserReward?>) {
        getBinding()?.let {
            if (map.containsKey(sessionId)) {
                if (map[sessionId] == null) {
                    it.maleReplyTipContainer.visibility = View.GONE
                } else {
                    val ssb = SpannableStringBuilder()
                    // Placeholder character at index 0 that the icon span replaces; the span range
                    // 0..1 covers exactly this character.
                    ssb.append(" ")
                    ssb.append(
                        String.format(it.tvMaleReplyTip.context.getString(StringResources3.message_sessionReplayMaleTip), map[sessionId]?.seconds.toString())
                    )
                    val drawable = ContextCompat.getDrawable(it.tvMaleReplyTip.context, DrawableIds2.ic_msg_detail_points)
                    drawable?.apply {
                        // The drawable is sized to 16dp square, with 4dp of space to its right,
                        // before the span is set.
                        val size = DimensionUtils.dpToPx(16f)
                        this.setBounds(0,0,size, size)
                        val margin = DimensionUtils.dpToPx(4f)
                        ssb.setSpan(VerticalImageSpan(this, marginRight = margin), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    }
                    it.tvMaleReplyTip.text = ssb
                    it.maleReplyTipContainer.visibility = View.VISIBLE
                }
            } else {
                it.maleReplyTipContainer.visibility = View.GONE
            }
        }
    }

    /**
     * If the active activity is a voice/video match screen, a broadcast is sent first. If it is
     * VChatActivity, that activity is backed out of and the call switches to a float window before
     * routing.
     */
    private fun openDetailOnClick(data: ReceivedSessionViewMeta, v: View) {
        val activity = ServiceLocator.instance.getService(ActivityProvider::class.java)
            .nowActiveActivity
        if (activity.isVoiceVideoMatch()) {
            // ask the match info page to minimize before the chat opens
            val intent = Intent("nmy_rn_event_trigger_matchinfo_minimize")
            ApplicationWrapper.getInstance().sendBroadcast(intent)
        }
        if (activity is VChatActivity) {
            activity.onBackPressed()
            VChatViewModel.setFloatWindow(true)
        }
        val uriRequest =
            UriRequest(v.context, RouteParamUtils.buildPathUri(listOf("message/detail")))
        uriRequest.putExtra("sessionId", data.sessionId)
        uriRequest.putExtra("user_base", data.userBase)
        data.promMatch?.run {
            // Match extras are added only when the target has not uncovered and the match id is
            // non-null and non-zero; otherwise the detail page gets only the session id and user
            // base.
            if (!targetUncover && data.matchId != null && data.matchId != 0L) {
                uriRequest.putExtra("isMatch", true)
                uriRequest.putExtra("isStartMatch", false)
                uriRequest.putExtra("matchId", data.matchId)
                uriRequest.putExtra("uncover", uncover)
                uriRequest.putExtra("targetUncover", targetUncover)
                uriRequest.putExtra("maxChatCount", chats)
            }
        }
        KRouter.route(uriRequest)
        ActionEvent.instance.report(v){
            setMspm("26.P44.S000.M000.K111.8245")
        }
    }


    /**
     * Reassigning the changed map notifies active observers, this one included because it is
     * removed only afterwards. The tip is therefore hidden before the session id is cleared.
     */
    override fun onUnbind(data: DecodeResult<ReceivedSessionViewMeta>) {
        super.onUnbind(data)
        // drop the reward tip of the session that is leaving the bar
        viewModel.rewardsLive.value?.let {
            viewModel.rewardsLive.value = it.apply { (this as MutableMap<String?, MaleUserReward>).remove(sessionId) }
        }
        viewModel.rewardsLive.removeObserver(maleRewardObserver)
        sessionId = null
    }

    /**
     * sessionId is set before observing, so the observer's first delivery is checked against this
     * session rather than a stale one.
     */
    override fun bindMeta(data: DecodeResult<ReceivedSessionViewMeta>, stable: Boolean) {
        val meta = data.data
        sessionId = meta.sessionId
        getBinding()?.setSessionMeta(meta)
        val promMatch = meta.promMatch
        // A match the target has not uncovered shows the virtual avatar; any other case uses the
        // user's own avatar URL, which may be null.
        if (promMatch != null && !promMatch.targetUncover) {
            getBinding()?.let {
                it.setSessionTitle(promMatch.virtualAvatarUrl)
            }
        } else {
            getBinding()?.let {
                it.setSessionTitle(meta.userBase?.avatarImgUrl)
            }
        }
        // Outside the VEST variant, contentLayout visibility is left as it was.
        if (HeatUpVariant.variant == RoomType.VEST) {
            if (meta.heartSignal) {
                getBinding()?.contentLayout?.visibility = View.VISIBLE
                ServiceLocator.instance.getService(IImage::class.java)
                    .loadImage(getBinding()?.bgImage, defaultAvatarUrl)
            } else {
                getBinding()?.contentLayout?.visibility = View.GONE
            }
        }
        getBinding()?.setSummaryText(data.showingContent)
        getBinding()?.topBar?.callback = callback
        getBinding()?.topBar?.maxScrollHeight = 99.dp
        getBinding()?.topBar?.setOnClickListener {
            openDetailOnClick(meta, it)
        }

        viewModel.rewardsLive.observe(lifecycleOwner(), maleRewardObserver)
    }

    override fun getLayoutId(): Int = LayoutIds2.layout_top_message_bar

}
