/*
 * Starts the app from LoadingActivity, logs in anonymously and builds the app language screen
 * directly. It then taps the first row that is neither checked nor equal to the current
 * Language.language. The test checks the new language locally, checks the tapped row's flag, and
 * checks what the server saved through LanguageService. Waiting uses its own settle below, not
 * JobStart's.
 */
package com.netease.bae.profile.setting

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.language.Language
import com.netease.bae.app.LoadingActivity
import com.netease.bae.profile.meta.ProfileLanguage
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.network.INetworkService
import com.netease.heatup.R
import com.netease.live.login.abroad.network.MiddleLoginService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceFacade
import unnamed.toServer

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun pickingAnotherAppLanguageSavesIt() {
        // Loads the app, then logs in with its own anonymous login, as HomeStartTest does.
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // The whole response goes into the assertion message, so a failed login shows what the
        // server returned.
        val user = runBlocking { retrofit.create(MiddleLoginService::class.java).anonymousLogin() }
        assertTrue(user.toString(), user.isSuccess)
        // The session takes the returned user id; without one the !! fails before any screen
        // opens.
        Session.onLogin(user.data!!.userId!!)

        // The language screen lists the app's languages; the user taps one that is not the current one.
        val page = Robolectric.buildActivity(MineLanguageSettingActivity::class.java).setup().get()
        settle()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        val rows = (list.adapter as StatusPagedListAdapter<*, *>).currentList!!.map { it as ProfileLanguage }
        val before = Language.language
        // If no row qualifies, indexOfFirst gives -1 and rows[index] throws.
        val index = rows.indexOfFirst { !it.checked && it.desc != before }
        val picked = rows[index].desc
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        settle()

        assertNotEquals(before, picked)
        // Language.language keeps the row's desc as it is, while the server holds a converted form
        // (checked below).
        assertEquals(picked, Language.language)
        assertTrue(rows[index].checked)
        val saved = runBlocking { retrofit.create(LanguageService::class.java).query() }
        // The server stores the language as Language.map.toServer converts it, not the raw desc.
        assertEquals(Language.map.toServer(picked), saved.data?.language)
    }

    /**
     * Twenty rounds of draining the main looper with a 50 ms sleep between them, about one second
     * in all. The sleeps give work on other threads, such as server calls, time to post results
     * back to the main thread before the next drain.
     */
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
