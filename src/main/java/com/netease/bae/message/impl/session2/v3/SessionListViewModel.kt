/*
 * Backs the session list screen: it observes the IM host's refresh LiveData, an integer event and
 * the sessionid_ai event, and reloads contacts from an empty cursor on IO, putting a party-room
 * session first in sync mode 1. Refreshes that arrive while the page is hidden are held until
 * setVisible(true), which also starts the party-room sync task on the main handler. Companion
 * state is shared by every instance, and the forever observers added in init are removed in
 * onCleared.
 */
package com.netease.bae.message.impl.session2.v3

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifeLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session.meta.PartyRoomSession
import com.netease.bae.message.impl.session.vm.PartyRoom
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.PartySession
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.bae.message.impl.team.actor.vm.TeamSessionApi
import com.netease.cloudmusic.datasource.lazyDataSource
import com.netease.cloudmusic.eventcenter.IEventCenter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ContactRefreshState
import unnamed.IntEventSource
import unnamed.IoDispatcher
import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.ServiceLocator
import unnamed.SessionStatusLogger

class SessionListViewModel : ListingViewModel<String, ISession>() {

    companion object SessionState {
        /**
         * 当前页面拉取单聊的数据游标
         */
        private var cursorValue: String = ""
        fun getCursor(): String {
            return cursorValue
        }
        fun setCursor(value: String) {
            cursorValue = value
        }

        /**
         * 当前端上保存的党派房数据
         */
        private var partySessionValue: PartySession = PartySession(PartyRoomSession(null))
        fun getPartySession(): PartySession {
            return partySessionValue
        }
        fun setPartySession(value: PartySession) {
            partySessionValue = value
        }

        /**
         * 当前拉取会话列表的模式
         */
        private var syncModeValue: Int = 1
        fun getSyncMode(): Int {
            return syncModeValue
        }
        fun setSyncMode(value: Int) {
            syncModeValue = value
        }

        /**
         * page_source of the list screen that set it last
         */
        private var sourceValue: Int = 0
        fun getSource(): Int {
            return sourceValue
        }
        fun setSource(value: Int) {
            sourceValue = value
        }
    }

    /**
     * IM 相关逻辑代理对象
     */
    private val host: ISessionHost by lazy {
        ServiceLocator.getService(ISessionHost::class.java)
    }

    /**
     * 会话列表是否可见
     */
    private var visible = true

    /**
     * IM 事件-联系人列表的状态变动
     */
    private val refreshObserver = Observer<ContactRefreshState> { uh ->
        onRefreshEvent(uh)
    }

    /**
     * 党派房数据
     */
    val partyRoomLiveData = LifeLiveData<PartyRoom>()

    /**
     * 延迟拉取党派房会话的句柄
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * 群聊推荐数据源
     */
    val teamRecommendSource by lazyDataSource(viewModelScope) { _: Any ->
        val retrofit = RetrofitFactory.getAppRetrofit()
        // If the quick Retrofit path throws, the plain app Retrofit builds the API instead.
        val recommendApi = try {
            RetrofitFactory.getQuickRetrofit().create(retrofit, TeamSessionApi::class.java)
        } catch (ex: Throwable) {
            retrofit.create(TeamSessionApi::class.java)
        }
        return@lazyDataSource recommendApi.recommend(mapOf())
    }

    /**
     * 拉取党派房会话的任务
     */
    private val syncTask = PartyRoomSyncTask(this)

    /**
     * 是否有待处理的刷新请求
     */
    private var refreshRequested = false

    /**
     * IM 回调的时候，页面可能不可见，丢进来
     */
    private var pendingRefresh = false

    /**
     * 对应事件的订阅回调，收到后刷新联系人列表
     */
    private val partyRoomObserver = Observer<Int> { integer ->
        onPartyRoomEvent(integer)
    }

    /**
     * sessionid_ai 事件的订阅回调
     */
    private val sessionIdObserver = Observer<Any> {
        onSessionIdChanged(it)
    }

    /**
     * 初始化
     */
    init {
        // Forever observers have no lifecycle owner, so they stay attached until onCleared removes
        // them.
        host.refresh.observeForever(refreshObserver)
        ServiceLocator.getService(IEventCenter::class.java).of(IntEventSource::class.java).integerObserver.observeNoStickyForever(partyRoomObserver)
        ServiceLocator.getService(IEventCenter::class.java).get<Any>("sessionid_ai").observeNoStickyForever(sessionIdObserver)
    }

