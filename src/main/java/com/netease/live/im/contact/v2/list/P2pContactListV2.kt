package com.netease.live.im.contact.v2.list

import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.command.CommandExecutor
import com.netease.live.im.contact.list.ContactPager
import com.netease.live.im.contact.list.IContactList
import com.netease.live.im.contact.list.draft.Draft
import com.netease.live.im.contact.list.meta.ContactInfo
import com.netease.live.im.contact.list.meta.ExtendInfo
import com.netease.live.im.contact.v2.actor.CacheReaderActor
import com.netease.live.im.contact.v2.actor.CacheWriterActor
import com.netease.live.im.contact.v2.actor.ClearHistoryActor
import com.netease.live.im.contact.v2.actor.CommandActor
import com.netease.live.im.contact.v2.actor.DraftActor
import com.netease.live.im.contact.v2.actor.MessageFillerActor
import com.netease.live.im.contact.v2.actor.NimTopActor
import com.netease.live.im.contact.v2.actor.SessionActor
import com.netease.live.im.contact.v2.actor.SessionMerger
import com.netease.live.im.contact.v2.actor.SingleFillerActor
import com.netease.live.im.contact.v2.starter.BaseContactStarter
import com.netease.live.im.contact.v2.starter.NimLoginStarter
import com.netease.live.im.message.BaseSessionNimMsg
import com.netease.live.im.session.context.ISessionContext
import com.netease.live.im.session.property.SessionProperty
import com.netease.live.im.utils.SessionUtils
import com.netease.live.im.utils.setValueSafely
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.play.nim.aidl.NimTransObj
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.AddSessionCommand
import unnamed.ClearUnreadCommand
import unnamed.CommandHandler
import unnamed.CommandPack
import unnamed.ContactHost
import unnamed.ContactListConfig
import unnamed.ContactRefreshState
import unnamed.DeleteSessionCommand
import unnamed.FullUpdateCommand
import unnamed.LoadCacheCommand
import unnamed.MediaController
import unnamed.MessageDecoder
import unnamed.MessageSender
import unnamed.ModeCode2
import unnamed.ModifyTopCommand
import unnamed.NimTransListener2
import unnamed.PagedResponse
import unnamed.SaveDraftCommand
import unnamed.ServiceLocator
import unnamed.SessionContextProvider
import unnamed.SessionPropertyListener
import unnamed.SessionStatusLogger
import unnamed.TaskExecutor
import unnamed.TimedLiveData
import unnamed.UnreadState
import unnamed.UserEventObservers
import unnamed.onRefresh

/**
 * The session list of P2P and team chats. Its sessions come from the IM's recent contacts and the
 * app's cache, and are filled and kept up to date by a chain of session actors:
 *
 * commands -> [cache reader, session loader] -> fillers (last message, user data, pinning, drafts,
 * cleared history and the actors the app adds) -> merger -> [cache writer, refresh]
 *
 * The list starts when the account logs in: it binds the session service (which logs in to the IM),
 * reads its cache and reloads from the IM once the IM is ready. New messages of every P2P and team
 * session reach it through the session service's impressors.
 */
