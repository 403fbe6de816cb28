package com.netease.appcommon.webview

import unnamed.SimilarConfigs

/**
 * Supplies the URL schemes that the payment client opens externally, read from
 * "global#paymentScheme" with a built-in default list.
 */
object PaymentSchemeProvider : () -> List<String> {
    override fun invoke(): List<String> {
        return SimilarConfigs.instance.getConfig("global#paymentScheme", listOf("gojek", "shopeeid", "market", "vtcpay", "intent", "grab", "shopeemy"))
    }
}
