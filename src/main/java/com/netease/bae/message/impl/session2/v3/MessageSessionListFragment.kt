/*
 * Shows a paged list of message sessions and turns taps on its rows into navigation or posted
 * events. The view model is created with the constructor's source value. The adapter maps each
 * session meta type to a view holder, routes that holder's clicks to a handler, and shows a status
 * row while loading, when empty or on error. Binding a row and refreshing both call touchSession
 * on the session host for the sessions involved. Party room updates patch the existing
 * PartySession item in place. A submitted list that is detached or already invalid makes the view
 * model reload.
 */
package com.netease.bae.message.impl.session2.v3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.manager.CatchLinearLayoutManager
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.detail.ExtraParam
import com.netease.bae.message.impl.external.IMaleUserRewardsLoader
import com.netease.bae.message.impl.session.SessionStatusHolder
import com.netease.bae.message.impl.session.item.PartyRoomSessionViewHolder
import com.netease.bae.message.impl.session.item.SessionAdapter
import com.netease.bae.message.impl.session.item.SingleSessionViewHolder2
import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session.meta.TeamRecommendSession
import com.netease.bae.message.impl.session.meta.getResString
import com.netease.bae.message.impl.session.vm.PartyRoom
import com.netease.bae.message.impl.session.vm.PushStatusViewModel
import com.netease.bae.message.impl.session2.MessageListViewModel
import com.netease.bae.message.impl.session2.command.ISessionHost
import com.netease.bae.message.impl.session2.meta.PartySession
import com.netease.bae.message.impl.session2.meta.SessionViewMeta
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.bae.message.impl.session2.unreply.UnReplyPageActivity
import com.netease.bae.message.impl.session2.unreply.UnReplySession
import com.netease.bae.message.impl.session2.unreply.UnReplySessionViewHolder
import com.netease.bae.message.impl.team.actor.vm.GroupRecommend
import com.netease.bae.message.impl.team.session.TeamRecommendViewHolder
import com.netease.bae.message.impl.team.session.TeamSessionViewHolder
import com.netease.bae.message.impl.team.session.TeamSessionViewMeta
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.BaseViewModel4
import unnamed.ColorRes2
import unnamed.DataEventType
import unnamed.LayoutIds2
import unnamed.MiniSingleSession
import unnamed.ObserverHub
import unnamed.PushStatusPreferences
import unnamed.Resource
import unnamed.Resource2
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.StatusViewFactory
import unnamed.StringResources3
import unnamed.ViewIds3

/**
 * source decides what a tap on a single session does in onSessionClick: 1 opens the session detail
 * page, and any other value posts a match event instead.
 */
class MessageSessionListFragment(private var source: Int) : PagedListBindingHelper<ISession>("main", SessionListViewModel::class.java, LayoutIds2.session_list_fragment) {

    companion object {
        /**
         * Delay in milliseconds for the second scroll to the top. It is used only when an item
         * range changes at position 0; inserts and full data changes use 0.
         */
        private const val ADAPTER_SCROLL_DELAY_TIME = 200L
    }

    /**
     * Passed to SessionAdapter. A retry tap releases the list view model through onRetryClick.
     */
    private val clickListener = View.OnClickListener { onRetryClick(it) }

    /**
     * Fragment-scoped view model that receives the push status delivered by
     * PushStatusPreferences.syncPushStatus in bindViews.
     */
    private val sessionViewModel by lazy {
        ViewModelProvider(fragment).get(PushStatusViewModel::class.java)
    }

    /**
     * Resolved from ServiceLocator on first use, which is the first row bind or refresh that
     * touches a session.
     */
    private val sessionHost by lazy {
        ServiceLocator.getService(ISessionHost::class.java)
    }

