/*
 * Supplies a new PartyMediaMutexController on each invocation, so callers never share one
 * instance.
 */
package com.netease.cloudmusic.live.demo.room.detail

/** Provides a [PartyMediaMutexController]. */
internal object DetailStateHolderProvider: () -> PartyMediaMutexController {

    override fun invoke (): PartyMediaMutexController {
        return PartyMediaMutexController()
    }
}
