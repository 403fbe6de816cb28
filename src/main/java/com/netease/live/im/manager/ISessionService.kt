package com.netease.live.im.manager

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.message.ChatMessage
import com.netease.live.im.message.NtfMessage
import com.netease.live.im.message.P2PMessage
import com.netease.live.im.session.ChatSession
import com.netease.live.im.session.NtfSession
import com.netease.live.im.session.P2PSession
import com.netease.live.im.session.Session
import com.netease.live.im.session.team.TeamSession
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.ContactRepository
import unnamed.MessageConverter3
import unnamed.MessageFactory3
import unnamed.MessageSender
import unnamed.NimTransListener2
import unnamed.SessionFactory
import unnamed.SessionPropertyListener
import java.io.Serializable

/**
 * Entry point for sessions, raw-message converters, send impressors and callbacks on one bound nim
 * service.
 */
interface ISessionService : INoProguard {
    /**
     * Binds to the service for serviceId, passing enabled on to that service's bind.
     */
    fun bindService(serviceId: Int, enabled: Boolean)

    fun bindService(serviceId: Int)

    fun unbindService()

    fun getNtf(): NtfSession<NtfMessage>

    /**
     * Returns the session of the given type and id.
     */
    operator fun get(type: SessionTypeEnum, id: String): Session<AbsMessage>

    /**
     * uniqueId carries both the session type and the id in one string.
     */
    operator fun get(uniqueId: String): Session<AbsMessage>

    fun getP2p(id: String): P2PSession<P2PMessage>

    fun getTeam(id: String): TeamSession<P2PMessage>

    fun getChat(id: String): ChatSession<ChatMessage>?

    // get message from raw data
    fun parse(raw: Serializable): AbsMessage

    // register factory converting raw messages of the given session type
    fun addFactory(type: SessionTypeEnum, input: MessageConverter3)

    // remove a registered factory
    fun removeFactory(type: SessionTypeEnum, input: MessageConverter3)

    // register factory converting raw messages of the given session type
    fun addFactory(type: SessionTypeEnum, input: MessageFactory3)

    // remove a registered factory
    fun removeFactory(type: SessionTypeEnum, input: MessageFactory3)

    // observe the callbacks of the bound nim service
    fun addGlobalCallback(ob: NimTransListener2)

    /**
     * Pass the same instance given to addGlobalCallback.
     */
    fun removeGlobalCallback(ob: NimTransListener2)

    /**
     * set the factory of session
     * @param type  the type of session
     * @param factory the factory for creating session
     */
    fun setSessionFactory(type: SessionTypeEnum, factory: SessionFactory<*, *>)

    // register an impressor for messages of the given session type and id
    fun addImpressor(type: SessionTypeEnum, id: String, input: MessageSender)

    /**
     * Takes the same type, id and sender used in addImpressor.
     */
    fun removeImpressor(type: SessionTypeEnum, id: String, input: MessageSender)

    // register a session property callback
    fun addPropertyCallback(input: SessionPropertyListener)

    /**
     * Pass the same instance given to addPropertyCallback.
     */
    fun removePropertyCallback(input: SessionPropertyListener)

    val contactLoader: ContactRepository
}
