/*
 * Forwards app lifecycle and commerce events to the Facebook App Events SDK through one
 * AppEventsLogger that is created lazily. Each IAdLogger hook builds a Bundle of fb_ parameters,
 * or an empty one, and calls logEvent or logPurchase; trueperson and invite log nothing.
 * firstDoing is the only method with state: it reads and updates the doneFlag property before
 * logging, so a flag that hasFlag already reports as set is skipped.
 */
package com.netease.appservice.logger

import android.os.Bundle
import androidx.core.os.bundleOf
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import org.json.JSONObject
import unnamed.PreferenceProvider
import unnamed.AnalyticsEvent
import unnamed.addFlag
import unnamed.flagName
import unnamed.hasFlag

class FacebookLogger : IAdLogger {
    /**
     * lazy with LoggerFactory as the initializer builds the SDK logger on the first event rather
     * than at construction, and Kotlin's default lazy mode synchronizes that first build.
     */
    private val logger: AppEventsLogger by lazy(LoggerFactory)

    // we can only send once for each
    private var doneFlag by PreferenceProvider.PreferenceProperty<Int>("facebook", 0)

    override fun login() {
        logger.logEvent("login", bundleOf())
    }

    override fun trueperson() {
        // do nothing
    }

    override fun invite(code: String) {
        // do nothing
    }

    override fun receiveGift() {
        logger.logEvent("Receive_present")
    }

    override fun completeRegistration(method: String, gender: Int) {
        logger.logEvent(
            "fb_mobile_complete_registration", Bundle().apply {
                putString("fb_registration_method", method)
                putString("fb_content", JSONObject().apply {
                    put("gender", gender)
                }.toString())
            }
        )
        // For example, gender 2 sends fb_content {"gender":2} and then a second
        // Registration_female event; any other gender sends only the first event.
        if (gender == 2) {
            logger.logEvent("Registration_female", bundleOf())
        }
    }

    override fun initiateCheckout(
        contentData: String,
        contentId: String,
        contentType: String,
        numItems: Int,
        paymentInfoAvailable: Boolean,
        currency: String,
        value: Double,
    ) {
        // value is passed as the event's value to sum, and paymentInfoAvailable is flattened to 1
        // or 0 in the bundle.
        logger.logEvent("fb_mobile_initiated_checkout", value, Bundle().apply {
            putString("fb_content", contentData)
            putString("fb_content_id", contentId)
            putString("fb_content_type", contentType)
            putInt("fb_num_items", numItems)
            putInt("fb_payment_info_available", if (paymentInfoAvailable) 1 else 0)
            putString("fb_currency", currency)
        })
    }

    override fun purchase(
        contentData: String,
        contentId: String,
        contentType: String,
        numItems: Int,
        currency: String,
        value: Double,
        promotion: Boolean
    ) {
        // runCatching swallows any exception, such as an unknown currency code rejected by
        // Currency.getInstance or a NaN value that BigDecimal cannot parse, so purchase never
        // throws from here.
        runCatching {
            logger.logPurchase(
                BigDecimal("$value"),
                Currency.getInstance(currency),
                Bundle().apply {
                    putString("fb_content", contentData)
                    putString("fb_content_id", contentId)
                    putString("fb_content_type", contentType)
                    putInt("fb_num_items", numItems)
                    putString("fb_currency", currency)
                }
            )
        }
    }

    override fun retention(isFemale: Boolean) {
        logger.logEvent("Retention")
        if (isFemale) {
            logger.logEvent("retention_female")
        }
    }

    override fun customLog(input: AnalyticsEvent) {
        // Only type 2 events with a non-empty name reach Facebook; null params give an empty
        // bundle, and each param value is sent as its toString.
        if (input.type != 2) {
            return
        }
        if (input.event.isEmpty()) {
            return
        }
        logger.logEvent(input.event, Bundle().apply {
            input.params?.forEach { p ->
                putString(p.key, p.value.toString())
            }
        })
    }

    override fun firstDoing(flag: Int) {
        if (hasFlag(doneFlag, flag)) return
        // The flag is stored before the name lookup, so when flagName returns null nothing is
        // logged, yet later calls with that flag still return early.
        doneFlag = addFlag(doneFlag, flag)
        logger.logEvent(flagName(flag) ?: return, bundleOf())
    }
}
