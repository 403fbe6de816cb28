/*
 * Fills P2P sessions with remote extend info and sends it downstream as patch packs. Remote
 * lookups go through an expiring cache keyed by unique id. A delete evicts one entry, a touch
 * evicts the cached touched ids and refreshes only if something was evicted, and an updated full
 * update clears the cache. refresh keeps only stale sessions unless the command forces an upload,
 * sorts the P2P contacts when there are many, and launches one IO job per batch. Each job sends a
 * patch pack of SingleFillerPatch entries onward.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.cloudmusic.coroutine.ExpiringCache
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.CommandFactory
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.DeleteSessionCommand
import unnamed.FullUpdateCommand
import unnamed.TouchPackCommand
import unnamed.toPatchPack

class SingleFillerActor<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val host: IContactList<M, E, C>,
    scope: CoroutineContextHolder,
    vararg actors: SessionActor
) : SessionActor(scope, *actors) {

    private val factory = host.config.sessionFactory

    private val comparator = SingleFillerComparator()

    /**
     * Keys the returned extend info by a P2P unique id built from its sessionId; null data yields
     * null.
     */
    private val remoteSource: suspend (List<String>) -> Map<String, E>? = {
        host.sessionService.contactLoader.queryContactList(
            it.map { p -> QueryRequest.fromUniqueId(p) }, false, 0, factory
        ).data?.map { e -> e.extendInfo as E }
            ?.associateBy { e -> SessionUtils.buildUniqueId(e.sessionId, SessionTypeEnum.P2P) }
    }

    private val remoteCache = ExpiringCache(scope, 60000L, remoteSource)

    /**
     * A full update forces according to its flag and a touch pack always forces; for any other
     * command only stale sessions are refreshed.
     */
    private fun forceUpload(pack: CommandPack) = when (pack.command) {
        is FullUpdateCommand -> pack.command.force
        is TouchPackCommand -> true
        else -> false
    }

    private suspend fun refresh(pack: CommandPack) {
        // A session also counts as needing a refresh when modifySession returns null for it.
        val ids = if (forceUpload(pack)) pack.ids else pack.ids.filter {
            host.modifySession(it, StaleChecker) ?: true
        }
        if (ids.isEmpty()) return
        // Ids absent from the cache result simply get no patch in the forwarded pack.
        val block: suspend (List<C>) -> Unit = { infos ->
            val keys = infos.map { e -> e.uniqueId }
            remoteCache.getAll(keys).mapValues { (_, info) ->
                SingleFillerPatch(host.sessionService, info, host.config.filler)
            }.let { result ->
                val patch = pack.toPatchPack<M, E, C>()
                patch.patches.putAll(result.toMap())
                next(patch)
            }
        }
        // subject list
        val bound = host.config.batchSize
        // Ids with no contact and non-P2P sessions are dropped here.
        val subjects = ids.mapNotNull { id ->
            host.modifySession(id, IdentitySelector) as C?
        }.filter {
            it.type == SessionTypeEnum.P2P
        }.let {
            // This compares the id count before filtering. With batchSize 50, 30 ids stay unsorted
            // in one batch, while 120 P2P contacts are sorted and then sent as batches of 50, 50
            // and 20. A comparator failure keeps the unsorted order.
            if (ids.size < bound) it else try {
                it.sortedWith(comparator)
            } catch (e: Throwable) {
                it
            }
        }
        // Jobs are not awaited, so refresh returns before anything is forwarded, and batches can
        // finish in any order.
        for (list in subjects.chunked(bound)) {
            scope.launch(Dispatchers.IO) { block(list) }
        }
    }

    /**
     * The incoming pack itself is never passed on; only the patch packs built in refresh go
     * downstream.
     */
    override suspend fun onReceive(data: CommandPack) {
        when (data.command) {
            is DeleteSessionCommand -> {
                // just drop the old data
                remoteCache.remove(data.command.property.toUniqueId())
            }
            is TouchPackCommand -> {
                // Only P2P touches are handled; a null or empty list does nothing.
                data.command.touches[SessionTypeEnum.P2P]?.let {
                    if (it.isNullOrEmpty()) return@let
                    val cache = CommandFactory.copyPack(data)
                    cache.ids = it.map { id ->
                        SessionUtils.buildUniqueId(id, SessionTypeEnum.P2P)
                    }
                    // If any touched id was cached, all touched ids are refreshed, because touch
                    // packs force the refresh; otherwise none are.
                    var flag = false
                    cache.ids.forEach { id ->
                        if (remoteCache.isCached(id) == true) {
                            // drop the remote data cache
                            remoteCache.remove(id)
                            flag = true
                        }
                    }
                    if (flag) refresh(cache)
                }
            }
            is FullUpdateCommand -> {
                // An updated full update drops every cached entry so later lookups cannot reuse
                // old ones.
                if (data.command.isUpdated) remoteCache.clear()
                refresh(data)
            }
            else -> refresh(data)
        }
    }

}
