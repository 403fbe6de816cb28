/*
 * Hooks recall users into session updates. On forced or sync full updates for a female profile, it
 * fetches recall users and hands any it gets to the host as a SessionUpdater edit, then passes the
 * command down the actor chain.
 */
package com.netease.bae.message.impl.session2.actor

import com.netease.bae.message.impl.session.api.RecallUserApi
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.user.i.Session
import com.netease.live.im.contact.v2.actor.SessionActor
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.FullUpdateCommand

class RecallCallActor(
    internal val host: ISessionHost,
    scope: CoroutineContextHolder,
    vararg actors: SessionActor
) : SessionActor(scope, *actors) {

    /**
     * Built on first access through ApiInitializer, so the Retrofit lookup only happens once a
     * fetch is actually needed.
     */
    private val api by lazy(ApiInitializer)

    override suspend fun onReceive(data: CommandPack) {
        val command = data.command
        if (command is FullUpdateCommand) {
            if (command.force || command.sync) {
                // Recall users are only fetched for female profiles
                Session.profile?.takeIf {
                    it.isFemale
                }?.let {
                    val recallUsers = api.recallUsers().data?: emptyList()
                    if (recallUsers.isNotEmpty()) {
                        host.modifySession(SessionUpdater(recallUsers, this))
                    }
                }
            }
        }
        // Reached for every command, fetched or not, so later actors in the chain still receive
        // it.
        next(data)
    }
}
