/*
 * Sends ad and user-lifecycle events to Firebase Analytics for IAdLogger, each as a named event
 * with a Bundle of parameters. Every event goes through loginEventSafe, so an analytics failure
 * never reaches the caller. One-time milestones are tracked as flags combined into doneFlag, which
 * is stored through PreferenceProvider, so firstDoing logs each at most once while that stored
 * value lasts.
 */
package com.netease.bae.logger

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.netease.appservice.logger.IAdLogger
import unnamed.AnalyticsEvent
import unnamed.PreferenceProvider
import unnamed.addFlag
import unnamed.flagName
import unnamed.hasFlag

class FirebaseLogger : IAdLogger {

    /**
     * Combined record of flags already handled, starting at 0. It is read and updated only by
     * firstDoing.
     */
    private var doneFlag by PreferenceProvider.PreferenceProperty("firebase", 0)

    /**
     * Any exception from Firebase.analytics or logEvent is discarded, so that event is dropped
     * without retry or error.
     */
    private fun loginEventSafe(event: String, bundle: Bundle) {
        runCatching {
            Firebase.analytics.logEvent(
                event,
                bundle
            )
        }
    }

    /**
     * The flag is recorded before the name lookup, so a flag without an event name is still marked
     * done and never retried. A flag already present returns at once without logging.
     */
    override fun firstDoing(flag: Int) {
        if (hasFlag(doneFlag, flag)) {
            return
        }
        doneFlag = addFlag(doneFlag, flag)
        val event = flagName(flag) ?: return
        loginEventSafe(
            event,
            bundleOf()
        )
    }

    /**
     * Only gender 2 produces an event. Other values log nothing, and method is not sent.
     */
    override fun completeRegistration(method: String, gender: Int) {
        when (gender) {
            2 -> loginEventSafe(
                "Registration_female",
                bundleOf()
            )
        }
    }


    override fun login(
    ) {
        loginEventSafe(
            "login",
            bundleOf()
        )
    }

    override fun purchase(
        contentData: String,
        contentId: String,
        contentType: String,
        items: Int,
        currency: String,
        price: Double,
        paymentInfoAvailable: Boolean
    ) {
        // contentId is sent under the transaction_id key.
        loginEventSafe(
            "purchase",
            bundleOf(
                "price" to price,
                "content_type" to contentType,
                "transaction_id" to contentId,
                "content" to contentData,
                "currency" to currency,
                "items" to items
            )
        )
    }

    override fun receiveGift() {
        loginEventSafe(
            "Receive_present",
            bundleOf()
        )
    }

    /**
     * Retention is always logged, and female users also get retention_female, so one call can emit
     * two events.
     */
    override fun retention(female: Boolean) {
        loginEventSafe(
            "Retention",
            bundleOf()
        )
        if (female) {
            loginEventSafe(
                "retention_female",
                bundleOf()
            )
        }
    }

    override fun invite(code: String) {
        loginEventSafe(
            "share",
            bundleOf(
                "method" to code
            )
        )
    }

    override fun initiateCheckout(
        contentData: String,
        contentId: String,
        contentType: String,
        items: Int,
        paymentInfoAvailable: Boolean,
        currency: String,
        price: Double
    ) {
        // Uses the same keys as purchase, plus payment_info_available sent as 1 for true or 0 for
        // false.
        loginEventSafe(
            "begin_checkout",
            bundleOf(
                "price" to price,
                "content_type" to contentType,
                "transaction_id" to contentId,
                "content" to contentData,
                "currency" to currency,
                "payment_info_available" to (if (paymentInfoAvailable) 1 else 0),
                "items" to items
            )
        )
    }

    override fun trueperson() {
    }

    /**
     * Only type 3 events with a non-empty name are forwarded. Every other type is ignored.
     */
    override fun customLog(input: AnalyticsEvent) {
        when (input.type) {
            3 -> {
                if (input.event.isEmpty()) {
                    return
                }

                // Params, when present, are spread into the Bundle as key-value pairs. Null params
                // give an empty Bundle.
                loginEventSafe(
                    input.event,
                    input.params?.toList()?.let { params ->
                        bundleOf(
                            *params.toTypedArray()
                        )
                    } ?: bundleOf()
                )
            }
        }
    }
}
