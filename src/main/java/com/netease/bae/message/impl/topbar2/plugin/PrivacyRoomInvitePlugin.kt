/*
 * Shows a privacy room invite push in the top bar and turns a click on it into opening that room.
 * Each bindMeta reports an impression and replaces the click listener. The listener queries the
 * lazily built room source with the push's profile. Only a non-empty live room number from that
 * query opens the router and then consumes the push.
 */
package com.netease.bae.message.impl.topbar2.plugin

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import biz.PrivacyProfile
import biz.PrivacyProfileInPush
import com.netease.bae.home.HomeInterface
import com.netease.bae.home.PrivacyRoomQueryResult
import com.netease.bae.message.databinding.ItemPrivacyProfileBinding
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.datasource.DataSourceResult
import com.netease.cloudmusic.msgbar.DecodeResult
import com.netease.cloudmusic.structure.plugin.PluginBase
import unnamed.ActionEvent
import unnamed.DrawableIds
import unnamed.LayoutIds
import unnamed.PrivacyRouter
import unnamed.PushDispatcher
import unnamed.ServiceLocator
import unnamed.TopBarFloatingCallback
import unnamed.ViewHost
import unnamed.XhwEntryPoint

class PrivacyRoomInvitePlugin(
    owner: LifecycleOwner,
    locator: ViewHost,
    private val touchCallback: TopBarFloatingCallback
): PluginBase<ItemPrivacyProfileBinding, DecodeResult<PrivacyProfileInPush>>(locator, owner) {

    /**
     * Built on first use and reused for every click. Each query calls privacyRoomQuery in the
     * owner's lifecycle scope with the profile's user id (or "" when it is null), false, and the
     * chat-invite-push entry point.
     */
    private val roomQuerySource = DataSourceFactory.lazySource(owner.lifecycleScope) { it: PrivacyProfile ->
        val homeInterface = ServiceLocator.get(HomeInterface::class.java)
        return@lazySource homeInterface.privacyRoomQuery(
            owner.lifecycleScope,
            it.userId ?: "",
            false,
            XhwEntryPoint.Chat_Invite_Push,
        )
    }

    override fun getLayoutId(): Int = LayoutIds.layout_privacy_room_invite_topbar

    override fun onBind(binding: ItemPrivacyProfileBinding) {
        super.onBind(binding)
        // Touch handling on the top bar goes to the callback passed to the constructor.
        binding.topBar.callback = touchCallback
        binding.setSummary("res:///${DrawableIds.icon_privacy_room_invite_agree_push}")
    }

    override fun bindMeta(
        meta: DecodeResult<PrivacyProfileInPush>,
        bind: Boolean
    ) {
        super.bindMeta(meta, bind)
        // Reported on every bindMeta, tagged with the push's live room number.
        ActionEvent.impress().report {
            setMspm("26.P155.S000.M184.K0000.24095")
            putExtra("liveroomno", meta.data.liveRoomNo)
        }
        getBinding()?.setClickListener {
            // A push without a profile ends the click here, so the click event below is not
            // reported either.
            val profile = meta.data.profile ?: return@setClickListener
            getRoomQuerySource().query(profile)
                .observeForeverDefault(true, true) { _, data ->
                    val liveRoomNo = data?.liveRoomNo()?.let { l ->
                        if (l.isNotEmpty()) l else null
                    } ?: return@observeForeverDefault
                    // A null result or a null or empty live room number returns before this, so
                    // the router is not opened and the push is not consumed.
                    PrivacyRouter.openPrivacy(
                        null,
                        liveRoomNo,
                        profile.userId ?: "",
                        data?.query?.source?.value ?: ""
                    )
                    // The push is consumed only after the router was asked to open the room.
                    @Suppress("UNCHECKED_CAST")
                    (ServiceLocator.get(PushDispatcher::class.java) as PushDispatcher<PrivacyProfileInPush>)
                        .consume(meta.data)
                }

            // Reported as soon as a click has a profile, before the query answers and whether or
            // not a room opens.
            ActionEvent.click().report {
                setMspm("26.P155.S000.M184.K757.24073")
                putExtra("liveroomno", meta.data.liveRoomNo)
            }
        }
    }

    private fun getRoomQuerySource(): DataSourceResult<PrivacyProfile, PrivacyRoomQueryResult?> {
        return roomQuerySource
    }
}
