package com.netease.bae

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.bae.app.LoadingActivity
import com.netease.bae.main.MainTabView
import com.netease.bae.home.impl.HomeBindingAdapters
import com.netease.bae.home.impl.HomeTabFragment
import com.netease.bae.home.impl.databinding.HomeEntryMarqueeBinding
import com.netease.bae.home.impl.meta.HomeItem
import com.netease.bae.home.impl.repo.CityPreloadSource
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Location
import com.netease.cloudmusic.common.framework2.meta.PageData
import com.netease.cloudmusic.ui.tab.ColorTabLayout
import com.netease.heatup.R
import com.netease.cloudmusic.live.demo.PartyRooms
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.abroad.network.MiddleLoginService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import com.netease.live.im.manager.ISessionService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import unnamed.ActivityProvider
import unnamed.CityListParam
import unnamed.ServiceFacade
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeStartTest {

    @Test
    fun launcherRoutesToHomeWhenLoggedIn() {
        val app = RuntimeEnvironment.getApplication()
        // A first start, logged out, loads the app (its network among it) and offers the login screen.
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        assertFalse(Session.isLoggedIn())
        shadowOf(app).nextStartedActivity
        // Logs in with the app's own login call; the answer sets the session cookies in the app's cookie store.
        val login = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(MiddleLoginService::class.java)
        val user = runBlocking { login.anonymousLogin() }
        assertTrue(user.toString(), user.isSuccess)
        Session.onLogin(user.data!!.userId!!)
        assertTrue(Session.isLoggedIn())

        val launcher = Robolectric.buildActivity(LoadingActivity::class.java).setup().get()
        settle()
        assertTrue(launcher.isFinishing)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent?.component?.className)

        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle()
        assertFalse(home.isFinishing)
        assertEquals(5, home.findViewById<ColorTabLayout>(R.id.tabLayout)?.tabCount)
        // each tab has its own icon, and the selected one shows its selected icon once its image has loaded
        JobStart.settle()
        val tabs = JobStart.views(home.window.decorView).filterIsInstance<MainTabView>()
        val icons = tabs.map { shadowOf(JobStart.views(it).filterIsInstance<ImageView>().first().drawable).createdFromResId }
        assertEquals(5, icons.toSet().size)
        assertTrue(app.resources.getResourceEntryName(icons[tabs.indexOfFirst { it.isSelected }]).endsWith("_selected_28"))
        assertNotNull(home.supportFragmentManager.fragments.firstOrNull { it is HomeTabFragment })

        // another user sends a Rocket in the room they sit in: the home's TV wall, asking 3 s after it opened, shows its line
        val room = PartyRooms.othersRoom()
        val order = Regex("\"orderId\":\"([^\"]+)").find(JobStart.read(JobStart.call("gmoyi/finance/recharge/apply?productId=coin_980&channel=google", room.owner)))!!.groupValues[1]
        assertTrue(AppServer.payOrder(order))
        JobStart.read(JobStart.call("gmoyi/gift/present?giftId=1004&number=1&targetUserIds=[${room.ownerId}]", room.owner))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        settle()
        val line = JobStart.views(home.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.contains("Rocket x1") }
        assertNotNull(line)

        // The family notice (91001) while the home is shown runs the home's family task, without a crash; a second one
        // still arrives.
        val arrived = mutableListOf<Any>()
        ServiceFacade.getService(ISessionService::class.java).getNtf().observeMessage(91001).observeForever { arrived.add(it) }
        repeat(2) {
            AppServer.notifyUser(user.data!!.userId!!, 91001, mapOf("familyId" to 1))
            settle()
        }
        assertEquals(2, arrived.size)
        assertFalse(home.isFinishing)
    }

    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

// a class of its own: the app starts once per JVM (surefire forks one per class)
@RunWith(RobolectricTestRunner::class)
class PartyTileTest {

    @Test
    fun partyTileKeepsItsImageWhenItsRoomsHaveNoAvatars() {
        JobStart.startLoggedIn()
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        JobStart.next(MainActivity::class.java)
        // the home stays open past the tile's 6 s swap time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        val home = ServiceFacade.getService(ActivityProvider::class.java).nowActiveActivity!!
        val tile = JobStart.views(home.window.decorView).asSequence()
            .mapNotNull { runCatching { DataBindingUtil.bind<ViewDataBinding>(it) as? HomeEntryMarqueeBinding }.getOrNull() }
            .first { it.homeEntry?.entryType == 5 }
        assertEquals(View.VISIBLE, tile.avatarImage.visibility)
        assertEquals(1f, tile.avatarImage.alpha)
        assertEquals(View.GONE, tile.avatarsScroll.visibility)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

// a class of its own, as above
@RunWith(RobolectricTestRunner::class)
class HomeListTest {

    @Test
    fun cityPageLoadsWithoutAFilterAndTagsAreDivided() {
        JobStart.startLoggedIn()
        // the city listing allows no filter config: its first page still loads without one
        val page = runBlocking { CityPreloadSource(this).load(CityListParam(null, PageData(0, 1, 5, "0"))) }
        assertTrue(page.toString(), page.isSuccess)

        // a home row's tags, its distance and its age, read with the divider between them
        val tags = TextView(RuntimeEnvironment.getApplication())
        HomeBindingAdapters.bindUserTags(tags, HomeItem(location = Location().apply { distance = "1.5" }))
        assertEquals("1.5km · 25", tags.text.toString())
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