    /**
     * 监听到数据会话 ID 变动的时候，触发刷新功能
     *
     * @param it 会话 ID
     */
    private var lastSessionId = ""
    /**
     * Null is ignored; only a changed id calls onPageShow, and the id is stored afterwards.
     */
    private fun onSessionIdChanged(it: Any?) {
        if (it == null) return
        if (lastSessionId != it) {
            onPageShow()
            lastSessionId = it.toString()
        }
    }

    /**
     * 联系人发生变动时，重新拉取联系人列表
     *
     * @param it IM 回调的数据
     */
    private fun refreshData(it: ContactRefreshState) {
        // Each refresh starts from an empty cursor, so it reloads the first page instead of
        // appending.
        viewModelScope.launch(context = IoDispatcher.io()) {
            cursorValue = ""
            val old = cursorValue
            val cursor = cursorValue
            val contacts = host.getContactByCursor(cursor)
            val lastContact = contacts.firstOrNull()
            // The header is added only if the host returned a MutableList.
            if (syncModeValue == 1 && contacts is MutableList<ISession>) {
                // 在列表头部插入党派房会话
                synchronized(this@SessionListViewModel) {
                    // The stored party room may still be null before the first successful sync.
                    contacts.add(0, PartySession(PartyRoomSession(partySessionValue.partyRoomSession?.partyRoom)))
                }
            }
            // lastContact was read before the header went in, so the next cursor is the first
            // contact's time if it is a single chat, else empty; a time of 1700 gives "1700".
            cursorValue = if (lastContact is SingleSessionViewMeta) lastContact.time.toString() else ""
            SessionStatusLogger.log("loadByCursor, old=${old}, new=${cursorValue}, size=${contacts.size}}")
            withContext(IoDispatcher.main()) {
                // Items are set on the main thread; nothing happens without a current source.
                currentSource?.setItems(contacts)
            }
        }
        // This runs right after launch, before the load ends, so the flag clears as soon as the
        // reload is scheduled.
        refreshRequested = false
    }

    /**
     * IM 回调发生联系人发生变动
     *
     * @param it IM 回调数据
     */
    private fun onRefreshEvent(it: ContactRefreshState) {
        // Once true, it stays true until refreshData clears it.
        refreshRequested = refreshRequested || it.isRefresh
        // While hidden, only a pending marker is kept; setVisible later reloads with the host's
        // latest value.
        if (!visible) {
            pendingRefresh = true
            return
        }
        refreshData(it)
    }

    /**
     * 收到对应事件时刷新联系人列表
     */
    private fun onPartyRoomEvent(it: Int?) {
        if (it != null) {
            // Any non-null value reloads; the value itself is not inspected.
            refreshData(ContactRefreshState(false))
        }
    }

    /**
     * 再次请求接口时重置游标位置
     *
     * @param args 请求参数
     */
    override fun submitRequest(args: String) {
        // Clearing the shared cursor makes the new request start from the first page.
        cursorValue = ""
        super.submitRequest(args)
    }

    /**
     * 该页面的可见状态发生变动，需要立即刷新
     *
     * @param visible 页面是否可见
     */
    fun setVisible(visible: Boolean) {
        this.visible = visible
        if (visible && pendingRefresh) {
            // Uses the host's current value, not the deferred event; if it is null nothing reloads
            // but the flag still clears.
            host.refresh.value?.let {
                refreshData(it)
            }
            pendingRefresh = false
        }

        // Removing before posting keeps at most one queued sync; hiding the page or another mode
        // only cancels it.
        if (visible && syncModeValue == 1) {
            handler.removeCallbacks(syncTask)
            handler.post(syncTask)
        } else {
            handler.removeCallbacks(syncTask)
        }
    }

    /**
     * 释放资源并取消 IM 订阅
     */
    override fun onCleared() {
        super.onCleared()
        // Stops the main-thread sync task from firing after the view model is cleared.
        handler.removeCallbacks(syncTask)
        host.refresh.removeObserver(refreshObserver)
        ServiceLocator.getService(IEventCenter::class.java).of(IntEventSource::class.java).integerObserver.removeObserver(partyRoomObserver)
        ServiceLocator.getService(IEventCenter::class.java).get<Any>("sessionid_ai").removeObserver(sessionIdObserver)
    }

    /**
     * 创建首次初始化工厂方法
     */
    override fun createListingFactory(): ListingRepository<String, ISession> {
        return SessionListRepo(this)
    }

    /**
     * 主动触发刷新入口
     */
    override fun onPageShow() {
        host.onRefresh()
    }
}
