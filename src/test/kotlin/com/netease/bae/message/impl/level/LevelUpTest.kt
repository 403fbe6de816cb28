package com.netease.bae.message.impl.level

import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.JobStart
import start.JobStart.settle
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class LevelUpTest {

    @Test
    fun theServersLevelUpNoticeShowsTheDialog() {
        val me = JobStart.startLoggedIn()
        // the IM server's notice of the user's new level (type 3014), as it pushes notices to a logged-in client
        NimStandIn.receiveNotification(CustomNotification().apply {
            sessionId = me
            sessionType = SessionTypeEnum.System
            content = """{"msgType":0,"serverExt":{"type":3014,"content":{"level":3,"avatarImg":"","timestamp":1}}}"""
        })
        settle()

        // the notice opens the dialog over the app, with the new level; closing it closes its window
        val host = JobStart.next(DialogWrapperActivity::class.java)
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<UserLevelUpDialog>().single()
        val view = dialog.dialog!!.window!!.decorView
        assertNotNull(JobStart.find(view, "3"))
        view.findViewById<android.view.View>(ViewIds.close).performClick()
        settle()
        assertTrue(host.isFinishing)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