abstract class P2pContactListV2<M : BaseSessionNimMsg, E : ExtendInfo, C : ContactInfo<M, E>, I>(
    private val pager: ContactPager<M, E, C, I>,
    final override val config: ContactListConfig<M, E, C>,
    final override val sessionContext: ISessionContext = SessionContextProvider.getSessionContext()
) : IContactList<M, E, C>, ContactHost<M, E, C, I>, MediaController {

    private val sessions = HashMap<String, C>()
    private val decoders = LinkedHashMap<Class<*>, MessageDecoder<AbsMessage>>()
    private val opened = HashSet<String>()

    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    final override val refresh: LifeLiveData<ContactRefreshState> = TimedLiveData()

    private val unreadLiveData = MutableLiveData(0)

    final override val unreadCount: LiveData<Int>
        get() = unreadLiveData

    final override val unread = UnreadState()

    final override val executor: TaskExecutor = CommandExecutor()

    @Volatile
    private var synced = false

    final override val syncFinish: Boolean
        get() = synced

    @Volatile
    private var accountLoggedIn = false

    private val refresher: SessionActor by lazy { RefreshActor() }

    private val entry: SessionActor by lazy { buildChain() }

    private var starter: BaseContactStarter? = null

    /**
     * The actors of the app that fill sessions, each passing its patches on to merger.
     */
    protected open fun createActors(scope: CoroutineScope, merger: SessionActor): List<SessionActor> = emptyList()

    private fun buildChain(): SessionActor {
        val cacheWriter = CacheWriterActor(this, scope)
        val merger = SessionMerger(this, scope, cacheWriter, refresher)
        val fillers = listOf<SessionActor>(
            MessageFillerActor(this, scope, merger),
            SingleFillerActor(this, scope, merger),
            NimTopActor(this, scope, merger),
            DraftActor(this, scope, merger),
            ClearHistoryActor(this, scope, merger)
        ) + createActors(scope, merger)
        val cacheReader = CacheReaderActor(this, scope, *fillers.toTypedArray(), refresher)
        val loader = LoaderActor(*fillers.toTypedArray(), refresher)
        return CommandActor(scope, cacheReader, loader)
    }

    /**
     * Connects the list to the account and the IM. Call once, after the list is registered as the
     * IContactList service (its sessions decode their messages through it).
     */
    fun attach() {
        val service = sessionService
        starter = NimLoginStarter(this, service, this)
        service.addPropertyCallback(propertyListener)
        service.addImpressor(SessionTypeEnum.P2P, "", messageSender)
        service.addImpressor(SessionTypeEnum.Team, "", messageSender)
        service.addGlobalCallback(recentContactListener)
        ServiceLocator.getService(IEventCenter::class.java)?.of(UserEventObservers::class.java)?.let { events ->
            events.login().observeNoStickyForever { onAccount(true) }
            events.logout().observeNoStickyForever { onAccount(false) }
        }
        if (com.netease.bae.user.i.Session.isLoggedIn()) {
            onAccount(true)
        }
    }

    private fun onAccount(login: Boolean) {
        val uid = com.netease.bae.user.i.Session.getUserId()
        if (login) {
            // Binding the session service logs in to the IM and brings its messages.
            sessionService.bindService(IM_SERVICE_TYPE)
        }
        starter?.onAccountLogin(login, uid)
        if (!login) {
            sessionService.unbindService()
        }
    }

    fun sendCommand(command: CommandHandler) {
        SessionStatusLogger.log("[sessionV2] send $command")
        entry.launchCommand(command)
    }

    // ---- MediaController: driven by the starter ----

    override fun start() = sendCommand(LoadCacheCommand())

    override fun stop() {
        synced = false
        modifySession { it.clear() }
        synchronized(opened) { opened.clear() }
        updateUnread()
        onRefresh(true)
    }

    override fun setMuted(muted: Boolean) {
        accountLoggedIn = muted
    }

    override fun updateFlags(force: Boolean, sync: Boolean) {
        sendCommand(FullUpdateCommand(force, sync))
    }

    // ---- IContactList ----

    override fun isOpen(id: String): Boolean = isOpen(id, SessionTypeEnum.P2P)

    override fun isOpen(id: String, type: SessionTypeEnum): Boolean {
        return synchronized(opened) { opened.contains(SessionUtils.buildUniqueId(id, type)) }
    }

    override fun toggleSession(id: String, type: SessionTypeEnum, enable: Boolean) {
        toggleSession(SessionUtils.buildUniqueId(id, type), enable)
    }

    override fun toggleSession(uniqueId: String, enable: Boolean) {
        synchronized(opened) {
            if (enable) opened.add(uniqueId) else opened.remove(uniqueId)
        }
        if (enable) {
            // An open session is being read, so its unread messages count as read.
            val (id, type) = SessionUtils.parseUniqueId(uniqueId)
            sessionContext.nimService.clearUnreadCount(NimTransObj().apply {
                sessionId = id
                setSessionType(type.value)
            })
            val changed = modifySession(uniqueId) { session ->
                val had = session.basic.unreadCount > 0
                session.basic.unreadCount = 0
                had
            }
            if (changed == true) {
                updateUnread()
                onRefresh(uniqueId)
            }
        }
    }

    override fun <R> querySession(block: (HashMap<String, C>) -> R?): R? {
        return synchronized(sessions) { block(sessions) }
    }

    override fun modifySession(block: (HashMap<String, C>) -> Unit) {
        synchronized(sessions) { block(sessions) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <INPUT, R> findSession(id: String, block: (INPUT) -> R): R? {
        val session = synchronized(sessions) { sessions[id] } ?: return null
        return block(session as INPUT)
    }

    override fun <R> modifySession(id: String, block: (C) -> R): R? {
        return synchronized(sessions) { sessions[id]?.let(block) }
    }

    override fun decode(msg: AbsMessage, isDetail: Boolean): CharSequence {
        var cls: Class<*>? = msg.javaClass
        while (cls != null) {
            val decoder = synchronized(decoders) { decoders[cls] }
            if (decoder != null) {
                return decoder.decode(msg, isDetail) ?: ""
            }
            cls = cls.superclass
        }
        return ""
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R : AbsMessage> addDecoder(clazz: Class<R>, decoder: MessageDecoder<R>) {
        synchronized(decoders) { decoders[clazz] = decoder as MessageDecoder<AbsMessage> }
    }

    override fun updateDraft(draft: Draft) {
        sendCommand(SaveDraftCommand(draft))
    }

    // ---- ContactHost: pages through the pager ----

    override suspend fun getContactByCursor(cursor: String): List<I> = pager.getContactByCursor(cursor)

    override suspend fun loadContactByCursor(cursor: String, size: Int): PagedResponse<I> =
        pager.loadContactByCursor(cursor, size)

    // ---- what the list follows ----

    /**
     * New messages of any P2P or team session (received ones and the user's own sends); messages
     * loaded from history are left out.
     */
    private val messageSender = object : MessageSender {
        override fun send(sessionType: SessionTypeEnum, sessionId: String, message: AbsMessage, strategy: ModeCode2) {
            if (strategy.isOne() || message !is BaseSessionNimMsg) {
                return
            }
            val id = message.sessionId.ifEmpty { sessionId }
            sendCommand(AddSessionCommand(id, sessionType, message))
        }
    }

    private val propertyListener = object : SessionPropertyListener {
        override fun onPropertyChanged(property: SessionProperty, type: Int) {
            when (type) {
                SessionProperty.TYPE_REMOVE -> sendCommand(DeleteSessionCommand(property))
                SessionProperty.TYPE_REMOVE_SILENT -> sendCommand(DeleteSessionCommand(property, true))
                SessionProperty.TYPE_TOP -> sendCommand(ModifyTopCommand(property))
                SessionProperty.TYPE_UNREAD -> sendCommand(ClearUnreadCommand(property))
                else -> onRefresh(property.sessionKey)
            }
        }
    }

    /**
     * The IM's recent contacts changed (requestCode 8): unread counts and times are taken over.
     */
    private val recentContactListener = object : NimTransListener2 {
        override fun onTransReceived(transObj: NimTransObj?) {
            if (transObj == null || transObj.requestCode != 8) return
            val changed = ArrayList<String>()
            transObj.recentContacts?.forEach { contact ->
                val key = SessionUtils.buildUniqueId(contact.contactId ?: return@forEach, contact.sessionType ?: SessionTypeEnum.P2P)
                modifySession(key) { session ->
                    session.raw = contact
                    session.basic.unreadCount = if (isOpen(key, session.type)) 0 else contact.unreadCount
                    if (contact.time > session.basic.time) {
                        session.basic.time = contact.time
                    }
                    changed.add(key)
                }
            }
            if (changed.isNotEmpty()) {
                updateUnread()
                onRefresh(changed)
            }
        }
    }

    private fun updateUnread() {
        var p2p = 0
        var team = 0
        querySession { map ->
            for (session in map.values) {
                when (session.type) {
                    SessionTypeEnum.Team -> team += session.basic.unreadCount
                    else -> p2p += session.basic.unreadCount
                }
            }
        }
        unread.update(SessionTypeEnum.P2P, p2p)
        unread.update(SessionTypeEnum.Team, team)
        unreadLiveData.setValueSafely(unread.total)
    }

    /**
     * Changes the sessions themselves (loads them from the IM, adds, deletes), then hands the
     * command to the fillers.
     */
    private inner class LoaderActor(vararg actors: SessionActor) : SessionActor(scope, *actors) {

        override suspend fun onReceive(data: CommandPack) {
            when (val command = data.command) {
                is LoadCacheCommand -> return
                is FullUpdateCommand -> loadAll(data, command)
                is AddSessionCommand -> addSession(data, command)
                is DeleteSessionCommand -> {
                    modifySession { it.remove(command.sessionId) }
                    data.add(command.sessionId)
                }
                is ClearUnreadCommand -> modifySession(command.property.sessionKey) { session ->
                    session.basic.unreadCount = command.property.unreadCount
                    data.add(session.uniqueId)
                }
                else -> Unit
            }
            next(data)
        }

        private suspend fun loadAll(data: CommandPack, command: FullUpdateCommand) {
            val loaded = sessionService.contactLoader.loadFirstPage(config.contactConverter, 0).data.orEmpty()
            val keys = HashSet<String>()
            modifySession { map ->
                for (contact in loaded) {
                    val key = contact.uniqueId
                    keys.add(key)
                    val current = map[key]
                    if (current == null) {
                        config.filler.updateContact(contact)
                        map[key] = contact
                    } else {
                        current.raw = contact.raw
                        current.basic.unreadCount = contact.basic.unreadCount
                        current.basic.top = contact.basic.top
                        current.basic.topTime = contact.basic.topTime
                        current.mergeFrom(contact)
                    }
                    if (isOpen(key, contact.type)) {
                        map[key]?.basic?.unreadCount = 0
                    }
                }
                // Sessions the IM no longer knows go, unless they hold a draft.
                map.keys.retainAll { it in keys || map[it]?.draftMsg != null }
            }
            command.isUpdated = true
            if (command.sync) {
                synced = true
            }
            data.putSessionIds(querySession { it.keys.toList() }.orEmpty())
        }

        @Suppress("UNCHECKED_CAST")
        private fun addSession(data: CommandPack, command: AddSessionCommand) {
            val key = command.sessionKey
            val message = command.message as? M
            modifySession { map ->
                var session = map[key]
                if (session == null) {
                    session = config.sessionFactory.createSession(command.sessionId, command.type) ?: return@modifySession
                    map[key] = session
                }
                if (message != null) {
                    val last = session.lastMsg
                    if (last == null || message.time >= last.time) {
                        session.lastMsg = message
                        session.dummyMsg = message
                    }
                    if (message.time > session.basic.time) {
                        session.basic.time = message.time
                    }
                    if (message.isReceivedMsg() && !isOpen(key, command.type)) {
                        session.basic.unreadCount += 1
                    }
                }
            }
            data.add(key)
        }
    }

    /**
     * The end of the chain: the screens hear which sessions changed.
     */
    private inner class RefreshActor : SessionActor(scope) {
        override suspend fun onReceive(data: CommandPack) {
            updateUnread()
            val command = data.command
            if (command is FullUpdateCommand || command is LoadCacheCommand || command is DeleteSessionCommand) {
                onRefresh(true)
            } else if (data.ids.isNotEmpty()) {
                onRefresh(data.ids.toList())
            }
        }
    }

    companion object {
        /**
         * The message type the app binds its session service with (see NimBootstrap).
         */
        const val IM_SERVICE_TYPE = 2
    }
}
