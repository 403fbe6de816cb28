/*
 * Checks what the BI event builders hand to the reporter. setUp gives BILogEvent a reporter that
 * records each event name and its JSON props in sent. tearDown clears BILogEvent.logger so no
 * reporter outlives a test. Each test logs one event and reads it with sent.single(), which also
 * fails if zero or several events were sent.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The plain Application: the app's own start logs events of its own beside the test's.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BiEventTest {

    private val sent = mutableListOf<Pair<String, JSONObject>>()

    @Before
    fun setUp() {
        BILogEvent.init(object : EventReporter {
            override fun reportEvent(event: String, props: JSONObject, flushImmediately: Boolean) {
                sent += event to props
            }
        }, false)
    }

    @After
    fun tearDown() {
        BILogEvent.logger = null
    }

    @Test
    fun clickEventReportsMspmNumberedResourcesAndExtras() {
        // Resources are numbered in the order they are added: appendBIResource becomes
        // _resource_1_ and addResource becomes _resource_2_.
        ActionEvent.click().doLog {
            setMspm("26.P26.S000.M000.K62.4316")
            appendBIResource(resourceId = "42", resourceType = "user")
            addResource(id = "7", type = "liveroomno", alg = "1v1")
            putExtra("scene", "home")
        }

        val (action, json) = sent.single()
        assertEquals("click", action)
        assertEquals("26.P26.S000.M000.K62.4316", json["mspm"])
        assertEquals("42", json["_resource_1_id"])
        assertEquals("user", json["_resource_1_type"])
        assertEquals("7", json["_resource_2_id"])
        assertEquals("1v1", json["_resource_2_alg"])
        // fields left at "none" are not written
        assertFalse(json.containsKey("_resource_1_name"))
        assertEquals("home", json["scene"])
    }

    @Test
    fun pairsDropATrailingKeyAndSkipNullKeys() {
        BILog.impress().doLog {
            mspm = "26.P12.S000.M56.K0000.20385"
            // The array is read as key, value pairs. "a" with 1 is written as the string "1", the
            // null key with "x" is skipped, and the trailing "b" has no value and is dropped.
            pairs = arrayOf("a", 1, null, "x", "b")
        }

        val (action, json) = sent.single()
        assertEquals("impress", action)
        assertEquals("1", json["a"])
        assertFalse(json.containsKey("b"))
        assertFalse(json.containsKey("null"))
    }

    @Test
    fun sysDebugEventCarriesOnlyMspm() {
        ActionEvent.createSysDebug().report {
            mspm = "xhw_debug"
            // time is set but must not appear as _time: this event writes only mspm.
            time = "1.000"
        }

        val (action, json) = sent.single()
        assertEquals("sysdebug", action)
        assertEquals("xhw_debug", json["mspm"])
        assertFalse(json.containsKey("_time"))
    }
}
