/*
 * Shows a pendant image on the message detail screen for the current conversation partner, using
 * data fetched through CpCottageViewModel. Unless isInviteClosedByVersion() holds, init subscribes
 * to notification 4209 and to the detail view model's contentData. Both paths end in loadPendant,
 * which shows the view only when the result is enabled and flagged for notice. A failed load drops
 * the notification subscription.
 */
package com.netease.bae.message.impl.detail.cottage

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.MessageLayoutCpCottageBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.structure.plugin.PluginBase
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import unnamed.ImageLoader
import unnamed.LayoutIds2
import unnamed.ServiceLocator
import unnamed.ViewHost
import unnamed.isInviteClosedByVersion
import unnamed.showOrHide

class CpCottagePendantView(private val host: MessageDetailFragment, locator: ViewHost)
    : PluginBase<MessageLayoutCpCottageBinding, CpPendentInfoResultMeta>(locator, host) {

    /**
     * Resolved on first read from the activity-scoped ViewModelProvider. It stays null, and is
     * retried on the next read, while the activity is missing, finishing or destroyed, so every
     * call through it is skipped in that state.
     */
    private var cottageViewModel: CpCottageViewModel? = null
        get() {
            if (field == null) {
                host.activity?.let {
                    if (!(it.isFinishing || it.isDestroyed)) {
                        field = ViewModelProvider(it).get(CpCottageViewModel::class.java)
                    }
                }
            }
            return field
        }

    /**
     * Same lazy activity-scoped lookup as cottageViewModel. If it is still null when init runs,
     * the contentData observer is never registered.
     */
    private var detailViewModel: MessageDetailViewModel2? = null
        get() {
            if (field == null) {
                host.activity?.let {
                    if (!(it.isFinishing || it.isDestroyed)) {
                        field = ViewModelProvider(it).get(MessageDetailViewModel2::class.java)
                    }
                }
            }
            return field
        }

    private val sessionService by lazy { ServiceLocator.instance.getService(ISessionService::class.java) }

    /**
     * Kept so the same LiveData can be handed back to unobserveMessage when a load fails.
     */
    private var ntfLiveData: MediatorLiveData<NtfMessage>? = null

    init {

        //1.需要判断是否已关闭邀约
        if (!isInviteClosedByVersion()) {
            ntfLiveData = sessionService.getNtf().observeMessage(4209)

            ntfLiveData?.observe(host, Observer {
                onShowedNotice(it)
            })
            //2. 有了userId（默认userId） 就点亮
            detailViewModel?.contentData?.observe(host, Observer {
                onTargetUserIdChanged(it)
            })
        }
    }

    private fun onTargetUserIdChanged(it: String?) {
        if (!it.isNullOrEmpty()) {
            loadPendant(it)
        }
    }

    private fun onShowedNotice(ntfMessage: NtfMessage) {
        if (ntfMessage is CpCottageShowedNoticeMessage
                && !isReleased()) {
            val userBase = detailViewModel?.findUserBase()
            val userId = userBase?.userId?.toLongOrNull() ?: 0L
            // A notice for a different user is ignored. With no user base or a non-numeric id,
            // userId falls back to 0 and matches only a notice whose targetUserId is also 0.
            if (userId == ntfMessage.targetUserId) {
                loadPendant(ntfMessage.targetUserId.toString())
            }
        }
    }

    private fun onPendantClick(data: CpPendentInfoResultMeta?, it: View) {
        if (data?.linkInfo != null) {
            //优先使用解析后的链接
            val linkInfo = data.linkInfo ?: return
            // The link resolved by WebUrlResolver wins. If resolution returns an empty string, the
            // raw linkInfo is routed instead, and an empty linkInfo is routed unchanged.
            val url = if (linkInfo.isNotEmpty()) {
                WebUrlResolver.instance.resolveUrl(linkInfo)
            } else ""
            val realUrl = url.ifEmpty { linkInfo }
            it.context?.let { KRouter.routeInternal(it, realUrl) }
        }
    }

    override fun onDataLoaded(success: Boolean, data: CpPendentInfoResultMeta?) {
        super.onDataLoaded(success, data)
        // On success the image and click handler are rebound to this data. On failure the 4209
        // subscription is removed, so later notices no longer trigger loads.
        if (success) {
            binding?.let {
                ImageLoader.loadImage(it.cpCottageDraweeView, data?.imgUrl)
                it.cpCottageDraweeView.setOnDebounceClickListener { view ->
                    onPendantClick(data, view)
                }
            }
        } else {
            ntfLiveData?.let {
                sessionService.getNtf().unobserveMessage(it, 4209)
            }
        }
    }

    private fun loadPendant(targetUserId: String) {
        // Nothing is requested while cottageViewModel is unavailable.
        cottageViewModel?.unlockStateSource?.request(CpPendentInfoRequestMeta(targetUserId))?.observeDefault(
                owner = host,
        ) { requestMeta, resultMeta ->
            if (resultMeta.enable == true && resultMeta.notice == true) {
                showOrHide(true, resultMeta)
            }
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds2.biz_message_layout_cp_cottage
    }
}
