/*
 * Loads the user's family team info through a CachedLoader: the JSON is fetched from
 * TeamSessionRepo, parsed by Moshi and mirrored to a file. Each refresh publishes the
 * Group_Recommend flag and builds a SessionPackPatch of TeamInserters, one per team, which it
 * passes to the next actors. Once raw sessions have arrived, team sessions not among the loaded
 * ids are removed. hasRaw records that arrival and is cleared by ResetRawCommand.
 */
package com.netease.bae.message.impl.team.actor

import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.BaseChatSession
import com.netease.bae.message.impl.session2.meta.ContactExtend
import com.netease.live.im.message.P2PMessage
import com.netease.bae.message.impl.team.actor.vm.MyTeamInfo
import com.netease.bae.message.impl.team.actor.vm.TeamSessionRepo
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.coroutine.CachedLoader
import com.netease.cloudmusic.network.INetworkService
import com.netease.cloudmusic.utils.FileUtils
import com.netease.live.im.contact.v2.actor.SessionActor
import com.squareup.moshi.Moshi
import java.io.File
import unnamed.CacheDirs
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.DefaultDispatchHandler
import unnamed.FullUpdateCommand
import unnamed.RawHolder
import unnamed.RawSessionCommand
import unnamed.ResetRawCommand
import unnamed.ServiceLocator
import unnamed.SessionPackPatch
import unnamed.TeamChatSession
import unnamed.TeamExtensionUpdater

/**
 * 家族actor
 */
internal class TeamLoaderActor(
    private val host: ISessionHost, scope: CoroutineContextHolder, vararg actors: SessionActor
) : SessionActor(scope, *actors) {

    /**
     * While this is false, checkSession returns at once, so no team session is removed before the
     * raw session list exists.
     */
    private var hasRaw = false

    private val groupSessionRepo: TeamSessionRepo by lazy(GroupSessionRepoFactory)

    private val moshi: Moshi by lazy(MoshiFactory)

    private val filler by lazy(FillerFactory)

    /**
     * Yields the response's "data" object, with the current userId added, as a string; null when
     * the response or "data" is missing.
     */
    private val remote: suspend (String?) -> String? = {
        groupSessionRepo.getFamilyInfo()?.let {
            it.optJSONObject("data")?.apply {
                put("userId", Session.instance.userId)
            }?.toString()
        }
    }

    /**
     * Null or empty text, and JSON that Moshi fails to parse, both become null instead of
     * throwing.
     */
    private val convertor: suspend (String?) -> MyTeamInfo? = {
        if (it.isNullOrEmpty()) {
            null
        } else {
            runCatching {
                moshi.adapter(MyTeamInfo::class.java).fromJson(it)
            }.getOrNull()
        }
    }

    private val cache = FileCache()

    /**
     * Run by the loader after fresh data arrives; it ignores the passed value and does a full
     * update, which loads again.
     */
    private val refreshed: suspend (MyTeamInfo) -> Unit = {
        refresh(CommandPack(FullUpdateCommand()))
    }

    private val teamInfo =
        CachedLoader(scope, 120000L, remote, convertor, cache, refreshed)

    private class FileCache : RawHolder<String?> {
        companion object {
            private const val FILE_NAME = "familyInfo"
        }

        private val filePath = CacheDirs.getDirPath("network") + File.separator + FILE_NAME

        override fun read(): String {
            return FileUtils.readFile(filePath)
        }

        // Null or empty values are skipped, so the stored copy is never replaced by nothing.
        override fun write(value: String?) {
            if (!value.isNullOrEmpty()) {
                FileUtils.writeFile(filePath, value)
            }
        }

    }

    private fun checkSession() {
        if (!hasRaw) {
            return
        }
        // Only a value the loader already holds is used; with none, nothing is removed.
        val recommend = teamInfo.peek() ?: return
        val needRemoves = recommend.ids
        val teamSessions = host.querySession(SessionIdsExtractor)
        // Existing team sessions minus the loaded ids are the ones to drop. For example, sessions
        // [a, b, c] and ids [a, c] leave [b], whose property is removed.
        val removes = teamSessions.orEmpty().toMutableList()
        removes.removeAll(needRemoves)
        if (removes.isEmpty()) {
            return
        }
        removes.forEach {
            host.sessionService.getTeam(it).property.remove()
        }
    }

    override suspend fun onReceive(data: CommandPack) {
        when (data.command) {
            is ResetRawCommand -> {
                hasRaw = false
                refresh(data)
            }
            is RawSessionCommand -> {
                // A consumed raw pack changes neither hasRaw nor any session.
                if (data.isConsumed()) {
                    return
                }
                hasRaw = true
                checkSession()
            }
            is FullUpdateCommand -> {
                refresh(data)
            }
            is DefaultDispatchHandler -> {
                refresh(data)
            }
            else -> {
                //Nothing
            }
        }
    }

    private suspend fun refresh(pack: CommandPack, input: MyTeamInfo? = null) {
        // An explicit input bypasses the loader.
        val recommend = input ?: teamInfo.load()
        checkSession()
        val teamList = recommend?.toList()
        val matchRecommendCondition = recommend?.matchRecommendCondition ?: false
        // The flag is published before the empty check, so it is set to false even when nothing
        // loaded.
        host.putExtend("Group_Recommend", matchRecommendCondition)
        if (teamList.isNullOrEmpty()) {
            return
        }
        val ids = teamList.map { it.uniqueId }.toHashSet()
        val patchFactory = SessionPackPatch<P2PMessage, ContactExtend, BaseChatSession>(pack.command)
        patchFactory.putSessionIds(ids)
        val inserts = patchFactory.inserts
        // Keys come from uniqueId, so teams sharing one keep only the last inserter.
        inserts.putAll(teamList.associate {
            it.uniqueId to TeamInserter(
                host.sessionService, host.config.sessionFactory, it, filler
            )
        })
        // The patch goes on to the chained actors, where each TeamInserter applies its team.
        next(patchFactory)
    }

    private object MoshiFactory : () -> Moshi {
        override fun invoke(): Moshi {
            return ServiceLocator.instance.getService(INetworkService::class.java).moshi
        }
    }

    private object SessionIdsExtractor : (HashMap<String, BaseChatSession>) -> List<String> {
        override fun invoke(raw: HashMap<String, BaseChatSession>): List<String> {
            // Only team sessions are collected from the host's session map; other session types
            // are never candidates for removal.
            return raw.values.filterIsInstance<TeamChatSession>().map { it.sessionId }
        }
    }

    private object GroupSessionRepoFactory : () -> TeamSessionRepo {
        override fun invoke(): TeamSessionRepo {
            return TeamSessionRepo()
        }
    }

    private object FillerFactory : () -> TeamExtensionUpdater {
        override fun invoke(): TeamExtensionUpdater {
            return TeamExtensionUpdater()
        }
    }
}
