package com.netease.appcommon.update

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import com.netease.appservice.language.Language
import com.netease.bae.MainActivity
import com.netease.bae.user.login.bind.InterceptBindDialogActivity
import com.talkhub.server.AppServer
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
import unnamed.PreferenceProvider
import unnamed.fromServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @Test
    fun homeOffersANewerVersionThatAnotherDeviceRuns() {
        val app = RuntimeEnvironment.getApplication()
        JobStart.startLoggedIn()
        // another device runs a newer build and says so, as every client does in its cookies
        val mine = app.packageManager.getPackageInfo(app.packageName, 0).longVersionCode
        JobStart.read(JobStart.call("gmoyi/check/version/update", "versioncode=${mine + 1}; appver=9.9.9"))

        // a store app is installed, so the market link resolves
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Details" }
        })

        // location was granted before, so home's permission step asks nothing
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the app already shows the account's language (English), so home is not recreated in it
        Language.language = Language.map.fromServer("en-US")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // home starts its queue of popups 5 s after its first tab shows; first it reminds this account to bind a
        // phone, and the user closes that
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        JobStart.settle()
        assertFalse(home.isDestroyed)
        repeat(3) {
            for (started in generateSequence { shadowOf(app).nextStartedActivity }.toList()) {
                if (started.component?.className == InterceptBindDialogActivity::class.java.name) {
                    val bind = Robolectric.buildActivity(InterceptBindDialogActivity::class.java, started).setup().get()
                    JobStart.settle()
                    bind.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dismiss()
                    JobStart.settle()
                }
            }
        }
        // the party invite step gives up waiting for its answer after 5 s; then comes the update
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        JobStart.settle()
        val dialog = home.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().single()
        val view = dialog.requireView()
        assertNotNull(JobStart.find(view, "New version V9.9.9 is available"))

        // "update now" opens the store's page of the app and keeps the popup
        while (shadowOf(app).nextStartedActivity != null) Unit
        JobStart.clickable(JobStart.find(view, "Update now")!!).performClick()
        assertEquals(market.data, shadowOf(app).nextStartedActivity?.data)
        assertTrue(dialog.isAdded)

        // "later" closes it and puts it off for the day
        JobStart.clickable(JobStart.find(view, "Later")!!).performClick()
        JobStart.settle()
        assertTrue(home.supportFragmentManager.fragments.none { it is AppUpdateDialog })
        assertTrue(PreferenceProvider.instance.get("lastAppUpdateDelayTime", 0L) > 0)
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
