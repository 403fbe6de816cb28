/*
 * Keeps a draft cache in front of an IDraftLoader and turns command packs into DraftPatch entries
 * for the next actor. Save commands update the cache when not older, non-silent deletes clear both
 * the cache and the loader, and other commands only refresh. A refresh reads every id in the pack
 * through the cache, whose misses go to the loader via source.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.cloudmusic.coroutine.SuspendCache
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.contact.list.draft.IDraftLoader
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.live.im.utils.SessionUtils
import unnamed.ChatSessionFactory
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.DeleteSessionCommand
import unnamed.SaveDraftCommand
import unnamed.ServiceFacade
import unnamed.toPatchPack

/**
 * 草稿更新.
 */
internal class DraftActor<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    host: IContactList<M, E, C>,
    scope: CoroutineContextHolder,
    vararg actors: SessionActor
) : SessionActor(scope, *actors) {

    private val factory: ChatSessionFactory<M, E, C> = host.config.sessionFactory

    private val draftLoader: IDraftLoader by lazy(DraftLoaderProvider)

    /**
     * Cache miss loader: each key is split by parseUniqueId into a QueryRequest, and the returned
     * drafts are keyed back by uniqueIdOfDraft to match the cache keys.
     */
    private val source: suspend (List<String>) -> Map<String, Draft>? = { keys ->
        draftLoader?.load(keys.map {
            val pair = SessionUtils.parseUniqueId(it)
            QueryRequest(pair.first, pair.second)
        })?.data?.associateBy { SessionUtils.uniqueIdOfDraft(it) }
    }

    private val cache = SuspendCache(scope, 0L, source)

    private suspend fun refresh(data: CommandPack) {
        val srcData = cache.fetch(data.ids.toList())
        val draftMsgPatch = data.ids.associateWith {
            val draft = srcData[it]
            // A missing or empty-content draft gives a null message, so the patch clears the
            // contact's draft.
            val msg = if (draft != null && draft.content.isNotEmpty()) (factory.createMessage(draft)) else null
            DraftPatch<M, E, C>(msg)
        }
        val patchGroup = data.toPatchPack<M, E, C>()
        patchGroup.patches.putAll(draftMsgPatch)
        next(patchGroup)
    }

    override suspend fun onReceive(data: CommandPack) {
        when (val command = data.command) {
            is SaveDraftCommand -> {
                val draft = command.draft
                val key = SessionUtils.uniqueIdOfDraft(draft)
                val before = cache.peek(key)
                // Without a cached draft an empty one is dropped; with one, the incoming draft is
                // stored if its lastSaveTime is not older, e.g. cached 100 accepts 100 or 120 but
                // ignores 90, and a newer empty draft is kept so the refresh clears it.
                if (before == null) {
                    if (draft.content.isNotEmpty()) {
                        cache.put(key, draft)
                        refresh(data)
                    }
                } else if (before.lastSaveTime <= draft.lastSaveTime) {
                    cache.put(key, draft)
                    refresh(data)
                }
            }
            is DeleteSessionCommand -> {
                if (!command.silence) {
                    cache.remove(command.sessionId)
                    draftLoader.remove(QueryRequest(command.property.sessionId, command.property.sessionType))
                }
            }
            else -> refresh(data)
        }
    }

    private object DraftLoaderProvider : () -> IDraftLoader {
        override fun invoke(): IDraftLoader = ServiceFacade.getService(IDraftLoader::class.java)
    }
}
