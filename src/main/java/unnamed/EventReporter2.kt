/*
 * Fans one event description out to several ad-analytics events. Each event starts with the name
 * from common and takes its own channel object's name when that name is non-empty. Params are
 * merged from common first and then from the channel object, and uid and gender are added last.
 * Each event whose name is non-empty is sent through IAdLogger.
 */
package unnamed

import com.netease.appservice.logger.IAdLogger
import com.netease.cloudmusic.core.ISession
import org.json.JSONObject

class EventReporter2 {
    fun reportEvent(common: JSONObject?, facebook: JSONObject?, appsflyer: JSONObject?, firebase: JSONObject?): Boolean {
        // A missing object, a missing key or a JSON null all give the empty name, which blocks
        // sending unless a channel name replaces it.
        val commonName = if (common == null || common.isNull("event")) "" else common.optString("event", "")
        val eventAppsflyer = AnalyticsEvent(1, commonName)
        val eventFacebook = AnalyticsEvent(2, commonName)
        val eventFirebase = AnalyticsEvent(3, commonName)
        val eventAdjust = AnalyticsEvent(0, commonName)

        val appsflyerName = if (appsflyer == null || appsflyer.isNull("event")) "" else appsflyer.optString("event", "")
        // For example, common event "open" with appsflyer event "pay" logs the appsflyer event as
        // "pay", while facebook and firebase keep "open" unless they name their own.
        if (appsflyerName.isNotEmpty()) {
            eventAppsflyer.event = appsflyerName
        }
        val facebookName = if (facebook == null || facebook.isNull("event")) "" else facebook.optString("event", "")
        if (facebookName.isNotEmpty()) {
            eventFacebook.event = facebookName
        }

        val firebaseName = if (firebase == null || firebase.isNull("event")) "" else firebase.optString("event", "")
        if (firebaseName.isNotEmpty()) {
            eventFirebase.event = firebaseName
        }

        // Order matters here: for a key present in both objects, the channel's value is applied
        // second.
        eventAppsflyer.putAllFromJson(common?.optJSONObject("params"))
        eventAppsflyer.putAllFromJson(appsflyer?.optJSONObject("params"))
        eventFacebook.putAllFromJson(common?.optJSONObject("params"))
        eventFacebook.putAllFromJson(facebook?.optJSONObject("params"))
        eventFirebase.putAllFromJson(common?.optJSONObject("params"))
        eventFirebase.putAllFromJson(firebase?.optJSONObject("params"))

        // Both lookups need a registered ISession service, because a missing one throws from the
        // not-null assertion.
        val uid = ServiceLocator.getService(ISession::class.java)!!.strUserId
        val gender = ServiceLocator.getService(ISession::class.java)!!["gender"]

        eventAppsflyer.putParam("uid", uid)
        eventFacebook.putParam("uid", uid)
        eventFirebase.putParam("uid", uid)
        // A null gender is reported as the string "0".
        eventAppsflyer.putParam("gender", gender?.toString() ?: "0")
        eventFacebook.putParam("gender", gender?.toString() ?: "0")
        eventFirebase.putParam("gender", gender?.toString() ?: "0")

        if (eventAppsflyer.event.isNotEmpty()) {
            ServiceLocator.getService(IAdLogger::class.java)!!
                .customLog(eventAppsflyer)
        }
        if (eventFacebook.event.isNotEmpty()) {
            ServiceLocator.getService(IAdLogger::class.java)!!
                .customLog(eventFacebook)
        }
        if (eventFirebase.event.isNotEmpty()) {
            ServiceLocator.getService(IAdLogger::class.java)!!
                .customLog(eventFirebase)
        }
        if (eventAdjust.event.isNotEmpty()) {
            ServiceLocator.getService(IAdLogger::class.java)!!
                .customLog(eventAdjust)
        }
        // Returns true whether or not any event was logged.
        return true
    }
}
