/*
 * Restores the session list from a per-user JSON file when a LoadCacheCommand arrives, and ignores
 * other commands. Records are parsed as ContactCache through a lazily built Moshi list adapter,
 * turned into contacts by the host's filler, and stored in the host's session map by uniqueId. The
 * loaded ids are put on the pack, which is passed on only if at least one contact was restored.
 */
package com.netease.live.im.contact.v2.actor

import com.netease.cloudmusic.core.ISession
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.FileUtils
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.message.BaseSessionNimMsg
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import unnamed.CoroutineContextHolder
import unnamed.CommandPack
import unnamed.ServiceFacade
import unnamed.LoadCacheCommand
import java.io.File

class CacheReaderActor<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>>(
    private val host: IContactList<M, E, C>,
    scope: CoroutineContextHolder, vararg actors: SessionActor
) : SessionActor(scope, *actors) {

    /**
     * Null when the network service or its Moshi instance is missing, and then the read yields no
     * list.
     */
    private val adapter by lazy {
        val nativeNetwork =
            ServiceFacade.getService(INetworkService::class.java)
        val moshi = nativeNetwork?.moshi
        moshi?.adapter<List<ContactCache>>(
            Types.newParameterizedType(
                MutableList::class.java,
                ContactCache::class.java
            )
        )
    }

    override suspend fun onReceive(data: CommandPack) {
        if (data.command is LoadCacheCommand) {
            val session = ServiceFacade.getService(ISession::class.java)
            // Without a user id there is no file name to build, so the command stops here.
            val strUserId = session?.strUserId ?: return
            val filepath =
                "${host.config.cacheDir()}${File.separator}session_list_v3_$strUserId.dat"
            val file = File(filepath)
            if (!file.exists() || !file.isFile) {
                log("readCache, invalid, $filepath")
                return
            }
            // Any read or parse failure becomes a null list, so a corrupt file acts like an empty
            // one. Records for which the filler returns null are dropped.
            val list = runCatching {
                val content = FileUtils.readFile(filepath)
                adapter?.fromJson(content)?.mapNotNull { host.config.filler.createContact(it) }
            }.getOrNull()
            val idList = mutableSetOf<String>()
            list?.forEach { item ->
                host.modifySession { it.put(item.uniqueId, item) }
                idList.add(item.uniqueId)
            }
            data.putSessionIds(idList)
            if (list?.isNotEmpty() == true) {
                next(data)
            }
        }
    }


}
