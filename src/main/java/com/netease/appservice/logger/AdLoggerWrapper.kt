/*
 * Fans each ad-event call out to every logger in the list, in list order. Checkout details are
 * cached so that a later purchase without contentData can reuse them.
 */
package com.netease.appservice.logger

import unnamed.AnalyticsEvent

/**
 * Loggers run one after another, so an exception from one stops the loggers after it for that
 * call.
 */
class AdLoggerWrapper(private val list: List<IAdLogger>) : IAdLogger {
    override fun completeRegistration(method: String, gender: Int) {
        list.forEach {
            it.completeRegistration(method, gender)
        }
    }

    override fun customLog(input: AnalyticsEvent) {
        list.forEach {
            it.customLog(input)
        }
    }

    override fun firstDoing(flag: Int) {
        list.forEach {
            it.firstDoing(flag)
        }
    }

    /**
     * These hold the latest initiateCheckout details, which purchase replays when it gets empty
     * contentData. An empty lastContentData means nothing is cached.
     */
    private var lastContentData = ""
    private var lastContentId = ""
    private var lastContentType = ""
    private var lastNumItems = 0
    private var lastCurrency = ""
    private var lastTotalPrice = 0.0
    override fun initiateCheckout(contentData: String,
                                  contentId: String,
                                  contentType: String,
                                  numItems: Int,
                                  isPaymentInfoAvailable: Boolean,
                                  currency: String,
                                  totalPrice: Double) {

        lastContentData = contentData
        lastContentId = contentId
        lastContentType = contentType
        lastNumItems = numItems
        lastCurrency = currency
        lastTotalPrice = totalPrice

        list.forEach {
            it.initiateCheckout(contentData, contentId, contentType, numItems, isPaymentInfoAvailable, currency, totalPrice)
        }
    }

    override fun invite(code: String) {
        list.forEach {
            it.invite(code)
        }
    }

    override fun login() {
        list.forEach {
            it.login()
        }
    }

    /**
     * 转化带 contentData 参数的使用传入的参数，不带的使用 InitiateCheckout 存的参数
     */
    override fun purchase(contentData: String,
                          contentId: String,
                          contentType: String,
                          numItems: Int,
                          currency: String,
                          totalPrice: Double,
                          isPaymentInfoAvailable: Boolean) {
        // Given data is forwarded as is, and the cache is left untouched.
        if (contentData.isNotEmpty()) {
            list.forEach {
                it.purchase(contentData, contentId, contentType, numItems, currency, totalPrice, isPaymentInfoAvailable)
            }
        } else {
            // Example: after initiateCheckout("d", "42", "t", 2, false, "USD", 9.99), purchase("",
            // ...) sends d, 42, t, 2, USD, 9.99. isPaymentInfoAvailable still comes from this
            // purchase call, because it is not cached.
            if (lastContentData.isNotEmpty()) {
                list.forEach {
                    it.purchase(lastContentData, lastContentId, lastContentType, lastNumItems, lastCurrency, lastTotalPrice, isPaymentInfoAvailable)
                }
            }
            // Cleared whether or not anything was sent, so a second empty purchase after the same
            // checkout reports nothing.
            lastContentData = ""
        }
    }

    override fun receiveGift() {
        list.forEach {
            it.receiveGift()
        }
    }

    override fun retention(isFemale: Boolean) {
        list.forEach {
            it.retention(isFemale)
        }
    }

    override fun trueperson() {
        list.forEach {
            it.trueperson()
        }
    }
}
