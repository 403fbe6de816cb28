/*
 * Decorates a BILogEvent for the notice entry click by setting mspm and adding a familysquare
 * resource. As a function object, it is passed directly as a report callback.
 */
package com.netease.cloudmusic.live.demo.family.plugins

import unnamed.BILogEvent

object FamilySquareLogAction : (BILogEvent) -> Unit {
    override fun invoke(event: BILogEvent) {
        logClickEvent(event)
    }

    fun logClickEvent(doLog: BILogEvent) {
        doLog.mspm = "26.P84.S000.M000.K353.21450"
        doLog.addResource(resourceType = "familysquare", resourceId = "loc")
    }
}