    /**
     * clazz is not used: the result is always the fragment-scoped SessionListViewModel. The source
     * is set through the class, not on the vm instance, and this happens after the instance is
     * obtained.
     */
    override fun createViewModel(clazz: Class<out BaseViewModel4>, context: Context): BaseViewModel4 {
        val vm = ViewModelProvider(fragment).get(SessionListViewModel::class.java)
        SessionListViewModel.setSource(source)
        return vm
    }


    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        val adapter = object : SessionAdapter(clickListener) {
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
                // Only single-session rows at positions 0 to 5 count. The first such bind stops
                // the "lifecycle" stage and reports the page on the activity-scoped
                // MessageListViewModel. Its loaded flag keeps this to one report per activity view
                // model, even across several fragments.
                if (holder is SingleSessionViewHolder2 && position in 0..5) {
                    val viewModel = ViewModelProvider(fragment.requireActivity()).get(MessageListViewModel::class.java)
                    if (!viewModel.loaded) {
                        viewModel.pageMonitor.stopStage("lifecycle")
                        viewModel.pageMonitor.reportPage()
                        viewModel.loaded = true
                    }
                }

                super.onBindViewHolder(holder, position, payloads)



                // Only positions below realItemCount are looked up, so a row past the real items,
                // such as the status row, is never passed to getItem.
                if (realItemCount > position) {
                    val sessionItem = getItem(position)
                    if (sessionItem != null) {
                        sessionHost.touchSession(sessionItem.type, sessionItem.sessionId)
                    }
                }
            }
        }
        // Each session meta class picks its view holder class. The adapter builds every row from
        // this mapping.
        adapter.registerTypeSelector(SingleSessionViewMeta::class.java) {
            SingleSessionViewHolder2::class.java
        }
        adapter.registerTypeSelector(TeamSessionViewMeta::class.java) { TeamSessionViewHolder::class.java }
        adapter.registerTypeSelector(TeamRecommendSession::class.java) { TeamRecommendViewHolder::class.java }
        adapter.registerTypeSelector(PartySession::class.java) { PartyRoomSessionViewHolder::class.java }
        adapter.registerTypeSelector(UnReplySession::class.java) { UnReplySessionViewHolder::class.java }

        // Clicks are routed per holder class. The single-session handler then branches on the id
        // of the view that was clicked.
        adapter.addClickListener(TeamSessionViewHolder::class.java) { view, position, meta -> onTeamSessionClick(view, position, meta) }
        adapter.addClickListener(TeamRecommendViewHolder::class.java) { view, position, meta -> onTeamRecommendClick(view, position, meta) }
        adapter.addClickListener(UnReplySessionViewHolder::class.java) { view, position, meta -> onUnReplyClick(view, position, meta) }

        adapter.addClickListener(SingleSessionViewHolder2::class.java) { view, position, meta -> onSessionItemClick(view, position, meta) }

        val tipString = fragment.getString(StringResources3.messageHome_noMatch)
        val tagString = fragment.getString(StringResources3.messageHome_recentActive)
        // tagStart is -1 when the localized tip does not contain the tag text. The tip is then
        // shown as plain text with no link.
        val tagStart = tipString.indexOf(tagString)
        val spannable = SpannableString(tipString)
        if (tagStart >= 0) {
            // The tag part becomes a link to home/main, drawn in link_100 color, bold and without
            // an underline.
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    KRouter.route(RouteRequest(fragment.requireActivity(), RouteParamUtils.buildPathUri(listOf("home/main"))))
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = fragment.resources.getColor(ColorRes2.link_100)
                    ds.isUnderlineText = false
                    ds.isFakeBoldText = true
                }
            }, tagStart, tagStart + tagString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The status row gets the tip spannable. Tapping it releases the view model, the same
        // action as a retry.
        adapter.setStatusProvider(object : StatusViewFactory() {
            override fun createStatusViewHolder(context: Context): StatusViewHolder {
                return SessionStatusHolder(fragment.requireContext(), spannable, View.OnClickListener { viewModel.release() })
            }

            override fun shouldShowStatus(loadingStatus: DataEventType): Boolean {
                // SET and any other status types hide the status row.
                return loadingStatus == DataEventType.LOADING || loadingStatus == DataEventType.EMPTY || loadingStatus == DataEventType.ERROR
            }

        })


        // Every data notification that starts at position 0 may keep the list pinned to the top.
        // Only range changes use the longer delay.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                maybeScrollToTop(positionStart, true)
            }

            override fun onChanged() {
                maybeScrollToTop(0, false)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                maybeScrollToTop(positionStart, false)
            }

        })

        return adapter
    }


    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        recyclerView.layoutManager = CatchLinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // With no item animator, notifyItemChanged, for example the party row update, redraws the
        // row without a change animation.
        recyclerView.itemAnimator = null
    }

    override fun bindViews(view: View, binding: ViewDataBinding?) {
        super.bindViews(view, binding)
        // The intimacy_friend text view opens the intimacy/list route.
        view.findViewById<TextView>(ViewIds3.intimacy_friend).setOnClickListener {
            openIntimacyList(it)
        }

        PushStatusPreferences.syncPushStatus {
            sessionViewModel.setPushStatus(it)
        }

        (viewModel as SessionListViewModel).partyRoomLiveData.observeWithNoStick(fragment.viewLifecycleOwner) {
            onPartyRoomUpdated(it)
        }
    }

    /**
     * After the base refresh, each visible row whose item is a SessionViewMeta is touched. For
     * example, if rows 2 to 7 are visible, up to six sessions are touched. Other item types are
     * skipped. The method returns early when there is no LinearLayoutManager or no adapter.
     */
    override fun onRefresh() {
        super.onRefresh()
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
                ?: return

        val adapter = adapter ?: return


        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()

        for (position in start..end) {
            val sessionItem = adapter.getContentItem(position)
            if (sessionItem !is SessionViewMeta) {
                continue
            }

            sessionHost.touchSession(sessionItem.type, sessionItem.sessionId)

        }
    }

    /**
     * The base submit runs first. After it, a list found detached or with an invalid data source
     * makes the view model reload.
     */
    override fun submitList(pagedList: PagedList<ISession?>?) {
        super.submitList(pagedList)
        if (pagedList?.isDetached == true || pagedList?.dataSource?.isInvalid == true) {
            // 列表已失效时重新加载数据
            (viewModel as SessionListViewModel).reload()
        }
    }

    /**
     * Fetches with an empty key and registers the observer through observeForeverOnce, not on the
     * view lifecycle. onGroupRecommendLoaded handles the result.
     */
    private fun onTeamRecommendClick(view: View, position: Int, session: TeamRecommendSession) {
        val resultData = (viewModel as SessionListViewModel).teamRecommendSource
                .fetch("")
        resultData.observeForeverOnce(Observer {
            onGroupRecommendLoaded(it)
        })
    }

    /**
     * On success, the team/detail route is opened with teamId and groupId, using empty strings for
     * null ids. Nothing is routed when the data is null or the fragment has no context. On error,
     * a toast shows the server message, or the generic network error when that message is null or
     * empty, and true is posted on "needRefreshTeam". Any other status is ignored.
     */
    private fun onGroupRecommendLoaded(resource: Resource<*, *>) {
        if (resource.isSuccess) {
            val groupRecommend = resource.data as GroupRecommend?
                    ?: return
            val teamIdStr = groupRecommend.teamId ?: ""
            val groupIdStr = groupRecommend.groupId ?: ""
            fragment.context?.let {
                val request = RouteRequest(it, RouteParamUtils.buildPathUri(arrayListOf("team/detail")).buildUpon()
                        .appendQueryParameter("teamId", teamIdStr)
                        .appendQueryParameter("groupId", groupIdStr)
                        .build())
                request.extractUriQueryParameters()
                KRouter.route(request)
            }
        } else if (resource.isError) {
            ToastHelper.showToast(resource.msg.takeIf { !it.isNullOrEmpty() }
                    ?: getResString(StringResources3.network_netError))
            ServiceLocator.getService(IEventCenter::class.java).get<Boolean>("needRefreshTeam").post(true)
        }
    }

    private fun onUnReplyClick(view: View, position: Int, session: UnReplySession) {
        // The unreply page is started only when the RecyclerView's context is an Activity;
        // otherwise the tap does nothing.
        val context = recyclerView.context
        if (context is Activity) {
            context.startActivity(Intent(context, UnReplyPageActivity::class.java))
        }
    }

    private fun onSessionItemClick(view: View, position: Int, meta: SingleSessionViewMeta) {
        // A tap on the item container opens the session, and a tap on the on-mic animation opens
        // the live room. Taps on any other view id are ignored.
        val id = view.id
        if (id == ViewIds3.sessionListItenContainer) {
            onSessionClick(view, meta)
        } else if (id == ViewIds3.onMicAnim) {
            openOnMicRoom(view, meta)
        }
    }

    private fun onTeamSessionClick(view: View, position: Int, meta: TeamSessionViewMeta) {
        // Builds the same team/detail route as a recommend result, with ids taken from the meta's
        // teamInfo. A meta without teamInfo is ignored.
        val teamInfo = meta.teamInfo ?: return
        val teamIdStr = teamInfo.teamId ?: ""
        val groupIdStr = teamInfo.groupId ?: ""
        fragment.context?.let {
            val request = RouteRequest(it, RouteParamUtils.buildPathUri(arrayListOf("team/detail")).buildUpon()
                    .appendQueryParameter("teamId", teamIdStr)
                    .appendQueryParameter("groupId", groupIdStr)
                    .build())
            request.extractUriQueryParameters()
            KRouter.route(request)
        }
    }

    private fun openOnMicRoom(view: View, meta: SingleSessionViewMeta) {
        // Nothing happens unless the session has an on-position live room. followUserIds is sent
        // as a bracketed list with one id, so user id 42 gives "[42]".
        val onMicRoomId = meta.extend?.bizExtInfo?.onPosLiveRoom ?: return
        val uri = RouteParamUtils.buildPathUri(arrayListOf("party/room")).buildUpon()
                .appendQueryParameter("liveRoomNo", onMicRoomId.toString())
                .appendQueryParameter("source", "msgListOnMicEnter")
                .appendQueryParameter("rcmdType", "friend")
                .appendQueryParameter("followUserIds", "[${meta.extend!!.userInfo!!.userId}]")
                .build().toString()
        KRouter.routeInternal(view.context, uri)
    }

    private fun onSessionClick(view: View, meta: SingleSessionViewMeta) {
        // The "Party_Room" session always posts a match event, whatever the source. Other sessions
        // open the detail page only when source is 1.
        if (meta.sessionId == "Party_Room") {
            postMatchEvent(view, meta)
        } else if (source == 1) {
            openSessionDetail(view, meta)
        } else {
            postMatchEvent(view, meta)
        }
    }


    private fun openIntimacyList(view: View) {
        KRouter.route(UriRequest(view.context, RouteParamUtils.buildPathUri(listOf("intimacy/list"))))
    }

    private fun onPartyRoomUpdated(room: PartyRoom) {
        // Finds the first PartySession in the current list, replaces its partyRoom, and notifies
        // only that index. There is no update when the list is null or has no PartySession.
        val partySession = adapter.currentList?.firstOrNull { item -> item is PartySession } as? PartySession
                ?: return
        partySession.partyRoomSession.partyRoom = room
        adapter.notifyItemChanged(adapter.currentList!!.indexOf(partySession))
    }

    // 列表顶部完整可见时，新数据到达后保持停在顶部
    private fun maybeScrollToTop(positionStart: Int, isSessionChanged: Boolean) {
        // Changes that start below the first row never move the scroll position.
        if (positionStart != 0) {
            return
        }

        val lm = recyclerView?.layoutManager
        // Scrolls to position 0 right away and again through postDelayed. The posted call runs
        // after the pending layout (200 ms later for range changes), so a row inserted at the top
        // stays visible instead of being placed above the viewport.
        if (lm is LinearLayoutManager && lm.findFirstCompletelyVisibleItemPosition() == 0) {
            recyclerView?.postDelayed({ scrollToTopNow() }, if (isSessionChanged) ADAPTER_SCROLL_DELAY_TIME else 0)
            recyclerView?.scrollToPosition(0)
            return
        }
    }

    private fun scrollToTopNow() {
        recyclerView?.scrollToPosition(0)
    }


    private fun onRetryClick(view: View) {
        (viewModel as SessionListViewModel).release()
    }

    /**
     * Logs the click with the peer user id, adding the reward task type when the reward loader has
     * a task for this session. The AI log and the on-position impression are extra. It then routes
     * to message/detail with the session id, the user info and source 1.
     */
    private fun openSessionDetail(view: View, meta: SingleSessionViewMeta) {
        val rewardService = ServiceLocator.getService(IMaleUserRewardsLoader::class.java)
        val hasTask = rewardService.hasTask(meta.sessionId)
        val task = rewardService.runningTask(meta.sessionId)
        ActionEvent.createClick().report(view) {
            mspm = "26.P16.S000.M000.K34.4205"
            addResource(id = meta.extend?.userInfo?.userId
                    ?: "", type = "user", name = "1v1")

            if (hasTask) {
                addResource(id = task?.reward?.taskType
                        ?: "", type = "task")
            }
        }

        if (meta.isAi) {
            ActionEvent.createClick()
                    .doLog {
                        mspm = "26.P16.S000.M000.K630.23849"
                    }
        }

        // The on-position impression is logged only when isOnPos is true; null counts as false.
        if (meta.extend?.bizExtInfo?.isOnPos == true) {
            ActionEvent.createImpress()
                    .doLog {
                        mspm = "26.P16.S000.M000.K574.23691"
                        putExtra("_resource_1_name", "1v1")
                        putExtra("_resource_1_type", "user")
                        putExtra("_resource_1_id", meta.extend.userInfo!!.userId)
                    }
        }

        val context = view.context
        val uri = RouteParamUtils.buildPathUri(listOf("message/detail"))
        val sessionDetailRequest = UriRequest(context, uri)
        sessionDetailRequest.putExtra("sessionId", meta.sessionId)
        sessionDetailRequest.putExtra("user_base", meta.extend?.userInfo)
        sessionDetailRequest.putExtra("source", 1)

        val promMatch = meta.extend?.bizExtInfo?.promMatch
        // The match extras are added only when promMatch exists, and isMatch is then set to false.
        if (promMatch != null) {
            sessionDetailRequest.putExtra("isMatch", false)
            sessionDetailRequest.putExtra("maxChatCount", promMatch.chats)
            sessionDetailRequest.putExtra("uncover", promMatch.uncover)
            sessionDetailRequest.putExtra("targetUncover", promMatch.targetUncover)
        }

        // The free video chat time defaults to 0 when the session has no biz info.
        sessionDetailRequest.putExtra("extra_params", ExtraParam(maleFreeVChatTime = meta.extend?.bizExtInfo?.freeVideoTime
                ?: 0))


        KRouter.route(sessionDetailRequest)
    }

    /**
     * Posts a MiniSingleSession on the ObserverHub song observer instead of opening a page.
     * Sessions without a user id are ignored. Without promMatch the event is (sessionId, userId,
     * false, true, 0, true): uncover and targetUncover default to true and chats defaults to 0.
     */
    private fun postMatchEvent(view: View, meta: SingleSessionViewMeta) {
        val userId = meta.extend?.userInfo?.userId ?: return
        val promMatch = meta.extend?.bizExtInfo?.promMatch


        val changeEvent = MiniSingleSession(meta.sessionId,
                userId, promMatch != null,
                promMatch?.uncover ?: true,
                promMatch?.chats ?: 0,
                promMatch?.targetUncover ?: true)
        ServiceLocator.getService(IEventCenter::class.java)
                .of(ObserverHub::class.java).getSongObserver().post(changeEvent)
    }

    /**
     * After base handling, a SET result hides the list's loading view and stops the refresh
     * spinner. This happens only when a swipe refresh layout exists.
     */
    override fun handleState(result: Resource2<out List<ISession?>?>?) {
        super.handleState(result)
        if (result?.status == DataEventType.SET) {
            if (swipeRefreshLayout != null) {
                recyclerView.hideLoading()
                swipeRefreshLayout?.isRefreshing = false
            }
        }
    }

}
