package com.netease.bae.user.page

import unnamed.BILogEvent

/**
 * Records the SIM number, its calling code and the prefilled local part.
 */
class LogLocalPhone(
    private val localPhone: String,
    private val localCode: String,
    private val inputLocal: String
) : (BILogEvent) -> Unit {
    override fun invoke(it: BILogEvent) {
        it.eventId("localPhone")
        it.append("localPhone", localPhone)
        it.append("localCode", localCode)
        it.append("inputLocal", inputLocal)
    }
}
