/*
 * Sends ad events to the AppsFlyer SDK using the application context. Each method maps its
 * arguments onto an AppsFlyer event name and value map. firstDoing also keeps a persisted flag
 * value, checked through hasFlag and addFlag, so each first-time event is logged at most once
 * across runs.
 */
package com.netease.appservice.logger

import com.appsflyer.AppsFlyerLib
import com.netease.cloudmusic.common.ApplicationWrapper
import org.json.JSONObject
import unnamed.AnalyticsEvent
import unnamed.PreferenceProvider
import unnamed.addFlag
import unnamed.flagName
import unnamed.hasFlag

class AppsflyerLogger : IAdLogger {
    /**
     * Resolved on first use, so the application wrapper only needs to exist by the first logged
     * event.
     */
    private val context by lazy { ApplicationWrapper.getInstance() }
    private var doneFlag by PreferenceProvider.PreferenceProperty("appsflyer", 0)

    override fun completeRegistration(method: String, gender: Int) {
        val jsonObject = JSONObject()
        // The gender is sent as a JSON string under af_content.
        jsonObject.put("gender", gender)
        AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration",
                mapOf("af_registration_method" to method, "af_content" to jsonObject.toString()))

        // Gender 2 additionally logs Registration_female with an empty map.
        if (gender == 2) {
            AppsFlyerLib.getInstance().logEvent(context, "Registration_female", emptyMap<String, Any?>())
        }
    }

    override fun customLog(input: AnalyticsEvent) {
        // only events of type 1 are forwarded
        if (input.type != 1) {
            return
        }

        // Events with an empty name are dropped, and null params are sent as an empty map.
        if (input.event.isEmpty()) {
            return
        }

        AppsFlyerLib.getInstance().logEvent(context, input.event, input.params ?: emptyMap())
    }

    override fun firstDoing(flag: Int) {
        // Example: if doneFlag already contains flag, the call returns without logging and without
        // writing preferences.
        val hasEvent = hasFlag(doneFlag, flag)

        if (hasEvent) {
            return
        }

        // The flag is stored before the name lookup. A flag with no name is therefore marked done
        // without any event being sent, and it is never retried.
        doneFlag = addFlag(doneFlag, flag)

        val event = flagName(flag) ?: return

        AppsFlyerLib.getInstance().logEvent(context, event, emptyMap<String, Any?>())
    }

    override fun initiateCheckout(contentData: String,
                                  contentId: String,
                                  contentType: String,
                                  numItems: Int,
                                  isPaymentInfoAvailable: Boolean,
                                  currency: String,
                                  totalPrice: Double) {
        AppsFlyerLib.getInstance().logEvent(context, "af_initiated_checkout",
                mapOf(
                        "af_price" to totalPrice,
                        "af_content_type" to contentType,
                        "af_content_id" to contentId,
                        "af_content" to contentData,
                        "af_currency" to currency,
                        "af_payment_info_available" to if (isPaymentInfoAvailable) 1 else 0,
                        "af_quantity" to numItems
                ))
    }

    override fun invite(code: String) {
        AppsFlyerLib.getInstance().logEvent(context, "af_invite", mapOf("af_description" to code))
    }

    override fun login() {
        AppsFlyerLib.getInstance().logEvent(context, "af_login", emptyMap<String, Any?>())
    }

    override fun purchase(contentData: String,
                          contentId: String,
                          contentType: String,
                          numItems: Int,
                          currency: String,
                          totalPrice: Double,
                          isPaymentInfoAvailable: Boolean) {
        // Purchase reports the amount as af_revenue, where checkout used af_price, and
        // isPaymentInfoAvailable is not sent.
        AppsFlyerLib.getInstance().logEvent(context, "af_purchase",
                mapOf(
                        "af_revenue" to totalPrice, /** 支付时使用 **/
                        "af_content_type" to contentType,
                        "af_content_id" to contentId,
                        "af_content" to contentData,
                        "af_currency" to currency,
                        "af_quantity" to numItems
                ))
    }

    override fun receiveGift() {
        AppsFlyerLib.getInstance().logEvent(context, "Receive_present", emptyMap<String, Any?>())
    }

    override fun retention(isFemale: Boolean) {
        // Retention is always logged, and retention_female follows only when isFemale is true.
        AppsFlyerLib.getInstance().logEvent(context, "Retention", emptyMap<String, Any?>())
        if (isFemale) {
            AppsFlyerLib.getInstance().logEvent(context, "retention_female", emptyMap<String, Any?>())
        }
    }

    override fun trueperson() {
        AppsFlyerLib.getInstance().logEvent(context, "completed_trueperson", emptyMap<String, Any?>())
    }
}
