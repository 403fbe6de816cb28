/*
 * Reports a small set of events to the Monitor service obtained from ServiceLocator, each under
 * its own event name with the number 1 and a map of details. Each event has its own lazily built
 * monitor field. On first use, that field registers a RandomSampler(1.0) for its name if none
 * exists, then returns the service. Registration, purchase, trueperson and retention always log,
 * while customLog logs only one event name and firstDoing only one flag. The other hooks are
 * empty. firstDoing keeps a doneFlag property so that a flag already set is not sent again.
 */
package com.netease.appservice.logger

import com.netease.cloudmusic.monitor.Monitor
import org.json.JSONObject
import unnamed.PreferenceProvider
import unnamed.AnalyticsEvent
import unnamed.RandomSampler
import unnamed.ServiceLocator
import unnamed.addFlag
import unnamed.flagName
import unnamed.hasFlag
import unnamed.pairOf

class PylongLogger : IAdLogger {
    private val sendMessageMonitor by lazy {
        val litemonitor = ServiceLocator.getService(Monitor::class.java)
        // A sampler is installed only when getSampler returns null, so a sampler already
        // registered elsewhere for Send_message is kept as it is.
        if (litemonitor.getSampler("Send_message") == null) {
            litemonitor.setSampler("Send_message", RandomSampler(1.0))
        }
        litemonitor
    }

    /**
     * This follows the same pattern as above. Each monitor field checks only its own sampler name,
     * so building one field registers no sampler for the other events.
     */
    private val retentionMonitor by lazy {
        val litemonitor = ServiceLocator.getService(Monitor::class.java)
        if (litemonitor.getSampler("Retention") == null) {
            litemonitor.setSampler("Retention", RandomSampler(1.0))
        }
        litemonitor
    }

    private val purchaseMonitor by lazy {
        val litemonitor = ServiceLocator.getService(Monitor::class.java)
        if (litemonitor.getSampler("af_purchase") == null) {
            litemonitor.setSampler("af_purchase", RandomSampler(1.0))
        }
        litemonitor
    }

    private val completeRegistrationMonitor by lazy {
        val litemonitor = ServiceLocator.getService(Monitor::class.java)
        if (litemonitor.getSampler("af_complete_registration") == null) {
            litemonitor.setSampler("af_complete_registration", RandomSampler(1.0))
        }
        litemonitor
    }

    private val completedTruepersonMonitor by lazy {
        val litemonitor = ServiceLocator.getService(Monitor::class.java)
        if (litemonitor.getSampler("completed_trueperson") == null) {
            litemonitor.setSampler("completed_trueperson", RandomSampler(1.0))
        }
        litemonitor
    }

    private val initiatedTruepersonMonitor by lazy {
        val litemonitor = ServiceLocator.getService(Monitor::class.java)
        if (litemonitor.getSampler("initiated_trueperson") == null) {
            litemonitor.setSampler("initiated_trueperson", RandomSampler(1.0))
        }
        litemonitor
    }

    /**
     * Accumulated flag value used by firstDoing, delegated to
     * PreferenceProvider.PreferenceProperty with "pylon" and a default of 0.
     */
    private var doneFlag by PreferenceProvider.PreferenceProperty<Int>("pylon", 0)

    override fun login() {
        // do nothing
    }

    override fun trueperson() {
        completedTruepersonMonitor.log(
            "completed_trueperson",
            1,
            mapOf("action" pairOf "completed_trueperson")
        )
    }

    override fun invite(code: String) {
        // do nothing
    }

    override fun receiveGift() {
        // do nothing
    }

    override fun completeRegistration(method: String, gender: Int) {
        // For example, method "phone" with gender 1 sends af_registration_method=phone and
        // af_content {"gender":1}. Unlike FacebookLogger, no extra event depends on gender.
        completeRegistrationMonitor.log(
            "af_complete_registration",
            1,
            mapOf(
                "af_registration_method" pairOf method,
                "af_content" pairOf JSONObject().apply {
                    put("gender", gender)
                }.toString(),
            )
        )
    }

    override fun initiateCheckout(
        contentData: String,
        contentId: String,
        contentType: String,
        numItems: Int,
        paymentInfoAvailable: Boolean,
        currency: String,
        value: Double
    ) {
        // do nothing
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
        // value and numItems are handed to pairOf without conversion, while the other fields are
        // already strings.
        purchaseMonitor.log(
            "af_purchase",
            1,
            mapOf(
                "af_revenue" pairOf value,
                "af_content_type" pairOf contentType,
                "af_content_id" pairOf contentId,
                "af_content" pairOf contentData,
                "af_currency" pairOf currency,
                "af_quantity" pairOf numItems,
            )
        )
    }

    override fun retention(isFemale: Boolean) {
        retentionMonitor.log("Retention", 1, mapOf("action" pairOf "Retention"))
    }

    override fun customLog(input: AnalyticsEvent) {
        // Only type 0 events are considered, the opposite of FacebookLogger's type 2 filter. Among
        // them, only initiated_trueperson is logged, and any other name is dropped silently.
        if (input.type != 0) return
        if (input.event.isEmpty()) return
        if (input.event == "initiated_trueperson") {
            initiatedTruepersonMonitor.log(
                "initiated_trueperson",
                1,
                mapOf("action" pairOf "initiated_trueperson")
            )
        }
    }

    override fun firstDoing(flag: Int) {
        if (hasFlag(doneFlag, flag)) return
        // Every new flag is recorded, but only 0x40 produces a Send_message log, and only when
        // flagName gives it a name, which becomes the action value.
        doneFlag = addFlag(doneFlag, flag)
        if (flag == 0x40) {
            val name = flagName(flag) ?: return
            sendMessageMonitor.log(
                "Send_message",
                1,
                mapOf("action" pairOf name)
            )
        }
    }
}
