/*
 * Hosts the official-account chat screen. Routing extras are injected into sessionId and userBase,
 * and those values build the OfficialAccountMsgFragment placed in the container layout. While the
 * activity is alive it brackets the P2P session for sessionId through the contact-list service:
 * one toggleSession call in onCreate and a matching call with false in onDestroy, both run inside
 * runWorking. Injection runs first in onCreate, so both fields are already set when the fragment
 * arguments are built.
 */
package com.netease.bae.message.impl.detail.official

import android.os.Bundle
import com.netease.appcommon.base.ActivityBase
import com.netease.appservice.router.KRouter
import com.netease.bae.user.i.meta.UserBase
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.session.runWorking
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ActivityToolbarPlugin
import unnamed.LayoutIds2
import unnamed.ServiceLocator
import unnamed.ViewIds3

/**
 * 公众号聊天页面
 * see [OfficialAccountMsgFragment]
 */
class OfficialAccountMsgActivity : ActivityBase() {
    @JvmField
    var sessionId: String? = null
    @JvmField
    var userBase: UserBase? = null

    private val contactList = ServiceLocator.instance.getService(IContactList::class.java)

    /**
     * Turns off immersive mode and keeps the bottom bar visible while staying full screen.
     */
    override fun createImmersiveConfig(): ActivityToolbarPlugin {
        val config = super.createImmersiveConfig()
        config.isImmersiveEnabled = false
        config.isBottomBarVisible = true
        config.isFullScreen = true
        return config
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        KRouter.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds2.message_detail_activity)
        // commitAllowingStateLoss does not throw if the activity state was already saved, unlike
        // commit(). The trade-off is that this replacement can be lost on restore.
        supportFragmentManager.beginTransaction()
                .replace(
                        ViewIds3.message_detail_container,
                        OfficialAccountMsgFragment.newInstance(
                                sessionId,
                                userBase
                        )
                ).commitAllowingStateLoss()
        // With a null sessionId no session is toggled, either here or in onDestroy.
        sessionId?.let { sessionId ->
            runWorking {
                contactList.toggleSession(
                        sessionId,
                        SessionTypeEnum.P2P
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sessionId?.let { sessionId ->
            runWorking {
                // The trailing false is the only difference from the two-argument call made in
                // onCreate.
                contactList.toggleSession(
                        sessionId,
                        SessionTypeEnum.P2P,
                        false
                )
            }
        }
    }

    override fun enableEnhancedImpress() = true
}
