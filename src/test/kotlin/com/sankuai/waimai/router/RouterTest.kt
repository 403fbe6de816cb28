/*
 * Routes URIs through a RootRouteHandler assembled like the app's. It holds a UriAnnotationHandler
 * table with one row, a FallbackHandler, and a callback that records each error result code in
 * errors. Each test builds a fresh router, starts one request, then reads the next started
 * activity from the shadow application and compares the recorded codes.
 */
package com.sankuai.waimai.router

import android.content.Intent
import android.net.Uri
import com.sankuai.waimai.router.common.UriAnnotationHandler
import com.sankuai.waimai.router.core.UriRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DataType
import unnamed.FallbackHandler
import unnamed.RootRouteHandler
import unnamed.RouterCallback

@RunWith(RobolectricTestRunner::class)
class RouterTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val errors = mutableListOf<Int>()

    /** The tree the app builds: the route table, then the fallback for anything it does not take. */
    private fun router(): RootRouteHandler {
        val table = UriAnnotationHandler("gmoyi", "nmy")
        // The row maps /device to the activity class. Its map declares count as INT and name as
        // STRING, so those query values become typed extras and undeclared keys such as other are
        // not copied.
        table.register(
            "gmoyi", "nmy", "/device", "com.net.isc.MainActivity", 3,
            hashMapOf("count" to DataType.INT.ordinal, "name" to DataType.STRING.ordinal)
        )
        return RootRouteHandler(app).apply {
            // The table's 200 against the fallback's -100 puts the table ahead, so the fallback
            // only sees what the table leaves.
            addChildHandler(table, 200)
            addChildHandler(FallbackHandler(), -100)
            setCallback(object : RouterCallback {
                override fun onError(request: UriRequest, resultCode: Int) {
                    errors.add(resultCode)
                }

                override fun onEvent(vararg params: Any?) {}

                override fun onStart(request: UriRequest) {}
            })
        }
    }

    @Test
    fun rowStartsItsActivityWithTypedQueryExtrasAndRequestExtras() {
        val request = UriRequest(app, "gmoyi://nmy/device?count=5&name=x&other=1")
        // A request extra, carried into the started intent as the same Uri.
        request.putExtra("EXTERNAL_URI_REQUEST", Uri.parse("gmoyi://nmy/party/room"))
        router().startUri(request)

        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.net.isc.MainActivity", started.component?.className)
        assertEquals(5, started.getIntExtra("count", 0))
        assertEquals("x", started.getStringExtra("name"))
        assertTrue(!started.hasExtra("other"))
        assertEquals(Uri.parse("gmoyi://nmy/party/room"), started.getParcelableExtra("EXTERNAL_URI_REQUEST"))
        // started from the application, so in a task of its own
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertEquals(listOf<Int>(), errors)
    }

    @Test
    fun requestFromOutsideIsRefusedByAnInAppRow() {
        // from(1) marks the request's source. The row must refuse it with 403 and start nothing.
        router().startUri(UriRequest(app, "gmoyi://nmy/device").from(1))

        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(listOf(403), errors)
    }

    @Test
    fun uriThatNoRowNorActivityTakesEndsNotFound() {
        // the app's own filters (RedirectActivity takes gmoyi://nmy) are the fallback's last chance
        router().startUri(UriRequest(app, "other://host/nowhere"))

        assertNull(shadowOf(app).nextStartedActivity)
        // Neither the table nor the fallback takes it, so exactly one 404 is reported.
        assertEquals(listOf(404), errors)
    }

    @Test
    fun generatedRouteTablesJoinOnFirstUse() {
        // a row of a generated table, registered through its ServiceInit class
        assertTrue(UriAnnotationHandler("gmoyi", "nmy").canHandle("largeimage://li/large/image/list"))
    }
}
