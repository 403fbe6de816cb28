/*
 * Renders the VIP entry row; a click reports an event and routes to the page mapped for
 * rn_vipRecharge. The row also carries a floating tip that invites the user to bind a phone. The
 * tip's data comes from the event-center key key_need_show_invite_bind_phone: each render reads
 * its current value, draws it, and subscribes observe, which stores later values in mMeta and
 * redraws. onAttach restarts the tip's wobble when the stored meta is showable, and onDetach
 * unsubscribes and stops it.
 */
package com.netease.bae.profile.profileindex.vh

import android.net.Uri
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.databinding.ProfileItemBinding
import com.netease.bae.profile.profileindex.meta.InviteBindPhoneMeta
import com.netease.bae.profile.profileindex.meta.MineProfileUiMeta
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.setOnDebounceClickListener
import com.sankuai.waimai.router.core.UriRequest

import unnamed.ActionEvent
import unnamed.ItemClickListener
import unnamed.RouteParamUtils
import unnamed.ServiceLocator

class MineVipItemViewHolder(val binding: ProfileItemBinding) :
    TypeBindingViewHolder<MineProfileUiMeta, ProfileItemBinding>(binding) {

    /** 邀请用户绑定手机号浮标动画工具 */
    private var inviteBindPhoneTipsAnimUtil: IconWobbler? = null

    /**
     * Last meta received, kept so onAttach can decide whether to restart the animation.
     */
    private var mMeta: InviteBindPhoneMeta? = null

    private val observe = Observer<Any> { t: Any? ->
        mMeta = t as? InviteBindPhoneMeta
        renderInviteBindPhoneTips(binding, mMeta)
    }

    /**
     * The current value is read and drawn first, and only later values reach observe, which is
     * registered without sticky delivery.
     */
    private fun initInviteBindPhoneTips(binding: ProfileItemBinding) {
        val meta = ServiceLocator.getService(IEventCenter::class.java)
            .get<Any>("key_need_show_invite_bind_phone").value as? InviteBindPhoneMeta
        mMeta = meta
        renderInviteBindPhoneTips(binding, meta)
        ServiceLocator.getService(IEventCenter::class.java)
            .get<Any>("key_need_show_invite_bind_phone").observeNoStickyForever(observe)
    }

    private fun renderInviteBindPhoneTips(
        binding: ProfileItemBinding,
        meta: InviteBindPhoneMeta?
    ) {
        // The tip shows only when obtainDonate is exactly false and tips is non-empty. A null meta
        // or a null obtainDonate hides the tip and stops any running wobble.
        val isShow =
            meta?.obtainDonate == false && !meta.tips.isNullOrEmpty()
        binding.titleBar.root.isVisible = isShow
        if (!isShow) {
            inviteBindPhoneTipsAnimUtil?.stopSwingLoop()
            return
        }
        meta?.run {
            binding.titleBar.tipsText.text = tips
            // One IconWobbler is created lazily per holder and reused across renders and attaches.
            if (inviteBindPhoneTipsAnimUtil == null) {
                inviteBindPhoneTipsAnimUtil = IconWobbler(binding)
            }
            inviteBindPhoneTipsAnimUtil?.startSwingLoop()
            // The listener is replaced on each showable render, so a click forwards the latest
            // meta, converted by toMeta, to the invite/bindphone route. Nothing happens if the
            // view's context is not a FragmentActivity.
            binding.titleBar.root.setOnDebounceClickListener {
                val activity = it.context as? FragmentActivity
                activity?.run {
                    ActionEvent.instance().report { mspm = "26.P24.S000.M142.K564.23651" }
                    KRouter.route(
                        UriRequest(
                            this,
                            RouteParamUtils.buildPathUri(
                                listOf("invite/bindphone")
                            )
                        ).apply {
                            putExtra(
                                "param_invite_bind_phone_meta",
                                meta.toMeta()
                            )
                        })
                }
            }
        }
    }

    override fun onAttach() {
        super.onAttach()
        if (mMeta?.obtainDonate == false && mMeta?.tips.isNullOrEmpty().not()) {
            inviteBindPhoneTipsAnimUtil?.startSwingLoop()
        }
    }

    override fun onDetach() {
        super.onDetach()
        ServiceLocator.getService(IEventCenter::class.java)
            .get<Any>("key_need_show_invite_bind_phone")
            .removeObserver(observe)
        inviteBindPhoneTipsAnimUtil?.stopSwingLoop()
    }

    override fun render(
        data: MineProfileUiMeta?,
        position: Int,
        gh: ItemClickListener<MineProfileUiMeta>?
    ) {
        super.render(data, position, gh)
        // isVip may yield null, so only an explicit true marks the row selected.
        binding.selected = Session.getIdentity().isVip() == true
        binding.clickListener = View.OnClickListener {
            ActionEvent.instance().report { mspm = "26.P24.S000.M000.K176.13108" }
            // The mapped URL gets source=3 appended as a query parameter before routing.
            KRouter.route(
                UriRequest(
                    context,
                    Uri.parse(WebUrlResolver.resolveMappedUrl("rn_vipRecharge"))
                        .buildUpon()
                        .appendQueryParameter("source", "3")
                        .build()
                        .toString()
                ),
            )
        }
        initInviteBindPhoneTips(binding)
    }
}
