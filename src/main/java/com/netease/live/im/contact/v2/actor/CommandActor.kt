/*
 * Runs the pack's own command against the pack, then always forwards the pack to the next actors.
 */
package com.netease.live.im.contact.v2.actor

import unnamed.CoroutineContextHolder
import unnamed.CommandPack

class CommandActor(scope: CoroutineContextHolder, vararg actors: SessionActor) :
    SessionActor(scope, *actors) {

    override suspend fun onReceive(data: CommandPack) {
        data.command.execute(data)
        next(data)
    }
}
