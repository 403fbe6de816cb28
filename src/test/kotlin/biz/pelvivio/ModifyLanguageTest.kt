/*
 * Robolectric tests that run the app against the local AppServer and check the language dialog
 * that home shows. The first test binds a Malaysian phone number and starts from LoadingActivity.
 * It waits for the dialog from home's queue, reads its Compose semantics for clickable rows, picks
 * English and confirms. It then checks the stored language and the server's record. The second
 * test sets Bahasa first, opens the dialog itself through RouterHelper with a language list, and
 * checks that confirming keeps Bahasa.
 */
package biz.pelvivio

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.compose.ui.node.RootForTest
import androidx.core.os.bundleOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.netease.appservice.language.Language
import com.netease.bae.MainActivity
import com.netease.bae.app.LoadingActivity
import com.netease.bae.main.languagesetting.MelayuLanguageSettingDialog
import com.netease.bae.profile.setting.vm.LanguageService
import com.netease.cloudmusic.network.INetworkService
import com.netease.live.login.abroad.network.MiddleLoginService
import com.talkhub.server.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.JobStart
import unnamed.RouterHelper
import unnamed.ServiceFacade

@RunWith(RobolectricTestRunner::class)
class ModifyLanguageTest {

    @Test
    fun homeOffersAUserInMalaysiaTheAppLanguageAndSavesThePick() {
        JobStart.startLoggedIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val retrofit = ServiceFacade.getService(INetworkService::class.java).apiRetrofit
        // the account's phone is a Malaysian one
        assertTrue(runBlocking { retrofit.create(MiddleLoginService::class.java).phoneBind("", "mobile:60-123456789") }.isSuccess)

        // home's dialog queue asks the server whether to offer the language choice; the dialog shows in the home on screen
        var home: MainActivity? = null
        // home is filled in by the resume callback, so it holds the last MainActivity resumed;
        // until one resumes it stays null, and the !! below throws.
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) { if (a is MainActivity) home = a }
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        JobStart.next(MainActivity::class.java)
        var waited = 0
        // Polls for at most about ten settle rounds; if the dialog never appears, single() below
        // fails, and it fails too if two dialogs were added.
        while (home!!.supportFragmentManager.fragments.none { it is MelayuLanguageSettingDialog } && waited++ < 10) {
            JobStart.settle()
        }
        val dialog = home!!.supportFragmentManager.fragments.filterIsInstance<MelayuLanguageSettingDialog>().single()
        // The dialog draws in its own window, so the semantics tree comes from that window's decor
        // view; passing true asks for the merged tree, where a row's text sits on its clickable
        // node.
        val nodes = (JobStart.compose(dialog.dialog!!.window!!.decorView) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        // Clickable nodes come in tree order, which the assert below expects as the language rows
        // followed by the confirm button.
        val rows = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // the languages spoken there, then the confirm button with its label
        assertEquals(listOf("Melayu", "English", "简体中文", "OK"), rows.map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() })
        // Malay is the region's language: the user picks English instead
        rows[1].config[SemanticsActions.OnClick].action!!.invoke()
        // The confirm button is the last clickable node, so rows.last() stays right if the list of
        // languages changes length.
        rows.last().config[SemanticsActions.OnClick].action!!.invoke()
        JobStart.settle()

        // The pick is checked on the app side and on the server, which the language service query
        // returns.
        assertEquals("en-US", Language.language)
        assertEquals("en-US", runBlocking { retrofit.create(LanguageService::class.java).query() }.data?.language)
        assertTrue(home!!.supportFragmentManager.fragments.none { it is MelayuLanguageSettingDialog })
    }

    companion object {
        /**
         * The server runs once per class, before its test and until after it.
         */
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}

/** The app starts once per JVM (a fork per test class), so this case has its own class. */
@RunWith(RobolectricTestRunner::class)
class ModifyLanguageBahasaTest {

    @Test
    fun aBahasaUserFindsBahasaPreselectedAndKeepsItOnConfirm() {
        JobStart.startLoggedIn()
        // the user's app language is Bahasa
        Language.language = "in-ID"
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        JobStart.settle()
        val home = JobStart.next(MainActivity::class.java)

        // the language setting, with Bahasa among the languages the server offers, as home's dialog queue opens it
        RouterHelper.showDialog(home, MelayuLanguageSettingDialog::class.java, bundleOf("keyLanguages" to arrayListOf("id-ID", "en-US")))
        JobStart.settle()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<MelayuLanguageSettingDialog>().single()
        val nodes = (JobStart.compose(dialog.dialog!!.window!!.decorView) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
        val rows = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // Only the two offered languages appear here, not the three from the Malaysian case, so
        // the rows follow the list given in the bundle.
        assertEquals(listOf("Bahasa", "English", "OK"), rows.map { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() })
        // the user confirms without picking: the app stays in Bahasa
        rows.last().config[SemanticsActions.OnClick].action!!.invoke()
        JobStart.settle()

        // No pick was made, so confirming must leave the stored code unchanged.
        assertEquals("in-ID", Language.language)
        assertTrue(home.supportFragmentManager.fragments.none { it is MelayuLanguageSettingDialog })
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
