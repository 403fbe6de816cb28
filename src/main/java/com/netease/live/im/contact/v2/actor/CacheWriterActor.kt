/*
 * After any command except LoadCacheCommand, writes a snapshot of the current sessions through
 * CommonCacher, so a cache that was just loaded is not written straight back.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.contact.v2.builder.CommonCacher
import com.netease.live.im.message.BaseSessionNimMsg
import unnamed.CoroutineContextHolder
import unnamed.CommandPack
import unnamed.LoadCacheCommand
import kotlin.math.min

class CacheWriterActor<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val host: IContactList<M, E, C>,
    scope: CoroutineContextHolder, vararg actors: SessionActor
) : SessionActor(scope, *actors) {


    private val cacher = CommonCacher(host)

    private val comparator = SessionComparator<M, E>()

    override suspend fun onReceive(data: CommandPack) {
        if (data.command is LoadCacheCommand) {
            return
        }
        cacher.refresh {
            val list = host.querySession {
                it.values.toList()
            } ?: return@refresh null
            // If the comparator throws, the unsorted list is kept. At most 20 entries are cached:
            // 35 sessions give the first 20, and 5 give all 5.
            runCatching { list.sortedWith(comparator) }.getOrDefault(list)
                .subList(0, min(list.size, 20))
        }
    }
}
