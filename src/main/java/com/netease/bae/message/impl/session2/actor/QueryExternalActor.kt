/*
 * Loads male user reward data for one-to-one sessions and stores it as each matching session's
 * external message. It builds query requests from the command and loads them synchronously through
 * the loader. The results are indexed by accId, and an external message is written into every
 * single chat session whose sessionId has an entry. The pack is passed on with next both when
 * nothing is queried and after the update.
 */
package com.netease.bae.message.impl.session2.actor

import com.netease.bae.message.impl.external.IMaleUserRewardsLoader
import com.netease.bae.message.impl.external.MaleUserReward
import com.netease.bae.message.impl.createExternalMessage
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.SingleChatSession
import com.netease.live.im.contact.QueryRequest
import com.netease.live.im.contact.v2.actor.SessionActor
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.AddSessionCommand
import unnamed.CommandPack
import unnamed.CoroutineContextHolder
import unnamed.FullUpdateCommand
import unnamed.ReminderType
import unnamed.ServiceLocator

class QueryExternalActor (private val host: ISessionHost, scope: CoroutineContextHolder, vararg actors: SessionActor) :
    SessionActor(scope, *actors) {
    private val loader = ServiceLocator.instance.get(IMaleUserRewardsLoader::class.java)

    override suspend fun onReceive(data: CommandPack) {
        log("QueryExternalActor receive request and do something")
        val requests = when (val command = data.command) {
            is AddSessionCommand -> {
                listOf(QueryRequest(command.sessionId))
            }
            is FullUpdateCommand -> {
                // A full update that is neither forced nor synced queries nothing; otherwise every
                // P2P session is queried.
                if (!command.force && !command.sync) {
                    emptyList()
                } else {
                    arrayListOf<QueryRequest>().also {
                        list ->
                        host.modifySession {
                            sessions ->
                            sessions.filterValues {
                                it.type == SessionTypeEnum.P2P
                            }.map {
                                list.add(QueryRequest(it.key, it.value.type))
                            }
                        }
                    }
                }
            }
            else -> {
                emptyList()
            }
        }
        // With no requests the pack is passed on unchanged and the loader is not called.
        if (requests.isEmpty()){
            next(data)
            return
        }
        // A failed or null load becomes an empty list, so no session is updated but the pack still
        // moves on.
        val backward = try {
            val data = loader.loadSync(requests).data
            data?:emptyList()
        } catch (e: Exception) {
            log("loadSync exception is $e")
            emptyList()
        }
        val map = HashMap<String, MaleUserReward>()
        // Duplicate accIds keep the last entry.
        backward.forEach { map[it.accId] = it }
        host.modifySession { sessions ->
            sessions.asSequence().filter {
                it.value is SingleChatSession
            }.forEach { session ->
                val data1 = map[session.value.sessionId]
                // For example, with sessions A and B and a reward only for B, only B gets a new
                // external message and A keeps whatever it had.
                if (data1 != null) {
                    val chatSession = session.value as? SingleChatSession

                    log ("update external msg ${session.key} ${session.value.extend?.userInfo?.nickname}")

                    chatSession?.externalMsg = createExternalMessage(data1.accId, data1, ReminderType.MaleRewards)
                }
            }
        }
        next(data)
    }

}
