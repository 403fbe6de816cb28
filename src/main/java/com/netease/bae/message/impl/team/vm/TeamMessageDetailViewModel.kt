/*
 * Runs a team chat detail page: it binds a team session to a paged message list, and keeps the
 * team detail, online count and broadcast info in LiveData. It also reacts to IM membership and
 * notification events. bindParam sets the group and session ids, swaps the session observers and
 * submits the list request. enterGroup loads the detail, which starts the broadcast refresh loop.
 * Online-count polling and broadcast refresh both reschedule themselves on a main-thread Handler,
 * and onCleared removes those callbacks along with the IM, session and notification observers.
 */
package com.netease.bae.message.impl.team.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.message.impl.message.p2p.TeamIdentityModifyMessage
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.team.meta.TeamDetailMeta
import com.netease.bae.message.impl.team.meta.TeamEnterRequestMeta
import com.netease.bae.message.impl.team.meta.TeamOnlineNumMeta
import com.netease.bae.message.impl.team.meta.TeamOnlineNumRequestMeta
import com.netease.bae.message.impl.team.repo.BroadCastInfo
import com.netease.bae.message.impl.team.repo.BroadCastRepo
import com.netease.bae.message.impl.team.repo.TeamDetailApi
import com.netease.bae.message.impl.team.session.BaeTeamSession
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.datasource.DataSourceFactory
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.im.manager.ISessionService
import com.netease.live.im.message.NtfMessage
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.team.TeamServiceObserver
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.play.nim.aidl.NimTransObj
import kotlin.math.min
import team.meta.TeamMessage
import team.meta.TeamMessageParam
import team.repo.TeamMessageRepository
import unnamed.ChatMessageItem
import unnamed.DataEventType
import unnamed.ActionEvent
import unnamed.ListingRepository
import unnamed.ListingViewModel
import unnamed.Logger3
import unnamed.MainThreadPoster
import unnamed.NimTransListener2
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.StringResources3

