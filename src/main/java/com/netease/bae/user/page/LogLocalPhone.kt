/*
 * Tags a BI event as localPhone and attaches the device number, its country code and the number
 * with its +code prefix removed.
 */
package com.netease.bae.user.page

import unnamed.BILogEvent

class LogLocalPhone(
    private val localPhone: String,
    private val localCode: String,
    private val inputLocal: String
) : (BILogEvent) -> Unit {
    override fun invoke(it: BILogEvent) {
        it.mspm = "localPhone"
        it.putExtra("localPhone", localPhone)
        it.putExtra("localCode", localCode)
        it.putExtra("inputLocal", inputLocal)
    }
}
