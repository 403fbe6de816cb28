/*
 * Walks from phone login through the country picker and back. The calling-code text opens the
 * picker for a result, a search by name finds a country, and a tap on its row finishes the picker.
 * The picker's result, fed back to phone login, changes the shown code. Robolectric delivers no
 * activity result by itself, so the test builds the picker from the captured intent and hands its
 * result code and intent to the login page.
 */
package com.netease.bae.user.page

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.netease.bae.app.LoadingActivity
import com.netease.bae.user.databinding.PhoneLoginBinding
import com.talkhub.server.AppServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import unnamed.ViewIds4

@RunWith(RobolectricTestRunner::class)
class CountrySelectTest {

    @Test
    fun countryFoundBySearchBecomesThePhoneLoginsCallingCode() {
        Robolectric.buildActivity(LoadingActivity::class.java).setup()
        settle()
        // Reading nextStartedActivity takes the launcher's route off the queue, so it cannot be
        // mistaken for a later start.
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        settle()
        val views = JobStart.binding<PhoneLoginBinding>(page.window.decorView)
        // Without this guard, a page that already showed "MY+60" would pass the final assertion
        // with no pick at all.
        assertNotEquals("MY+60", views.switchText.text.toString())

        // the calling code opens the country picker with the page's countries
        views.switchText.performClick()
        settle()
        // receiveResult later matches on this same intent, so it is kept and passed back at the
        // end.
        val toPicker = shadowOf(page).nextStartedActivityForResult
        assertEquals(LoginSelectCountryActivity::class.java.name, toPicker.intent.component?.className)
        val picker = Robolectric.buildActivity(LoginSelectCountryActivity::class.java, toPicker.intent).setup().get()
        settle()

        // a tap on the search box opens the search; a name finds the country, a tap on it picks it
        val search = JobStart.views(picker.window.decorView).filterIsInstance<EditText>().single()
        // A down event followed by an up event at (5, 5), in the search box's own coordinates,
        // make a tap. hasFocus below checks that the tap opened the search.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            search.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5f, 5f, 0))
        }
        settle()
        assertTrue(search.hasFocus())
        search.setText("Malaysia")
        settle()
        // The lookup is limited to the query-result frame, so the "+60" tapped is a search hit and
        // not a row of the full list.
        val results = picker.findViewById<View>(ViewIds4.frameQueryResult)
        // find returns the matching text view, and clickable climbs to the view that actually
        // takes the click.
        JobStart.clickable(JobStart.find(results, "+60")!!).performClick()
        settle()
        assertTrue(picker.isFinishing)

        // the phone login takes the picked country's code
        shadowOf(page).receiveResult(toPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        settle()
        assertEquals("MY+60", views.switchText.text.toString())
    }

    companion object {
        @JvmStatic @BeforeClass fun server() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
