/*
 * Turns session commands into patch packs that carry per-session basic info, and forwards them to
 * the next actors. A delete only invalidates the cache. A top change invalidates it and, if the
 * stored top flag differs from the command's, sends one patch built from the command's property.
 * Every other command reloads from the loader (forced for a full update with force or sync) and
 * sends one patch per returned id. Each patch is a TopPatch built from the host's session service
 * and the config filler.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.cloudmusic.coroutine.ThreadLeakMonitor
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.BasicInfo
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg
import unnamed.AddSessionCommand
import unnamed.CommandPack
import unnamed.ContactListProcessor
import unnamed.CoroutineContextHolder
import unnamed.DeleteSessionCommand
import unnamed.FullUpdateCommand
import unnamed.ModifyTopCommand
import unnamed.toBasicInfo
import unnamed.toPatchPack

class NimTopActor<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val host: IContactList<M, E, C>,
    scope: CoroutineContextHolder,
    vararg actors: SessionActor
) : SessionActor(scope, *actors) {

    private val filler: ContactListProcessor<M, E, C> = host.config.filler
    /**
     * Lazy, so host.sessionService is only read when the loader first runs, not during
     * construction.
     */
    private val sessionService by lazy { host.sessionService }
    /**
     * The argument is ignored; each call fetches basic infos from the contact loader and returns
     * its data, which may be null.
     */
    private val source: suspend (Map<String, BasicInfo>?) -> Map<String, BasicInfo>? = {
        sessionService.contactLoader.fetchBasicInfos().data
    }
    private val cache = ThreadLeakMonitor(scope, 60000L, source)

    /**
     * True only for a FullUpdateCommand with force or sync set; for example, force=false and
     * sync=true gives true.
     */
    private fun forceUpload(data: CommandPack): Boolean {
        val command = data.command
        return when (command) {
            is FullUpdateCommand -> {
                command.force || command.sync
            }

            else -> false
        }
    }

    private suspend fun refresh(data: CommandPack) {
        val patches = if (forceUpload(data)) {
            cache.forceLoad()
        } else {
            cache.load()
        }
        // A null result ends the refresh without sending; an empty map still sends a pack with no
        // added patches.
        val patch = patches?.mapValues { (_, basic) ->
            TopPatch(host.sessionService, basic, filler)
        } ?: return
        val result = data.toPatchPack<M, E, C>()
        result.patches.putAll(patch)
        next(result)
    }

    override suspend fun onReceive(data: CommandPack) {
        when (val command = data.command) {
            is DeleteSessionCommand -> {
                cache.invalidate()
            }

            is ModifyTopCommand -> {
                cache.invalidate()
                // The block returns its input unchanged, so only the returned info is used; a null
                // info or an unchanged top flag sends nothing.
                val info = host.modifySession(command.id) { it }
                if (info != null && info.basic.top != command.property.isTop) {
                    val result = data.toPatchPack<M, E, C>()
                    result.patches[command.id] = TopPatch(
                        host.sessionService,
                        toBasicInfo(command.property),
                        filler
                    )
                    next(result)
                }
            }

            else -> {
                // Only adds invalidate before the refresh; the other commands here refresh without
                // invalidating.
                if (command is AddSessionCommand) {
                    cache.invalidate()
                }
                refresh(data)
            }
        }
    }
}
