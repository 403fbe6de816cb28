package com.netease.cloudmusic.live.demo.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.netease.appservice.router.KRouter
import com.netease.cloudmusic.common.framework2.base.CommonFragment
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.guide.RoomGuideFragment
import com.netease.cloudmusic.live.demo.mic.AutoInviteFragment
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterViewModel
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import kotlinx.coroutines.launch
import unnamed.FragmentBindingHolder
import unnamed.RoomPluginBundle
import unnamed.RouterHelper

/**
 * The page of one party room in the room pager (key_biz_type in the arguments). It inflates the
 * live info layout, builds the room's plugins through RoomComponent with this page as their host,
 * and hands the room's events to the bubbles and pages they open while its view lives.
 */
class PartyLiveFragment : CommonFragment() {

    private var roomHolder: RoomViewHolder? = null

    /** The room's plugins; built in onViewCreated and dropped with the view. */
    private var plugins: RoomPluginBundle? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LiveInfoLayoutBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        roomHolder = RoomViewHolder(this, binding, ChatViewModel.get(requireActivity()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = roomHolder ?: return
        val host = RoomFragmentComponent.newBuilder()
            .setModule(FragmentBindingHolder(this, holder.binding))
            .build()
        plugins = RoomComponent.newBuilder().setHost(host).build().get()

        val detailVm = RoomDetailViewModel.instance()
        val privacyVm = RoomPrivacyViewModel.get()
        // The game center bubble is made on its first show.
        val playCenter by lazy(PlayCenterProvider(this, holder))
        // The PK bubble over the bottom bar's PK entrance follows the room's PK state while this view lives.
        BottomPkProvider(this, holder).invoke()
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { detailVm.quickReach.collect(FamilyRecommendCollector(this@PartyLiveFragment)) }
        scope.launch { detailVm.privacyInviteProfile.collect(PrivacyPushCollector(holder)) }
        scope.launch {
            privacyVm.getRechargeFlow().collect(PrivateGiftOpener(privacyVm, holder, this@PartyLiveFragment))
        }
        // The game center's bubble shows while the play center has one to show (a notice of type 2), with its content.
        PlayCenterViewModel.obtain().bubbleLiveData.observe(viewLifecycleOwner) { bubble ->
            if (bubble != null) playCenter.show(bubble) else playCenter.hide(null)
        }
        // A link that the room's notices open (a url notice, a rocket's reward page) is routed from the activity.
        detailVm.openUrl.observe(viewLifecycleOwner) { url -> if (url.isNotEmpty()) KRouter.routeInternal(requireActivity(), url) }
        // The mic list offers the user a free mic after a while in the room: the invite sheet asks them.
        MicViewModel.obtain().autoInvite.distinctUntilChanged().observe(viewLifecycleOwner) { invite ->
            if (invite) RouterHelper.showDialog(requireActivity(), AutoInviteFragment::class.java)
        }
        // The room's guide, once per user and role: the detail sets the role the guide is for (1 family owner,
        // 2 family member, 3 listener); the guide resets it when it ends.
        detailVm.roomRole.observe(viewLifecycleOwner) { role ->
            if (role in 1..3) RoomGuideFragment.show(this, holder.binding, role, detailVm.enterLive?.isNeedTaskGuide == true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        roomHolder?.shakeAnimator?.end()
        roomHolder = null
        plugins = null
    }
}
