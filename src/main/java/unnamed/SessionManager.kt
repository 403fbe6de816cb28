/*
 * Keeps one session per type and id, creating sessions lazily through a factory chosen by session
 * type. Registered factories take precedence over the built-in P2P, Team, System and ChatRoom
 * factories. Every public method is synchronized on the manager, so lookup, creation and
 * registration never interleave.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.session.Session
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * 会话管理类，通过调用方法创建会话
 */
class SessionManager(
    private val messageFactory: MessageConverter3,
    private val impressor: MessageSender,
    private val property: SessionPropertyListener
) {
    /**
     * Outer key is the session type, inner key the session id. An inner map is added on the first
     * lookup of a type, findSession included.
     */
    private val sessionsByType = HashMap<SessionTypeEnum, HashMap<String, Session<AbsMessage>>>()
    private val factoriesByType =
        HashMap<SessionTypeEnum, SessionFactory<AbsMessage, Session<AbsMessage>>>()

    @Synchronized
    fun forEachSession(type: SessionTypeEnum, block: (Session<*>) -> Unit) {
        // block runs while the manager's lock is held.
        sessionsByType[type]?.forEach { (_, s) ->
            block(s)
        }
    }

    @Synchronized
    fun <M : AbsMessage, S : Session<M>> registerFactory(
        type: SessionTypeEnum,
        factory: SessionFactory<M, S>
    ) {
        // The factory is stored under an unchecked cast. Registering again for a type replaces the
        // earlier factory but keeps sessions already created.
        factoriesByType[type] = factory as SessionFactory<AbsMessage, Session<AbsMessage>>
    }

    @Synchronized
    fun getSession(type: SessionTypeEnum, id: String): Session<AbsMessage>? {
        // Creates and stores the session when none exists yet.
        return getOrCreateSession(type, id)
    }

    @Synchronized
    fun findSession(type: SessionTypeEnum, id: String): Session<AbsMessage>? {
        // Passes create as false, so this returns only an existing session and never creates one.
        return getOrCreateSession(type, id, false)
    }

    /**
     * Each session gets a fresh SessionBuilder carrying the shared converter, sender and listener.
     * A type with neither a registered nor a built-in factory yields null.
     */
    private fun createSession(type: SessionTypeEnum, id: String): Session<AbsMessage>? {
        val factory = factoriesByType[type]
        if (factory != null) {
            return factory.createSession(id, SessionBuilder(messageFactory, impressor, property))
        }
        return when (type) {
            SessionTypeEnum.P2P -> {
                P2PSessionFactory().createSession(
                    id,
                    SessionBuilder(messageFactory, impressor, property)
                ) as Session<AbsMessage>
            }
            SessionTypeEnum.Team -> {
                TeamSessionFactory2().createSession(
                    id,
                    SessionBuilder(messageFactory, impressor, property)
                ) as Session<AbsMessage>
            }
            SessionTypeEnum.System -> {
                NtfSessionFactory().createSession(
                    id,
                    SessionBuilder(messageFactory, impressor, property)
                ) as Session<AbsMessage>
            }
            SessionTypeEnum.ChatRoom -> {
                ChatRoomSessionFactory().createSession(
                    id,
                    SessionBuilder(messageFactory, impressor, property)
                ) as Session<AbsMessage>
            }
            else -> null
        }
    }

    private fun getOrCreateSession(
        type: SessionTypeEnum,
        id: String,
        create: Boolean = true
    ): Session<AbsMessage>? {
        val sessions = sessionsByType[type] ?: HashMap<String, Session<AbsMessage>>().also {
            sessionsByType[type] = it
        }
        var session = sessions[id]
        // onCreate runs once, before the session is stored and returned. A null result from
        // createSession leaves no entry, so a later call tries again.
        if (session == null && create) {
            session = createSession(type, id)
            if (session != null) {
                session.onCreate()
                sessions[id] = session
            }
        }
        return session
    }
}
