/*
 * Hosts a single P2P chat page. KRouter fills the public fields from the launch route, and
 * onCreate bundles the matching-related ones into a MaskPageParam. It then builds
 * MessageDetailFragment from these fields plus session data preloaded by the helper. While the
 * page exists, the session is toggled on in the contact list on a worker and toggled off again in
 * onDestroy, which also hands fcmSource to UrlQueue. A route with openPanel set also opens the
 * gift dialog right after the fragment is queued.
 */
package com.netease.bae.message.impl.detail

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.MessageDetailLoadMonitor
import com.netease.bae.message.impl.detail.mask.MaskPageParam
import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.utils.InputMethodLeakUtil
import com.netease.heatup.gift.service.IGiftRemoteService
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.session.runWorking
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.launch
import unnamed.ActivityMarker
import unnamed.ActivityToolbarPlugin
import unnamed.AppDispatchers
import unnamed.ColorRes2
import unnamed.FloatingAnnotation
import unnamed.LayoutIds2
import unnamed.MessageDetailHelper
import unnamed.ServiceLocator
import unnamed.UrlQueue
import unnamed.ViewIds3

@FloatingAnnotation(filterTypes = ["msg", "mask_user_match_task", "vchat_male_break"])
@ActivityMarker
class MessageDetailActivity : ActivityBase() {

    @JvmField
    var sessionId: String? = null

    @JvmField
    var userBase: UserBase? = null

    @JvmField
    var recalled: Boolean = false

    @JvmField
    var openGiftPanel: Boolean? = false

    @JvmField
    var fcmSource: String? = null

    @JvmField
    var source: Int = 1

    @JvmField
    var extraParams: ExtraParam? = null

    @JvmField
    var matching = false

    @JvmField
    var startMatch = false

    @JvmField
    var matchId = 0L

    @JvmField
    var uncover = false

    @JvmField
    var targetUncover = false

    @JvmField
    var maxChatCount = 0

    @JvmField
    var message: String? = null

    /**
     * Keeps 5000 unless the route supplies another value, and is only copied into MaskPageParam.
     */
    @JvmField
    var heartbeatInterval = 5000L

    @JvmField
    var openPanel: Boolean = false

    @JvmField
    var giftId: String? = null

    @JvmField
    var tab: String? = null

    @JvmField
    var scene: String? = null

    @JvmField
    var uid: String? = null

    /**
     * Holds the snapshot taken in onCreate before startMatch can flip matching, so it keeps the
     * routed matching value.
     */
    private var maskPageParam: MaskPageParam? = null

    /**
     * prepare must run before obtainSessionData reads the session data for the fragment.
     */
    private val helper = MessageDetailHelper

    private val contactList = ServiceLocator.instance.getService(IContactList::class.java)

    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        return super.createImmersiveConfig().apply {
            setTransparentStatusBar(false)
            setDarkStatusBar(true)
            setToolbarVisible(false)
            setBackgroundColor(resources.getColor(ColorRes2.colorGroupBAlpha100))
        }
    }

    override fun enableEnhancedImpress() = true

    override fun onCreate(bundle: Bundle?) {
        // Starts load monitoring under the key "single", which onDestroy discards with the same
        // key.
        MessageDetailLoadMonitor.beginLoad("single")
        // Injection must come first: every field read below is still at its default until this
        // returns.
        KRouter.inject(this)
        val param = MaskPageParam(
            matching,
            startMatch,
            matchId,
            uncover,
            targetUncover,
            maxChatCount,
            message,
            heartbeatInterval
        )
        maskPageParam = param
        // Example: with startMatch true and matching false, the param keeps matching=false while
        // the fragment receives matching=true and the session property is marked as matching.
        if (startMatch) {
            matching = true
            sessionId?.apply {
                ServiceLocator.instance.getService(ISessionService::class.java).getP2p(this).property.setMatching(true)
            }
        }
        helper.prepare()
        super.onCreate(bundle)
        setContentView(LayoutIds2.message_detail_activity)
        // A null sessionId becomes an empty key for the session data lookup, and a null
        // openGiftPanel becomes false. commitAllowingStateLoss lets the replace proceed even if
        // state was already saved.
        supportFragmentManager.beginTransaction().replace(ViewIds3.message_detail_container, MessageDetailFragment.create(sessionId, openGiftPanel ?: false, userBase, source, recalled, matching, param, extraParams, helper.obtainSessionData(sessionId ?: "")))
            .commitAllowingStateLoss()
        sessionId?.apply {
            runWorking {
                contactList.toggleSession(this, SessionTypeEnum.P2P)
            }
        }
        if (openPanel) {
            val service = ServiceLocator.instance.getService(IGiftRemoteService::class.java)
            // A missing uid gives a Profile with an empty id, a missing giftId passes null, and a
            // missing tab becomes 0.
            val profile = Profile.ofUid(uid ?: "")
            service.openGiftDialog(this, profile, giftId?.toLong(), tab?.toInt() ?: 0, "P2P", scene ?: "")
        }
    }

    override fun onDestroy() {
        // Failures of the input method leak workaround must not block destruction
        runCatching {
            InputMethodLeakUtil.fixInputMethodManagerLeak(this)
        }
        super.onDestroy()
        MessageDetailLoadMonitor.discard("single")
        // Mirrors the toggle in onCreate, switching the session off. UrlQueue only hears about
        // fcmSource when a sessionId was routed.
        sessionId?.apply {
            runWorking {
                contactList.toggleSession(this@apply, SessionTypeEnum.P2P, false)
            }
            UrlQueue.onPushMessage(fcmSource)
        }
    }

    override fun finish() {
        super.finish()
    }

    companion object
}
