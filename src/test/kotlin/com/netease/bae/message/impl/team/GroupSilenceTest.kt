/*
 * Checks that a member the leader has silenced gets no text into the group. This user enters and
 * applies through the app's own Retrofit API. The leader then approves and silences him through
 * raw calls with the leader's cookie, and the chat is opened and a send attempted. The outcome is
 * checked on both sides: an empty team message list for the leader, and the group_baned string
 * inside the latest toast's view.
 */
package com.netease.bae.message.impl.team

import android.view.View
import android.widget.EditText
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.team.repo.TeamDetailApi
import com.netease.cloudmusic.network.INetworkService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import start.JobStart
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade
import unnamed.StringResources3
import unnamed.ViewIds

@RunWith(RobolectricTestRunner::class)
class GroupSilenceTest {

    @Test
    fun silencedMemberCannotSendToTheGroup() {
        val app = RuntimeEnvironment.getApplication()
        val me = JobStart.startLoggedIn()
        val (leader, leaderCookie) = JobStart.otherUser()
        val (groupId, teamId) = AppServer.foundGroup(leader, "Quiet Room")
        // the user enters and applies with the app's own calls; the leader lets him in, then silences him
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(TeamDetailApi::class.java)
        // runBlocking makes both calls finish, in order, before the leader's approval call.
        runBlocking {
            api.enterGroup(mapOf("groupId" to groupId))
            api.memberApply(mapOf("groupId" to groupId))
        }
        JobStart.read(JobStart.call("gmoyi/gossip-group/member/apply/verify?memberId=$me&approve=true", leaderCookie))
        // Silencing comes after approval, so the user is a member when the send is tried.
        JobStart.read(JobStart.call("gmoyi/gossip-group/silence?groupId=$groupId&userId=$me", leaderCookie))

        // opens the group chat as the session list's group row does, and sends
        val request = RouteRequest(app, RouteParamUtils.buildPathUri(arrayListOf("team/detail")).buildUpon()
            .appendQueryParameter("teamId", teamId).appendQueryParameter("groupId", groupId).build())
        request.extractUriQueryParameters()
        KRouter.route(request)
        JobStart.settle()
        val chat = JobStart.next(TeamMessageDetailActivity::class.java)
        JobStart.views(chat.window.decorView).filterIsInstance<EditText>().first().setText("anyone here?")
        chat.findViewById<View>(ViewIds.teamSendButton).performClick()
        JobStart.settle()
        JobStart.settle()

        // the IM server refuses the text and the page says why
        assertTrue(AppServer.teamMessagesFor(leader).isEmpty())
        val said = app.getString(StringResources3.group_baned)
        // The toast's view must be set, since the text is looked up inside that view rather than
        // as plain toast text.
        assertNotNull(JobStart.find(ShadowToast.getLatestToast().view!!, said)) // in the app's own toast view
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