class TeamMessageDetailViewModel :
    ListingViewModel<TeamMessageParam, TeamMessage>() {

    /**
     * Counts consecutive failed or empty polls; the next delay is retryCount seconds, capped at
     * 10. For example, the third failure in a row waits 3000 ms. It is reset to 0 when data
     * arrives.
     */
    private var retryCount = 0

    /**
     * Last detail passed to updateDetailInfo, kept only to compare roles with the next one.
     */
    private var currentDetail: TeamDetailMeta? = null

    private var session: BaeTeamSession? = null

    /**
     * Tries to create the API through the quick retrofit factory on top of the app retrofit; if
     * that throws, it falls back to creating it directly on the app retrofit. It is built on first
     * use.
     */
    private val api by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, TeamDetailApi::class.java)
        }.getOrElse {
            retrofit.create(TeamDetailApi::class.java)
        }
    }

    /**
     * Its results are observed in init, where a loaded detail fills detailLive and starts the
     * broadcast load.
     */
    private val enterRepo by DataSourceFactory.lazyDataSource(viewModelScope) { param: TeamEnterRequestMeta ->
        api.enterGroup(param.toMap())
    }

    /**
     * Its results drive the polling loop set up in init.
     */
    private val pollingRepo by DataSourceFactory.lazyDataSource(viewModelScope) { param: TeamOnlineNumRequestMeta ->
        api.getOnlineNum(param.toMap())
    }

    /**
     * Group id read by pollRunnable when it runs, so the id passed to the latest startPolling call
     * is the one polled.
     */
    private var groupId: String = ""

    private val detailLive: MutableLiveData<TeamDetailMeta> =
        MutableLiveData()

    val detailInfoLive: LiveData<TeamDetailMeta> =
        detailLive

    /**
     * Holds param.accId, which bindParam also uses as the key to look up the team session.
     */
    val groupIdLive = MutableLiveData<String>()

    /**
     * Holds param.groupId, or an empty string without a param; loadOnlineData and
     * broadcastRunnable both read it.
     */
    private val sessionIdLive = MutableLiveData<String>()

    /**
     * Each message from the bound session goes through addMessage, which places it by time.
     */
    private val messageObserver = Observer<TeamMessage> {
        addMessage(it)
    }

    private val onlineRepo = TeamOnlineDataSource(viewModelScope)

    val canSendLive: MutableLiveData<Boolean> = MutableLiveData(false)

    val profileLive: MutableLiveData<Profile> = MutableLiveData()

    /**
     * Re-emits items from the current session's message source; bindParam swaps that source when
     * the param changes.
     */
    val sourceLive: MediatorLiveData<ChatMessageItem> = MediatorLiveData()

    private val broadCastLive = MutableLiveData<BroadCastInfo>()

    /**
     * When an update contains the current IM account, it posts notifyJoined after 500 ms and
     * unregisters itself, so later updates are ignored. Updates without that account only log.
     */
    private val memberObserver = object :
        com.netease.nimlib.sdk.Observer<List<TeamMember>> {
        override fun onEvent(members: List<TeamMember>?) {
            val member = members?.find { it.account == Session.instance.getImAccId() }
            if (member != null) {
                Logger3.e("p2pHistory", "云信加入群回调，找到本人")
                MainThreadPoster.mainHandler.postDelayed(
                    {
                        notifyJoined()
                    },
                    500
                )
                NIMClient.getService(TeamServiceObserver::class.java)
                    .observeMemberUpdate(this, false)
            } else {
                Logger3.e("p2pHistory", "云信加入群回调，未找到本人")
            }
        }

        private fun notifyJoined() {
            onPageHide()
        }
    }

    private val onlineNumLive: MutableLiveData<TeamOnlineNumMeta> = MutableLiveData()
    private val onlineNumView: LiveData<TeamOnlineNumMeta> = onlineNumLive
    val onlineNumData: LiveData<TeamOnlineNumMeta>
        get() = onlineNumView

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts at 1000 ms, becomes retryCount * 1000 after a failure and goes back to 1000 when data
     * arrives.
     */
    private var pollDelay = 1000L

    //申请成员身份
    private val applySource by DataSourceFactory.lazyDataSource(viewModelScope) { param: Map<String, Any> ->
        api.memberApply(param)
    }

    //同意申请成员
    private val agreeJoinSource by DataSourceFactory.lazyDataSource(viewModelScope) { param: Map<String, Any> ->
        api.agreeJoin(param)
    }

    //广播
    private val broadCastSource by DataSourceFactory.lazyDataSource(viewModelScope) { id: Long ->
        api.sendBroadCast(id)
    }

    /**
     * Loads broadcast info; init observes its results to store them and schedule the next refresh.
     */
    private val roomRepo by lazy {
        BroadCastRepo(viewModelScope)
    }

    private val ntfObserver = Observer<NtfMessage> {
        onIdentityModified(it)
    }

    /**
     * Does the same own-account check as memberObserver, but on the global session callback. The
     * member list comes from the "param_team_members" extra, and entries that are not TeamMember
     * never match. Unlike memberObserver, it stays registered until onCleared.
     */
    private val sessionCallback = object : NimTransListener2 {
        override fun onTransReceived(obj: NimTransObj?) {
            // 21: 云信加入群结果
            if (obj != null && obj.requestCode == 21) {
                val members = obj.getExtra(
                    "param_team_members",
                    List::class.java, null
                ) as List<*>?
                val member =
                    members?.find { it is TeamMember && it.account == Session.instance.getImAccId() }
                if (member != null) {
                    Logger3.e("p2pHistory", "云信加入群回调，找到本人")
                    MainThreadPoster.mainHandler.postDelayed(
                        {
                            notifyJoined()
                        },
                        500
                    )
                } else {
                    Logger3.e("p2pHistory", "云信加入群回调，未找到本人")
                }
            }
        }

        private fun notifyJoined() {
            onPageHide()
        }
    }

    private val pollRunnable = Runnable {
        pollingRepo.load(TeamOnlineNumRequestMeta(groupId))
    }

    /**
     * Uses the current session id, or an empty string if none is bound yet.
     */
    private val broadcastRunnable = Runnable {
        roomRepo.loadBroadCastInfo(sessionIdLive.value ?: "")
    }

    init {
        ServiceLocator.instance.getService(ISessionService::class.java)
            .addGlobalCallback(sessionCallback)
        NIMClient.getService(TeamServiceObserver::class.java)
            .observeMemberUpdate(memberObserver, true)

        // A successful enter stores the detail, loads broadcast info for its group and logs the
        // page view, in that order.
        enterRepo.liveData().observeForever(object :
            ResultObserver2<TeamEnterRequestMeta, TeamDetailMeta>() {
            override fun onData(param: TeamEnterRequestMeta, data: TeamDetailMeta) {
                super.onData(param, data)
                detailLive.value = data
                roomRepo.loadBroadCastInfo(data.groupId.toString())
                logPageView()
            }
        })

        // On data, it publishes the count and polls again after data.callPeriod seconds, or 10 if
        // that is null; callPeriod 3 gives 3000 ms. Errors and successes without data back off
        // instead.
        pollingRepo.liveData().observeForever(object :
            ResultObserver2<TeamOnlineNumRequestMeta, TeamOnlineNumMeta>() {
            override fun onError(el: Resource<TeamOnlineNumRequestMeta, TeamOnlineNumMeta>?) {
                super.onError(el)
                // 失败时按次数递增延迟重试，最长10秒
                retryCount++
                pollDelay = retryCount * 1000L
                // With retryCount 12, pollDelay is 12000 and the next poll waits 10000 ms. The
                // group id comes from el.param2, or an empty string if that is missing.
                val next = min(pollDelay, 10 * 1000L)
                startPolling(el?.param2?.groupId ?: "", next)
            }

            override fun onSuccess(el: Resource<TeamOnlineNumRequestMeta, TeamOnlineNumMeta>?) {
                super.onSuccess(el)
                if (el?.data == null) {
                    retryCount++
                    pollDelay = retryCount * 1000L
                    val next = min(pollDelay, 10 * 1000L)
                    startPolling(el?.param2?.groupId ?: "", next)
                }
            }

            override fun onData(
                param: TeamOnlineNumRequestMeta,
                data: TeamOnlineNumMeta
            ) {
                super.onData(param, data)
                onlineNumLive.value = data
                startPolling(data.groupId.toString(), (data.callPeriod ?: 10) * 1000L)
                retryCount = 0
                pollDelay = 1000
            }
        })

        // This observer on notification type 6099 stays until onCleared removes it; each message
        // goes to onIdentityModified.
        ServiceLocator.instance.getService(ISessionService::class.java)
            .getNtf().observeMessage(6099)
            .observeForever(ntfObserver)

        // Both success and error reschedule the refresh after the configured number of minutes;
        // the default of 5 gives 1000 * 5 * 60 = 300000 ms. Only success updates broadCastLive.
        // Removing the pending runnable first keeps at most one refresh queued.
        roomRepo.liveData().observeForever {
            if (it.status == DataEventType.SUCCESS) {
                broadCastLive.value = it.data
                mainHandler.removeCallbacks(broadcastRunnable)
                mainHandler.postDelayed(
                    broadcastRunnable,
                    1000L * SimilarConfigs.instance.getConfig("global#broadcastGetTime", 5)
                        .toLong() * 60
                )
            }
            if (it.status == DataEventType.ERROR) {
                mainHandler.removeCallbacks(broadcastRunnable)
                mainHandler.postDelayed(
                    broadcastRunnable,
                    1000L * SimilarConfigs.instance.getConfig("global#broadcastGetTime", 5)
                        .toLong() * 60
                )
            }
        }
        // Only failures of a sent broadcast are surfaced, as a toast with the result message.
        broadCastSource.liveData().observeForever {
            if (it.status == DataEventType.ERROR) {
                ToastHelper.showToast(it.msg)
            }
        }
    }

    //轮询相关
    fun startPolling(groupId: String, delay: Long) {
        this.groupId = groupId
        mainHandler.removeCallbacks(pollRunnable)
        mainHandler.postDelayed(pollRunnable, delay)
    }

    /**
     * Null or empty ids are ignored, so no request is sent.
     */
    fun enterGroup(groupId: String?) {
        if (groupId.isNullOrEmpty()) {
            return
        }
        enterRepo.load(TeamEnterRequestMeta(groupId))
    }

    /**
     * Always stores the new detail. It returns true for the first detail or when the role changed;
     * for example, role 200 then 300 gives true, and the same role twice gives false.
     */
    fun updateDetailInfo(detailInfo: TeamDetailMeta): Boolean {
        val old = currentDetail
        currentDetail = detailInfo
        if (old == null) {
            return true
        }
        return detailInfo.userRole != old.userRole
    }

    /**
     * Changes the role on the existing detail object and then reassigns that object so observers
     * are notified. It does nothing before a detail is loaded or for other message types.
     */
    fun onIdentityModified(obj: Any?) {
        if (obj is TeamIdentityModifyMessage) {
            detailLive.value?.userRole = obj.identity
            detailLive.value?.let { detailLive.value = it }
        }
    }

    override fun onCleared() {
        super.onCleared()
        NIMClient.getService(TeamServiceObserver::class.java)
            .observeMemberUpdate(memberObserver, false)
        session?.removeObserver(messageObserver)
        //移除观察者
        ServiceLocator.instance.getService(ISessionService::class.java)
            .removeGlobalCallback(sessionCallback)
        // Passing null drops every pending poll and broadcast refresh on this handler.
        mainHandler.removeCallbacksAndMessages(null)

        //移除观察者
        ServiceLocator.instance.getService(ISessionService::class.java)
            .getNtf().observeMessage(6099)
            .removeObserver(ntfObserver)
    }

    /**
     * Returns null when no session id is bound; otherwise the id must parse as a Long, or toLong
     * throws.
     */
    fun loadOnlineData(): LiveData<Resource<Long, TeamOnlineData>>? {
        val sessionId = sessionIdLive.value
        return if (sessionId.isNullOrEmpty()) {
            null
        } else {
            onlineRepo.getTeamOnlineList(sessionId.toLong())
        }
    }

    /**
     * The old session's observer and message source are detached before the lookup; otherwise its
     * messages would keep arriving. If the lookup finds nothing or a session of another type, no
     * session is attached. The request is still submitted.
     */
    fun bindParam(param: TeamMessageParam?) {
        session?.let {
            it.removeObserver(messageObserver)
            sourceLive.removeSource(it.operator.messageSource())
        }
        groupIdLive.value = param?.accId ?: ""
        sessionIdLive.value = param?.groupId ?: ""
        session = ServiceLocator.instance.getService(ISessionService::class.java)
            .getTeam(groupIdLive.value ?: "") as? BaeTeamSession
        session?.let {
            it.addObserver(messageObserver)
            sourceLive.addSource(it.operator.messageSource()) { fp: ChatMessageItem ->
                sourceLive.value = fp
            }
        }
        super.submitRequest(param)
    }

    /**
     * Returns without a request if no detail is loaded yet; succ runs when observeForeverDefault
     * calls back.
     */
    fun agreeJoin(succ: () -> Unit) {
        val id = detailInfoLive.value?.groupId ?: return
        val param = mapOf("groupId" to id.toLong())

        agreeJoinSource.load(param).observeForeverDefault(true, true, {
            succ.invoke()
        })

    }

    /**
     * Like agreeJoin, but it first shows the apply-success toast and then calls succ.
     */
    fun applyJoin(succ: () -> Unit) {
        val id = detailInfoLive.value?.groupId ?: return
        applySource.load(mapOf("groupId" to id.toLong())).observeForeverDefault(true, true, {
            ToastHelper.showToast(getResString(StringResources3.message_teamApplyJoinSucc))
            succ.invoke()
        })
    }

    fun sendBroadCast(groupId: Long) {
        broadCastSource.load(groupId)
    }

    override fun createListingFactory(): ListingRepository<TeamMessageParam, TeamMessage> {
        return TeamMessageRepository(viewModelScope, "scene_ggg")
    }

    val broadcastInfo: MutableLiveData<BroadCastInfo>
        get() = broadCastLive

    val sessionIdValue: LiveData<String>
        get() = sessionIdLive

    /**
     * The messages the page shows now, or null before any are loaded.
     */
    fun currentMessages(): List<TeamMessage>? = currentSource?.getItems()

    /**
     * Walks the list from the front and inserts before the first item whose time is older than the
     * message. If none is older, it appends at the end. For times [300, 200, 100], a message at
     * 250 goes to index 1 with olderMessage = 200. Items with an equal time stay ahead of it.
     */
    fun addMessage(message: TeamMessage) {
        // Messages with showInDetails false never enter the list.
        if (!message.showInDetails()) {
            return
        }
        val list: List<TeamMessage>? = currentSource?.getItems()
        var index = 0
        var olderMessage: TeamMessage? = null
        var found = false
        if (!list.isNullOrEmpty()) {
            for ((i, item) in list.withIndex()) {
                Logger3.e("addMessage", "for index $i " + item.raw.time)
                if (item.raw.time < message.raw.time) {
                    Logger3.e(
                        "addMessage",
                        "${item.raw.time} ${message.raw.time}  "
                                + (item.raw.time - message.raw.time)
                    )
                    index = i
                    olderMessage = item
                    found = true
                    break
                }
            }
        }
        if (!found) {
            index = list?.size ?: 0
            olderMessage = null
        }
        Logger3.e("addMessage", "${list?.size}  $index ${(olderMessage as? TextMessage)?.content}")
        // The time flag is decided against the older neighbour, or against null when the message
        // goes at the end.
        message.setNeedShowTime(olderMessage)
        currentSource?.setItem(index, message)
    }

    /**
     * Always inserts at index 0, and compares its time with the first item of status.value rather
     * than the current source.
     */
    fun prependMessage(message: TeamMessage) {
        if (message.showInDetails()) {
            val oldList = status.value ?: kotlin.collections.emptyList()
            message.setNeedShowTime(if (oldList.isNotEmpty()) oldList[0] else null)
            currentSource?.setItem(0, message)
        }
    }

    //日志
    private fun logPageView() {
        ActionEvent.createViewStart().report {
            setMspm("26.P134.S000.M000.K0000.23766")
            putExtra("type", "page")
            putExtra("id", "TeamMessageDetailFragment")
            putExtra("_resource_2_type", "type")

            // Role 200 maps to member and 300 to g_owner. Any other value, including "null" when
            // no detail is loaded, maps to tourist. A missing groupId is also reported as "null".
            val s = detailInfoLive.value?.userRole.toString()
            val role = if (s == "200") {
                "member"
            } else if (s == "300") {
                "g_owner"
            } else {
                "tourist"
            }
            putExtra("_resource_2_id", role)

            putExtra("_resource_4_type", "type")
            putExtra("_resource_4_id", detailInfoLive.value?.groupId.toString())
        }
    }

    companion object
}
