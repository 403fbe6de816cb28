/*
 * Implements ISessionService by wiring a converter registry, an impression dispatcher and a
 * property listener dispatcher into one SessionManager, which creates and looks up sessions. Raw
 * messages become AbsMessage through the registry. ImMessageManager, built over that manager, is
 * the callback handed to the NIM service on bind. Factories, impressors and listeners are simply
 * forwarded to these helpers. Each bindService swaps in a new INimService, and unbindService
 * detaches the callback from whichever service was bound last.
 */
package com.netease.live.im.manager

import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.inim.INimFactory
import com.netease.cloudmusic.inim.INimService
import com.netease.live.im.contact.ContactRepositoryImpl
import unnamed.ContactRepository
import com.netease.live.im.message.ChatMessage
import com.netease.live.im.message.NtfMessage
import com.netease.live.im.message.P2PMessage
import com.netease.live.im.session.ChatSession
import com.netease.live.im.session.NtfSession
import com.netease.live.im.session.P2PSession
import com.netease.live.im.session.Session
import com.netease.live.im.session.context.ISessionContext
import com.netease.live.im.session.team.TeamSession
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import unnamed.GlobalCoroutineScope
import unnamed.ImpressionDispatcher
import unnamed.ListenerDispatcher
import unnamed.MessageAdapter
import unnamed.MessageConverter3
import unnamed.MessageConverterRegistry
import unnamed.MessageFactory3
import unnamed.MessageSender
import unnamed.ModeCode2
import unnamed.NimTransListener2
import unnamed.SessionFactory
import unnamed.SessionManager
import unnamed.SessionPropertyListener
import unnamed.ServiceLocator
import java.io.Serializable

open class SessionSupervisor() : ISessionService {
    /**
     * The same registry instance is passed to the session manager and used by parse and by every
     * addFactory and removeFactory call.
     */
    protected val messageFactory: MessageConverterRegistry = MessageConverterRegistry()
    protected val impressor: ImpressionDispatcher = ImpressionDispatcher()
    private val property: ListenerDispatcher = ListenerDispatcher()
    /**
     * Declared after the three helpers it takes, since property initializers run top to bottom and
     * an earlier position would pass uninitialized references.
     */
    protected val factory: SessionManager = SessionManager(messageFactory, impressor, property)

    /**
     * Built on first access only, with the session context looked up from the service locator at
     * that moment.
     */
    override val contactLoader: ContactRepository by lazy {
        ContactRepositoryImpl(
            GlobalCoroutineScope.instance,
            ServiceLocator.instance.getService(
                ISessionContext::class.java
            )
        )
    }
    /**
     * The one object passed to every bind and unbind call, and the place where global observers
     * are added.
     */
    protected val callback: ImMessageManager = ImMessageManager(factory)

    /**
     * Starts as the locator's default INimService, so calling unbindService before any bindService
     * targets that default.
     */
    private var nimService: INimService = ServiceLocator.instance.getService(
        INimService::class.java
    )

    init {
        // Registered under P2P with the empty id at construction; it passes a message on only when
        // from.isOne(), and does nothing if no such session exists yet.
        impressor.register(SessionTypeEnum.P2P, "", object : MessageSender {
            override fun send(
                type: SessionTypeEnum,
                id: String,
                message: AbsMessage,
                from: ModeCode2
            ) {
                // forward to the P2P session registered under the empty id
                if (from.isOne()) {
                    factory.findSession(SessionTypeEnum.P2P, "")?.onNewMessage(message, from, false)
                }
            }
        })
    }

    // add factory to convert from raw message to message
    override fun addFactory(type: SessionTypeEnum, input: MessageConverter3) {
        messageFactory.addConverter(type, input)
    }

    /**
     * Replaces nimService with the factory's instance for serviceId before binding, so a later
     * unbindService reaches this instance.
     */
    override fun bindService(serviceId: Int) {
        nimService = ServiceLocator.instance.getService(
            INimFactory::class.java,
        ).get(serviceId)
        nimService.bindService(serviceId, callback)
    }

    override fun get(type: SessionTypeEnum, id: String): Session<AbsMessage> {
        // Throws NullPointerException when the manager returns no session for this type and id.
        return factory.getSession(type, id)!!
    }

    override fun removeFactory(type: SessionTypeEnum, input: MessageConverter3) {
        messageFactory.removeConverter(type, input)
    }

    override fun addFactory(type: SessionTypeEnum, input: MessageFactory3) {
        messageFactory.addConverter(type, MessageAdapter(input))
    }

    override fun get(uniqueId: String): Session<AbsMessage> {
        // The pair holds the id first and the session type second, the reverse of getSession's
        // argument order.
        val idAndType = SessionUtils.parseUniqueId(uniqueId)
        val id = idAndType.first
        val typeCode = idAndType.second
        return factory.getSession(typeCode, id)!!
    }

    override fun removeFactory(type: SessionTypeEnum, input: MessageFactory3) {
        // Wraps the factory in a new MessageAdapter, the same way addFactory registers it, before
        // asking the registry to remove it.
        messageFactory.removeConverter(type, MessageAdapter(input))
    }

    /**
     * Same as the single-argument form, but also passes enabled to the service.
     */
    override fun bindService(serviceId: Int, enabled: Boolean) {
        nimService = ServiceLocator.instance.getService(INimFactory::class.java).get(serviceId)
        nimService.bindService(serviceId, enabled, callback)
    }

    override fun addGlobalCallback(ob: NimTransListener2) {
        callback.addObserver(ob)
    }

    override fun addImpressor(type: SessionTypeEnum, id: String, input: MessageSender) {
        impressor.register(type, id, input)
    }

    override fun addPropertyCallback(input: SessionPropertyListener) {
        property.addListener(input)
    }

    override fun getChat(id: String): ChatSession<ChatMessage>? {
        // A ChatRoom session that is not a ChatSession raises ClassCastException here rather than
        // yielding null.
        return get(SessionTypeEnum.ChatRoom, id) as ChatSession<ChatMessage>
    }

    override fun getNtf(): NtfSession<NtfMessage> {
        // The system notification session is keyed by the empty id.
        return get(SessionTypeEnum.System, "") as NtfSession<NtfMessage>
    }

    override fun getP2p(id: String): P2PSession<P2PMessage> {
        return get(SessionTypeEnum.P2P, id) as P2PSession<P2PMessage>
    }

    override fun getTeam(id: String): TeamSession<P2PMessage> {
        return get(SessionTypeEnum.Team, id) as TeamSession<P2PMessage>
    }

    override fun parse(raw: Serializable): AbsMessage {
        return messageFactory.parse(raw)
    }

    override fun removeGlobalCallback(ob: NimTransListener2) {
        callback.removeObserver(ob)
    }

    override fun removeImpressor(type: SessionTypeEnum, id: String, input: MessageSender) {
        impressor.unregister(type, id, input)
    }

    override fun removePropertyCallback(input: SessionPropertyListener) {
        property.removeListener(input)
    }

    override fun setSessionFactory(type: SessionTypeEnum, factory: SessionFactory<*, *>) {
        // The cast drops the wildcard type parameters; the parameter shadows the field, hence
        // this.factory.
        @Suppress("UNCHECKED_CAST")
        this.factory.registerFactory(type, factory as SessionFactory<AbsMessage, Session<AbsMessage>>)
    }

    /**
     * Detaches callback from the service stored by the latest bindService, or from the initial one
     * if no bind was made.
     */
    override fun unbindService() {
        nimService.unbindService(callback)
    }

}
