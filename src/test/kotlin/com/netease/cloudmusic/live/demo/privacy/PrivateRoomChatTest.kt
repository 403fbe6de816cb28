package com.netease.cloudmusic.live.demo.privacy

import android.Manifest
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.profile.person.PersonDetailActivity
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.cloudmusic.live.demo.PartyRooms
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.ui.CommonSimpleDraweeView
import com.netease.live.login.abroad.network.MiddleLoginService
import com.sankuai.waimai.router.core.UriRequest
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import start.JobStart.settle
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivateRoomChatTest {

    @Test
    fun aPrivateRoomFromHerPageCountsTheChatTimeWhileBothSitOnMics() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        assertTrue(runBlocking { retrofit.create(MiddleLoginService::class.java).initProfile(mapOf("nickname" to "Bob", "gender" to 1)) }.isSuccess)
        runBlocking { retrofit.create(LanguageService::class.java).modify(Language.server) }
        val (ann, annCookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", annCookie))
        // the pair's private room as Ann's device reads it
        val relation = { JobStart.read(JobStart.call("gmoyi/room/secret/get?targetUserId=$me", annCookie)) }
        val chatTime = { Regex("\"chatTimeSeconds\":(\\d+)").find(relation())!!.groupValues[1].toInt() }

        // on Ann's page the private room entry (its one tappable picture outside the page's list) makes the room of the
        // two and opens it, with her as the other one; Bob, its owner, sits on its first mic
        KRouter.route(UriRequest(app, RouteParamUtils.buildPathUri(listOf("profile/detail"))).putExtra("userId", ann))
        settle()
        val person = JobStart.next(PersonDetailActivity::class.java)
        JobStart.views(person.window.decorView).filterIsInstance<CommonSimpleDraweeView>()
            .single { it.hasOnClickListeners() && generateSequence(it.parent) { p -> p.parent }.none { p -> p is RecyclerView } }.performClick()
        settle()
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<PartyActivity>, intent).setup()
        settle()
        val roomNo = Regex("\"liveRoomNo\":\"(\\d+)").find(relation())!!.groupValues[1]
        val privacy = RoomPrivacyViewModel.get()
        assertEquals(ann, privacy.targetUidLiveData.value)
        assertEquals(roomNo, privacy.getLiveRoomIdLiveData().value.toString())

        // Ann comes in and takes a mic: their private chat starts, and the app's heartbeats count its time
        JobStart.read(JobStart.call("middle/sociallive/room/enter?liveRoomNo=$roomNo", annCookie))
        JobStart.read(JobStart.call("middle/sociallive/rtc/wait/queue/user/operate?liveRoomNo=$roomNo&actionType=1", annCookie))
        settle()
        Thread.sleep(3000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        settle()
        // the chat time the room shows follows the server's count
        assertTrue("${privacy.getTimerLiveData().value}", privacy.getTimerLiveData().value!! <= 177)
        assertTrue(chatTime() <= 177)

        // she leaves her mic: the chat ends, and its time is no longer used up
        JobStart.read(JobStart.call("middle/sociallive/voice/rtc/pos/leave?liveRoomNo=$roomNo", annCookie))
        settle()
        assertTrue(relation().contains("\"firstChat\":false"))
        val ended = chatTime()
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        settle()
        assertEquals(ended, chatTime())

        // she takes her mic again and the chat goes on, until the servers tell Bob his paid time has run out (119002):
        // he leaves his mic, and the chat's heartbeats and its timer stop
        JobStart.read(JobStart.call("middle/sociallive/rtc/wait/queue/user/operate?liveRoomNo=$roomNo&actionType=1", annCookie))
        settle()
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        settle()
        assertTrue(chatTime() < ended)
        AppServer.notifyUser(me, 119002, mapOf("liveRoomNo" to roomNo.toLong(), "autoLeavePos" to true, "showSecretRoomStorePanel" to false))
        settle()
        assertFalse(PartyRooms.mics(roomNo.toLong(), annCookie).contains("\"userId\":\"$me\""))
        val left = chatTime()
        val shown = privacy.getTimerLiveData().value
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        settle()
        assertEquals(left, chatTime())
        assertEquals(shown, privacy.getTimerLiveData().value)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
