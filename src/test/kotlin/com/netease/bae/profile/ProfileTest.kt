package com.netease.bae.profile

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.message.impl.detail.MessageDetailActivity
import com.netease.bae.pay.impl.PayApi
import com.netease.bae.profile.databinding.ProfileActionBarBinding
import com.netease.bae.profile.databinding.ProfilePersonActionBinding
import com.netease.bae.profile.person.PersonDetailActivity
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.bae.profile.visitor.ProfileVisitorsActivity
import com.netease.bae.user.balance.vm.BalanceApi
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.live.demo.room.PartyActivityWrapper
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.ui.NeteaseMusicToolbar
import com.netease.heatup.R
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.JobStart
import start.JobStart.clickable
import start.JobStart.settle
import unnamed.AppConfigManager
import unnamed.FeedViewIds
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade
import widget.ChatupIcon
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileTest {

    @Test
    fun visitorListedOnMineTabOpensTheirPage() {
        val me = JobStart.startLoggedIn()
        // The account keeps the app's language, so home does not take another one from the server and recreate the pages.
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(LanguageService::class.java)
        runBlocking { api.modify(Language.server) }
        // This user is a woman who joined today; the operators' config sends the new women's welcome without a wait.
        val login = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(MiddleLoginService::class.java)
        assertTrue(runBlocking { login.initProfile(mapOf("nickname" to "Eve", "gender" to 2)) }.isSuccess)
        AppConfigManager.getConfig("aqyoJZTR1tKq4Ajy")!!.setConfig(JSONObject().fluentPut("global#newFemaleWelcomeInterval", 0L))
        // Two users look at her page, then another names herself and looks at it.
        repeat(2) { JobStart.read(JobStart.call("gmoyi/user/center/detail?userId=$me", JobStart.otherUser().second)) }
        val (alice, cookie) = JobStart.otherUser()
        JobStart.read(JobStart.call("middle/user/profile/init?nickname=Alice&gender=2", cookie))
        JobStart.read(JobStart.call("gmoyi/user/center/detail?userId=$me", cookie))
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // Alice posts.
        JobStart.read(JobStart.call("gmoyi/event/event/add?paramVo=" + URLEncoder.encode("{\"type\":1001,\"content\":\"hi from Alice\"}", "UTF-8"), cookie))

        // The mine tab, through the app's route to it; the welcome bar tells of the three viewers and leads to them,
        // and so does the tab's header.
        KRouter.route(RouteRequest(RuntimeEnvironment.getApplication(), RouteParamUtils.buildPathUri(listOf("home/profile"))))
        settle()
        val home = JobStart.next(MainActivity::class.java)
        settle()
        clickable(JobStart.find(home.window.decorView, home.getString(R.string.message_femaleWelcomeSubTitle, "3"))!!).performClick()
        JobStart.next(ProfileVisitorsActivity::class.java)
        home.findViewById<View>(R.id.visitorsContainer)!!.performClick()
        val visitors = JobStart.next(ProfileVisitorsActivity::class.java)
        // The chat-up icon on Alice's row, tapped while this user has no coins, brings up the "not enough coins" dialog.
        val visitorList = JobStart.views(visitors.window.decorView).filterIsInstance<CommonRecyclerView>().first()
        JobStart.tap(JobStart.views(row(visitorList, "Alice")).filterIsInstance<ChatupIcon>().single())
        val offer = visitors.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        assertNotNull(JobStart.find(offer.dialog!!.window!!.decorView, visitors.getString(R.string.message_notEnoughCoins)))
        offer.dismiss()
        clickable(JobStart.find(visitors.window.decorView, "Alice")!!).performClick()

        val person = JobStart.next(PersonDetailActivity::class.java)
        assertNotNull(JobStart.find(person.window.decorView, "Alice"))

        // Her post shows on her page; a like tapped on it shows the new count.
        val list = JobStart.views(JobStart.layOut(person)).filterIsInstance<CommonRecyclerView>().first()
        JobStart.tap(row(list, "hi from Alice").findViewById(FeedViewIds.like_item_feeds_layout)!!)
        assertEquals("1", (row(list, "hi from Alice").findViewById<ViewGroup>(FeedViewIds.like_item_feeds_layout)!!.getChildAt(1) as TextView).text.toString())
        // The bar at the page's foot: a finger on its chat icon opens the chat with her.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val bar = JobStart.binding<ProfileActionBarBinding>(JobStart.layOut(person))
        JobStart.tap(bar.leftIcon)
        assertEquals(MessageDetailActivity::class.java.name, app.nextStartedActivity?.component?.className)
        // This user buys 300 coins (the purchase marked paid as the store's billing would); "Say hi" sends her the greeting,
        // paid from them: it is in her chat with this user on the server.
        val order = runBlocking { retrofit.create(PayApi::class.java).chargeApply(mapOf("productId" to "coin_300", "channel" to "google")) }
        assertTrue(AppServer.payOrder(order.data!!.orderId!!))
        JobStart.tap(JobStart.find(JobStart.layOut(person), person.getString(R.string.common_tap))!!)
        assertEquals(299L, runBlocking { retrofit.create(BalanceApi::class.java).query(emptyMap()) }.data?.balance)
        assertTrue(JobStart.read(JobStart.call("gmoyi/intimacy/chat/get?userId=$me", cookie)).contains("\"newIntimacy\":100"))
        // Its follow icon follows her: she has a fan on the server. The followed bar's private room icon makes the room of
        // the two and opens it; its gift icon opens the chat with the gift panel open.
        JobStart.tap(bar.rightIcon)
        assertTrue(JobStart.read(JobStart.call("gmoyi/user/center/detail?userId=$alice", cookie)).contains("\"fansCount\":1"))
        val followed = JobStart.binding<ProfilePersonActionBinding>(JobStart.layOut(person))
        JobStart.tap(followed.actionIcon)
        assertTrue(JobStart.read(JobStart.call("gmoyi/room/secret/get?targetUserId=$me", cookie)).contains("\"liveRoomNo\":\""))
        assertEquals(PartyActivityWrapper::class.java.name, app.nextStartedActivity?.component?.className)
        JobStart.tap(followed.badgeIcon)
        assertTrue(app.nextStartedActivity!!.getBooleanExtra("openGiftPanel", false))

        // Her page's more menu blocks her, after a confirming dialog; then she cannot follow this user.
        val toolbar = JobStart.views(person.window.decorView).filterIsInstance<NeteaseMusicToolbar>().first()
        JobStart.views(toolbar).first { it is ImageView && it !is ImageButton && it.isShown && it.hasOnClickListeners() }.performClick()
        settle()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        clickable(JobStart.find(menu.contentView, person.getString(R.string.common_block))!!).performClick()
        settle()
        val confirm = person.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        JobStart.views(confirm.dialog!!.window!!.decorView).filterIsInstance<TextView>()
            .single { it.text.toString() == person.getString(R.string.common_block) }.performClick()
        settle()
        val follow = JobStart.read(JobStart.call("middle/user/follow?followId=$me", cookie))
        assertTrue(follow, follow.contains("\"code\":403"))
    }

    /** The row of a list that shows text, laid out at phone size. */
    private fun row(list: RecyclerView, text: String): View {
        var row = JobStart.row(list, text)
        while (row.parent !== list) row = row.parent as View
        JobStart.layOut(list.rootView)
        return row
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
