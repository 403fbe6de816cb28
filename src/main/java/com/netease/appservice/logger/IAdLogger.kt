/*
 * Declares the event hooks that FacebookLogger and PylongLogger both implement, each turning the
 * hooks it does not need into no-ops. purchase defaults promotion to false, so callers may omit
 * it.
 */
package com.netease.appservice.logger

import com.netease.cloudmusic.INoProguard
import unnamed.AnalyticsEvent

interface IAdLogger : INoProguard {
    fun login()

    fun trueperson()

    fun invite(code: String)

    fun receiveGift()

    fun completeRegistration(method: String, gender: Int)

    fun initiateCheckout(
        contentData: String, contentId: String, contentType: String,
        numItems: Int, paymentInfoAvailable: Boolean, currency: String, value: Double,
    )

    fun purchase(
        contentData: String, contentId: String, contentType: String, numItems: Int, currency: String,
        value: Double, promotion: Boolean = false
    )

    fun retention(isFemale: Boolean)

    fun customLog(input: AnalyticsEvent)

    fun firstDoing(flag: Int)
}
