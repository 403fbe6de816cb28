package com.netease.bae.invitejoinguild

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.bae.user.task.TaskCompleteDialog
import com.netease.cloudmusic.live.demo.room.PartyActivityWrapper
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.network.INetworkService
import com.netease.heatup.R
import com.netease.nimlib.sdk.NimStandIn
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomNotification
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import start.JobStart.settle
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InviteDialogsTest {

    @Test
    fun guildAndCpInvitesPushedOverImShowOnHome() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        // The account keeps the app's language, so home does not take another one from the server and recreate the pages.
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        runBlocking { retrofit.create(LanguageService::class.java).modify(Language.server) }
        KRouter.route(RouteRequest(app, RouteParamUtils.buildPathUri(listOf("home/profile"))))
        settle()
        val home = JobStart.next(MainActivity::class.java)
        // Home takes the user's system notifications a few seconds after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        settle()

        // A guild invites this user: the invite shows with the guild's name.
        notify(me, 116004, "{\"unionId\":7,\"unionName\":\"Night Owls\"}")
        val guild = home.supportFragmentManager.fragments.filterIsInstance<InviteJoinGuildDialog>().single()
        assertNotNull(JobStart.find(guild.dialog!!.window!!.decorView, app.getString(R.string.apphome_inviteToGuild, "Night Owls")))
        guild.dismiss()
        settle()

        // A CP invite: its button takes the user to the room it names.
        notify(me, 113100, "{\"liveRoomNo\":10001,\"title\":\"Be my CP\",\"subTitle\":\"Come to my room\",\"avatarUrl\":\"\"}")
        val cp = home.supportFragmentManager.fragments.filterIsInstance<CpInviteDialog>().single()
        val window = cp.dialog!!.window!!.decorView
        assertNotNull(JobStart.find(window, "Be my CP"))
        shadowOf(app).clearNextStartedActivities()
        JobStart.views(window).filterIsInstance<TextView>().single { it.text == app.getString(R.string.common_confirm) }.performClick()
        settle()
        val room = shadowOf(app).nextStartedActivity
        val enter = room.getSerializableExtra("enter_live") as EnterLive
        assertEquals(PartyActivityWrapper::class.java.name, room.component?.className)
        assertEquals(10001L, enter.infos[enter.pos].liveRoomNo)

        // A task done (3201), its reward given as worth and unit: "Task complete" shows the reward once.
        notify(me, 3201, "{\"taskName\":\"Sign in\",\"rewardWorth\":\"10\",\"rewardUnit\":\"coins\"}")
        val task = JobStart.next(DialogWrapperActivity::class.java)
        val done = task.supportFragmentManager.fragments.filterIsInstance<TaskCompleteDialog>().single()
        assertNotNull(JobStart.find(done.requireView(), "+10 coins"))
    }

    /** A system notification as the IM server pushes it to this device's logged-in user. */
    private fun notify(to: String, type: Int, content: String) {
        val n = CustomNotification()
        n.sessionId = to
        n.sessionType = SessionTypeEnum.System
        n.time = System.currentTimeMillis()
        n.content = "{\"msgType\":0,\"serverExt\":{\"type\":$type,\"content\":$content}}"
        NimStandIn.receiveNotification(n)
        settle()
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
