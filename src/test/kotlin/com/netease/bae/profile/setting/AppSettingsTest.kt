package com.netease.bae.profile.setting

import android.os.Vibrator
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.language.Language
import com.netease.appservice.router.KRouter
import com.netease.bae.MainActivity
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.bae.user.i.profile.IUserBizService
import com.netease.cloudmusic.abtest2.ABTestDebugActivity
import com.netease.cloudmusic.network.INetworkService
import com.netease.heatup.R
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import start.JobStart.clickable
import start.JobStart.row
import start.JobStart.settle
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceFacade

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    @Test
    fun vibrationTurnedOnFromTheMineTabsSettings() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // The account keeps the app's language, so home does not take another one from the server and recreate the pages.
        val api = ServiceFacade.getService(INetworkService::class.java).apiRetrofit.create(LanguageService::class.java)
        runBlocking { api.modify(Language.server) }
        // The mine tab, through the app's route to it; its settings row opens the settings list.
        KRouter.route(RouteRequest(app, RouteParamUtils.buildPathUri(listOf("home/profile"))))
        settle()
        val home = JobStart.next(MainActivity::class.java)
        row(home.findViewById(R.id.recyclerView)!!, app.getString(R.string.common_setting)).performClick()
        val settings = JobStart.next(MineAppSettingActivity::class.java)
        // A debug build's list starts with a Developer row (a debug build's screens need the debug-only language tool, so
        // this one takes the row's route): the experiments' debug page.
        KRouter.route(RouteRequest(settings, RouteParamUtils.buildPathUri(listOf("local/dev"))))
        JobStart.next(ABTestDebugActivity::class.java)
        row(settings.findViewById(R.id.recyclerView)!!, app.getString(R.string.mineProfile_newMessageNotification)).performClick()
        val page = JobStart.next(MineAppSettingNotificationVibrationActivity::class.java)
        val vibration = page.findViewById<CompoundButton>(R.id.notificationSwitch)!!
        assertFalse(vibration.isChecked)

        // Turning message vibration on is kept and gives a vibration at once.
        vibration.performClick()
        assertTrue(ServiceFacade.getService(IUserBizService::class.java).newMessageVibration())
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
    }


    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
