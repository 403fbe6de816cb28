/*
 * Keeps a cache, keyed by session unique id, of each session's latest shown message and latest
 * dummy message, and turns it into patches that are passed down the actor chain with next.
 * onReceive picks a path by command type. Delete and update commands drop stale cache entries and
 * ids and then refill. Add commands write the cache directly. Other commands go to
 * findLastMessage, which patches from the cache right away and launches background loads for
 * sessions it has no cache entry for.
 */
package com.netease.live.im.contact.v2.actor

import android.os.SystemClock
import com.netease.cloudmusic.coroutine.RemoteCache
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AddMessageCommand
import unnamed.ClearHistoryCommand
import unnamed.CommandPack
import unnamed.DeleteMessageCommand
import unnamed.DeleteSessionCommand
import unnamed.FullUpdateCommand
import unnamed.SessionMessagePair
import unnamed.UpdateMessageCommand
import unnamed.UpdatableMessage
import unnamed.toPatchPack
import unnamed.isNotOlderThan
import unnamed.uuidForImMessage

/**
 * An actor in a SessionActor chain that reads and changes sessions through host and launches its
 * background loads in scope.
 */
class MessageFillerActor<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val host: IContactList<M, E, C>,
    scope: CoroutineScope,
    vararg actors: SessionActor,
) : SessionActor(scope, *actors) {

    /**
     * Passed into every MessageFillerPatch this actor builds.
     */
    private val filler = host.config.filler

    /**
     * Sorts the contacts of packs with more than 40 ids.
     */
    private val comparator = ContactComparator()

    // loads the latest messages of the given sessions, keeping only those not older than the cached ones
    private val remote: suspend (List<String>) -> Map<String, SessionMessagePair> = { list ->
        val result = HashMap<String, SessionMessagePair>()
        for (id in list) {
            // Ids are handled one at a time in order, so a list of n ids makes n sequential
            // resolveSessionPair calls.
            val (sessionId, category) = SessionUtils.parseUniqueId(id)
            log("searchLastMessageImpl start, id=$id")
            val loaded = host.sessionService.contactLoader.resolveSessionPair(QueryRequest(sessionId, category))
            log("searchLastMessageImpl end, id=$id, uuid=${loaded?.last?.uuid}")

            if (loaded != null) {
                val old = findingCache[id]
                // A loaded message is kept only if it is not older than the cached one, so a slow
                // load can't overwrite a newer message already put in the cache by an add command.
                val last = loaded.last?.takeIf { it.isNotOlderThan(old?.last) }
                val dummy = loaded.dummy?.takeIf { it.isNotOlderThan(old?.dummy) }
                val newLoaded = SessionMessagePair(last, dummy)
                log("searchLastMessageImpl final, id=$id, uuid=${newLoaded.last?.uuid}")
                // Sessions where both parts were dropped are left out of the result instead of
                // being stored as an empty pair.
                if (newLoaded.last != null || newLoaded.dummy != null) {
                    result[id] = newLoaded
                }
            }
        }
        result
    }

    /**
     * Shared by the remote loader, the add, delete and update paths, and findLastMessage; entries
     * come from remote loads or from put calls.
     */
    private val findingCache = RemoteCache<String, SessionMessagePair>(scope, 0L, remote)

    private fun deleteLastMessage(message: IMMessage): Boolean {
        val key = SessionUtils.uniqueIdOfIMMessage(message)
        val cache = findingCache[key]

        log(
            "delete message, " +
                    "target ${message.uuid}, " +
                    "found ${cache?.last?.uuid}"
        )

        // True when the deleted message is the cached last message or the session has no cache
        // entry. Deleting an older message of a cached session returns false and starts no refill.
        return cache?.last?.uuid == uuidForImMessage(message) || cache == null
    }

    private suspend fun findLastMessage(data: CommandPack) {
        val pendingIds = ArrayList<String>()
        val newPack = data.toPatchPack<M, E, C>()

        // large packs are checked in the order given by the comparator
        val checkList: Collection<String> = if (data.ids.size > 40) {
            // The identity lambda fetches each contact. Ids with no session are dropped, so in
            // packs with more than 40 ids they are never checked or loaded.
            data.ids.mapNotNull { id -> host.modifySession(id) { it } }.let {
                try {
                    it.sortedWith(comparator)
                } catch (ignore: Throwable) {
                    // keep the unsorted contacts if sorting fails
                    it
                }
            }.map {
                it.uniqueId
            }
        } else {
            data.ids
        }

        val current = SystemClock.elapsedRealtime()
        for (id in checkList) {
            val cache = findingCache[id]
            // A forced full update skips the cache for every id and sends all of them to the
            // remote load.
            if (cache != null && !data.forceUpload()) {
                val state = host.modifySession(id) { Pair(it.lastMsg, it.dummyMsg) }

                // The session already shows exactly the cached pair, so no patch is needed.
                if (state != null && state.first?.uuid == cache.last?.uuid && state.second?.uuid == cache.dummy?.uuid) {
                    log("message ready $id")
                    continue
                }

                // A patch is made only when the cached last message is newer. For example, a cache
                // time of 1000 against a session time of 900, or against a session with no message
                // (counted as 0), gives a patch. If the times are equal but the uuids differ,
                // nothing is done.
                if ((cache.last?.time ?: 0L) > (state?.first?.time ?: 0L)) {
                    newPack.patches[id] = MessageFillerPatch(current, host.sessionService, cache, filler)
                }
            } else {
                pendingIds.add(id)
            }
        }

        if (newPack.patches.isNotEmpty()) {
            next(newPack)
        }

        // Every id was either ready, patched or skipped, so no background load is needed.
        if (pendingIds.isEmpty()) return

        val cb: suspend (List<String>) -> Unit = { ids ->
            val remoteSave = data.toPatchPack<M, E, C>()
            for (id in ids) {
                // The timestamp is taken per id, right before its load, not once for the whole
                // chunk.
                val loadTime = SystemClock.elapsedRealtime()
                // Each id is loaded on its own through the cache's load, so remote gets a
                // one-element list.
                findingCache.load(listOf(id))[id]?.let {
                    remoteSave.patches[id] = MessageFillerPatch(loadTime, host.sessionService, it, filler)
                }
            }

            if (remoteSave.patches.isNotEmpty()) {
                // Loads run on the IO dispatcher, while results are passed on under Default.
                withContext(Dispatchers.Default) {
                    next(remoteSave)
                }
            }
        }

        // the remaining sessions are loaded in chunks of 40
        for (ids in pendingIds.asSequence().chunked(40)) {
            // For example, 85 pending ids give chunks of 40, 40 and 5. Each chunk runs in its own
            // IO coroutine, and within a chunk the ids load one after another.
            scope.launch(Dispatchers.IO) {
                cb(ids)
            }
        }
    }

    private fun CommandPack.forceUpload(): Boolean {
        val cmd = command
        // Only a FullUpdateCommand can force a reload; every other command returns false.
        return if (cmd is FullUpdateCommand) cmd.force else false
    }

    private fun updateLastMessage(message: IMMessage): Boolean {
        val key = SessionUtils.uniqueIdOfIMMessage(message)
        val cache = findingCache[key]
        val last: AbsMessage? = cache?.last

        log("update message, target ${message.uuid}, found ${last?.uuid}")

        //1. uuid match
        //2.1 same outgoing message
        //2.2 status or attach status changed on an updatable message
        return if (cache?.last?.uuid == uuidForImMessage(message)) {
            // Taking the raw IMMessage of the cached message lets the code compare status, attach
            // status and direction. It is null when the cached message is not a BaseSessionNimMsg.
            val oldRaw = (last as? BaseSessionNimMsg)?.raw
            val oldInitMsg = oldRaw?.uuid
            val initMsg = message.uuid

            val oldD: MsgStatusEnum? = oldRaw?.status
            val newD: MsgStatusEnum? = message.status
            val oldAttach: AttachStatusEnum? = oldRaw?.attachStatus
            val newAttach: AttachStatusEnum? = message.attachStatus

            log(
                "update message, " +
                        "old $oldD, " +
                        "new $newD, " +
                        "oldAttach $oldAttach, " +
                        "newAttach $newAttach, " +
                        "last $last"
            )

            ((oldRaw == message || oldInitMsg == initMsg) &&
                    oldRaw?.direct == MsgDirectionEnum.Out)
                    ||
                    (((oldD != newD) || oldAttach != newAttach) && (last is UpdatableMessage))
        } else {
            // A message that isn't the cached last one never causes a refill.
            false
        }
    }

    override suspend fun onReceive(data: CommandPack) {
        when (val cmd = data.command) {
            is DeleteMessageCommand -> {
                val target = cmd.payload
                // On a match, the cache entry and the pack id are both cleared before
                // findLastMessage, so the id can't be served from the stale cache.
                if (deleteLastMessage(target.message)) {
                    with(target.messageId) {
                        findingCache.remove(this)
                        data.removeId(this)
                        findLastMessage(data)
                    }
                }
            }

            is UpdateMessageCommand -> {
                // Only messages that change the cached last message clear their session. The
                // remaining pack ids are then refilled only if any are left.
                cmd.messages.filter {
                    updateLastMessage(it)
                }.forEach {
                    val id = SessionUtils.uniqueIdOfIMMessage(it)
                    findingCache.remove(id)
                    data.removeId(id)
                }
                if (data.ids.isNotEmpty()) {
                    findLastMessage(data)
                }
            }

            is AddMessageCommand -> {
                val message = cmd.message
                val id = SessionUtils.uniqueIdOfMessage(message)
                val cache = findingCache[id]
                // With no cache entry, a hidden message fills only the dummy slot. A shown message
                // fills both slots.
                if (cache == null) {
                    findingCache.put(id, SessionMessagePair(if (cmd.isShow) message else null, message))
                } else {
                    if (cmd.isShow) {
                        // A newer shown message replaces both slots. A newer hidden one replaces
                        // only the dummy slot and keeps the shown message.
                        if (message.isNotOlderThan(cache.last)) {
                            findingCache.put(id, SessionMessagePair(message, message))
                        }
                    } else {
                        if (message.isNotOlderThan(cache.dummy)) {
                            findingCache.put(id, SessionMessagePair(cache.last, message))
                        }
                    }
                }
            }

            is DeleteSessionCommand -> {
                // The entry is cleared and the command is not passed on to the next actors.
                findingCache.remove(cmd.property.uniqueId)
            }

            is ClearHistoryCommand -> {
                findingCache.remove(cmd.conversationId)
                // Unlike a session delete, the clear command is forwarded once its cache entry is
                // cleared.
                next(data)
            }

            else -> findLastMessage(data)
        }
    }

}
