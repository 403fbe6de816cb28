/*
 * Fills a BI log event with a fixed mspm and a button resource named after the face-match call
 * type.
 */
package com.netease.bae.message.impl.vchat.vm

import unnamed.BILogEvent

object FaceMatchLogFirst : Function1<BILogEvent, Unit> {

    override fun invoke(doLog: BILogEvent) {
        with(doLog) {
            mspm = "26.P148.S000.M160.K731.24036"
            // Requires faceMatchInfo to be set, since !! throws on null; type 2001 logs video, any
            // other type logs voice.
            val info = VChatViewModel.faceMatchInfo!!
            appendBIResource(
                resourceId = if (info.type == 2001) "video" else "voice",
                resourceType = "button"
            )
        }
    }
}
