/*
 * Checks that when another user's private-room matching picks this logged-in user, home shows the
 * connecting dialog and then opens the private room the two now share. This user acts through the
 * app's own Retrofit services and activities, while Ann acts only through raw calls that carry her
 * cookie. The test finds the dialog among home's fragments, finds the room among the started
 * intents, and checks the room number against the server's answer for Ann. The AppServer runs once
 * for the whole class.
 */
package com.netease.bae.home.impl.match.privacy

import android.os.Looper
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.netease.cloudmusic.live.demo.room.container.meta.EnterLive
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.abroad.network.MiddleLoginService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.ServiceFacade
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrivacyMatchCalledTest {

    @Test
    fun privateMatchOfAnotherUserCallsThisOneIntoTheirRoom() {
        val me = JobStart.startLoggedIn()
        // this user has set up a profile and has home open, so the app is logged in to the IM service
        val login = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(MiddleLoginService::class.java)
        // The profile call goes through the app's Retrofit, so it carries this user's session; a
        // failed result stops the test here instead of at the match.
        assertTrue(runBlocking { login.initProfile(mapOf("nickname" to "Bob", "gender" to 1)) }.isSuccess)
        // LoadingActivity is set up and settled first; home is then taken as the MainActivity that
        // is reached next.
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)

        // Ann's private-room matching finds this user; the server tells this user, and the connecting dialog counts down
        val (ann, cookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Ann&gender=2", cookie))
        // The response is read as raw text; it must contain this user's id, which shows the server
        // paired Ann with this user.
        val found = JobStart.read(JobStart.call("gmoyi/realtime/match/rmcd/get?type=1001&source=4", cookie))
        // The whole response body is the assertion message, so a failure prints what the server
        // answered.
        assertTrue(found, found.contains("\"userId\":$me"))
        JobStart.settle()
        assertNotNull(home.supportFragmentManager.fragments.firstOrNull { it is PrivacyMatchConnectingDialog })

        // when it ends, this user enters the private room of the two, the one Ann's side finds too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        JobStart.settle()
        val app = RuntimeEnvironment.getApplication()
        // nextStartedActivity pops one intent per call, and the sequence ends at the first null;
        // intents for other activities are skipped, and first throws if no PartyActivity or
        // subclass was started.
        val room = generateSequence { shadowOf(app).nextStartedActivity }
            .first { PartyActivity::class.java.isAssignableFrom(Class.forName(it.component!!.className)) }
        val enter = room.getSerializableExtra("enter_live") as EnterLive
        assertEquals(ann, enter.targetUserId)
        // Ann asks about her secret room with this user; its liveRoomNo, written as a quoted
        // string, must equal the room this user entered.
        val relation = JobStart.read(JobStart.call("gmoyi/room/secret/get?targetUserId=$me", cookie))
        assertTrue(relation, relation.contains("\"liveRoomNo\":\"${enter.getCurrentLiveRoomNo()}\""))
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
