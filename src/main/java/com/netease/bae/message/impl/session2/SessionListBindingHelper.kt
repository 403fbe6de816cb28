/*
 * Sets up the paged session list screen: it creates the list view model, builds a SessionAdapter
 * that maps three meta types to view holders, and shows a status view with a clickable link. It
 * also keeps the list pinned to the top when new data arrives at position 0. A session click
 * either opens the message detail route or posts a MiniSingleSession event to the event center,
 * depending on `source`. Party room updates from the view model change the existing PartySession
 * item in place and redraw only that row. Several methods cast `viewModel` to
 * SessionListViewModel, so they rely on createViewModel having returned that type.
 */
package com.netease.bae.message.impl.session2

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
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.detail.ExtraParam
import com.netease.bae.message.impl.external.IMaleUserRewardsLoader
import com.netease.bae.message.impl.session.SessionStatusHolder
import com.netease.bae.message.impl.session.item.SessionAdapter
import com.netease.bae.message.impl.session.item.SingleSessionViewHolder2
import com.netease.bae.message.impl.session.meta.ISession
import com.netease.bae.message.impl.session.vm.PartyRoom
import com.netease.bae.message.impl.session.vm.PushStatusViewModel
import com.netease.bae.message.impl.session2.meta.PartySession
import com.netease.bae.message.impl.session2.meta.SingleSessionViewMeta
import com.netease.bae.message.impl.session2.unreply.UnReplyPageActivity
import com.netease.bae.message.impl.session2.unreply.UnReplySession
import com.netease.bae.message.impl.session2.unreply.UnReplySessionViewHolder
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.BaseViewModel4
import unnamed.ColorRes2
import unnamed.LayoutIds2
import unnamed.MessageStringIds
import unnamed.MiniSingleSession
import unnamed.ObserverHub
import unnamed.PushStatusPreferences
import unnamed.Resource
import unnamed.Resource2
import unnamed.ResourceStatus
import unnamed.RouteParamUtils
import unnamed.RouteRequest
import unnamed.ServiceLocator
import unnamed.StatusViewFactory
import unnamed.ViewIds2

/**
 * `source` sets the click behaviour: 1 opens the detail page, any other value posts an event
 * instead. It is also copied into the view model.
 */
class SessionListBindingHelper(private var source: Int) :
    PagedListBindingHelper<ISession>(
        "main", SessionListViewModel::class.java, LayoutIds2.session_list_fragment
    ) {
    /**
     * Handed to SessionAdapter; a click on it reloads the list through onRetryClick.
     */
    private val clickListener = View.OnClickListener { onRetryClick(it) }
    /**
     * Lazy, so the fragment is attached by the time bindViews first reads it.
     */
    private val viewModel2 by lazy {
        ViewModelProvider(fragment).get(PushStatusViewModel::class.java)
    }

    /**
     * Ignores clazz and context. Writes source into a static field on SessionListViewModel, so the
     * value last set by any helper is the one every instance sees.
     */
    override fun createViewModel(clazz: Class<out BaseViewModel4>?, context: Context?): BaseViewModel4 {
        val vm = ViewModelProvider(fragment).get(SessionListViewModel::class.java)
        SessionListViewModel.source = source
        return vm
    }

    override fun handleState(resource: Resource2<out List<ISession>>?) {
        super.handleState(resource)
        // Only a SET result ends the loading indicator and the pull-to-refresh spinner, and only
        // when a swipe layout exists.
        if (resource?.status == ResourceStatus.SET && swipeRefreshLayout != null) {
            recyclerView.hideLoading()
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    override fun bindViews(
        view: View,
        binding: ViewDataBinding?
    ) {
        super.bindViews(view, binding)

        view.findViewById<TextView>(ViewIds2.intimacy_friend).setOnClickListener {
            openIntimacyList(it)
        }

        // Pushes the synced push status into the fragment-scoped PushStatusViewModel.
        PushStatusPreferences.syncPushStatus {
            viewModel2.setPushStatus(it)
        }

        (viewModel as SessionListViewModel).partyRoomLiveData.observeWithNoStick(fragment.viewLifecycleOwner) {
            // Party room changes update the already-loaded PartySession item instead of reloading
            // the whole list.
            updatePartyRoom(it)
        }
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        val result = object : SessionAdapter(clickListener) {
            override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int,
                payloads: MutableList<Any>
            ) {
                // Marks the page monitor once, when one of the first session items is bound.
                if (holder is SingleSessionViewHolder2 && position in 0..5) {
                    // MessageListViewModel is scoped to the activity, so the `loaded` flag makes
                    // the page report fire once per activity, even if several of positions 0–5 get
                    // bound.
                    val vm = ViewModelProvider(fragment.requireActivity())
                        .get(MessageListViewModel::class.java)
                    if (!vm.loaded) {
                        vm.pageMonitor.stopStage("lifecycle")
                        vm.pageMonitor.reportPage()
                        vm.loaded = true
                    }
                }
                super.onBindViewHolder(holder, position, payloads)
            }
        }
        // Each meta class is sent through its mapper object to a view holder class; items of other
        // classes match no selector here.
        result.registerTypeSelector(SingleSessionViewMeta::class.java, SingleSessionTypeMapper)
        result.registerTypeSelector(PartySession::class.java, PartySessionTypeMapper)
        result.registerTypeSelector(UnReplySession::class.java, UnReplySessionTypeMapper)
        result.addClickListener(UnReplySessionViewHolder::class.java) { view, i, meta ->
            onUnReplyClick(view, i, meta)
        }
        result.addClickListener(SingleSessionViewHolder2::class.java) { view, i, meta ->
            onSessionItemClick(view, i, meta)
        }

        // The link is placed by finding linkText inside statusText. If linkText starts at index 10
        // and is 6 chars long, the span covers 10 until 16. If it isn't found, indexOf gives -1
        // and the text stays plain.
        val statusText = fragment.getString(MessageStringIds.messageHome_noMatch)
        val linkText = fragment.getString(MessageStringIds.messageHome_recentActive)
        val linkStart = statusText.indexOf(linkText)
        val statusSpan = SpannableString(statusText)
        if (linkStart >= 0) {
            statusSpan.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Routes to the home/main path using the hosting activity.
                    KRouter.route(
                        RouteRequest(
                            fragment.requireActivity(),
                            RouteParamUtils.buildPathUri(listOf("home/main"))
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Link colour and fake bold, with no underline.
                    ds.color = fragment.resources.getColor(ColorRes2.link_100)
                    ds.isUnderlineText = false
                    ds.isFakeBoldText = true
                }
            }, linkStart, linkStart + linkText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val statusViewHolder = object : StatusViewFactory() {
            override fun createStatusViewHolder(context: Context?): StatusViewHolder {
                return SessionStatusHolder(fragment.requireContext(), statusSpan, View.OnClickListener { retryLoad(it) })
            }

            // The status view appears only for LOADING, EMPTY and ERROR. Any other status shows
            // the list itself.
            override fun shouldShowStatus(loadingStatus: ResourceStatus?): Boolean {
                return loadingStatus == ResourceStatus.LOADING || loadingStatus == ResourceStatus.EMPTY || loadingStatus == ResourceStatus.ERROR
            }

        }
        result.setStatusProvider(statusViewHolder)
        // Only changes that begin at position 0 can scroll. A changed range asks for the 200 ms
        // delayed scroll, while a full change or an insertion uses no delay.
        result.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                scrollToTopIfNeeded(positionStart, true)
            }

            override fun onChanged() {
                scrollToTopIfNeeded(0, false)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                scrollToTopIfNeeded(positionStart, false)
            }
        })
        return result
    }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // With no item animator, notifyItemChanged from updatePartyRoom redraws the row without a
        // change animation.
        recyclerView.itemAnimator = null
    }

    private fun openIntimacyList(v: View) {
        val request = UriRequest(v.context, RouteParamUtils.buildPathUri(listOf("intimacy/list")))
        KRouter.route(request)
    }

    private fun updatePartyRoom(room: PartyRoom) {
        // Returns early when the list is null or has no PartySession. Since the item came from
        // currentList, indexOf finds its index and doesn't return -1.
        val partySession = adapter.currentList?.find { it is PartySession } as? PartySession ?: return
        partySession.partyRoomSession.partyRoom = room
        adapter.notifyItemChanged(adapter.currentList!!.indexOf(partySession))
    }

    private fun onUnReplyClick(view: View, position: Int, session: UnReplySession) {
        (recyclerView.context as? Activity)?.apply {
            startActivity(Intent(this, UnReplyPageActivity::class.java))
        }
    }

    private fun onSessionItemClick(view: View, position: Int, meta: SingleSessionViewMeta) {
        // The "Party_Room" session always posts an event, even when source is 1.
        if (meta.sessionId == "Party_Room") {
            postSessionEvent(view, meta)
            return
        }
        if (this.source == 1) {
            openSessionDetail(view, meta)
        } else {
            postSessionEvent(view, meta)
        }
    }

    private fun postSessionEvent(view: View, meta: SingleSessionViewMeta) {
        // Without a user id no event is posted. When promMatch is absent, the defaults are: not a
        // match, uncover true, 0 chats, targetUncover true.
        val targetId = meta.extend?.userInfo?.userId ?: return
        val promMatch = meta.extend?.bizExtInfo?.promMatch

        val event = MiniSingleSession(
            meta.sessionId,
            targetId,
            promMatch != null,
            promMatch?.uncover ?: true,
            promMatch?.chats ?: 0,
            promMatch?.targetUncover ?: true
        )
        ServiceLocator.instance.getService(IEventCenter::class.java)
            .of(ObserverHub::class.java)
            .getSongObserver()
            .post(event)
    }

    private fun openSessionDetail(view: View, meta: SingleSessionViewMeta) {
        // Task state is read before the click is reported, so the log carries hasTask and the
        // running task type.
        val sessionLoader = ServiceLocator.instance.getService(IMaleUserRewardsLoader::class.java)
        val hasTask = sessionLoader.hasTask(meta.sessionId)
        val task = sessionLoader.runningTask(meta.sessionId)
        ActionEvent.instance.report(view, SessionClickLogAction(meta, hasTask, task))
        val request = UriRequest(view.context, RouteParamUtils.buildPathUri(listOf("message/detail")))
        request.putExtra("sessionId", meta.sessionId)
        request.putExtra("user_base", meta.extend?.userInfo)
        request.putExtra("source", 1)
        // Match extras are added only when promMatch exists, and isMatch is then always false.
        meta.extend?.bizExtInfo?.promMatch?.run {
            request.putExtra("isMatch", false)
            request.putExtra("maxChatCount", chats)
            request.putExtra("uncover", uncover)
            request.putExtra("targetUncover", targetUncover)
        }
        // freeVideoTime falls back to 0 when the extension info is missing.
        request.putExtra("extra_params", ExtraParam(meta.extend?.bizExtInfo?.freeVideoTime ?: 0))
        KRouter.route(request)
    }

    private fun onRetryClick(view: View) {
        (viewModel as SessionListViewModel).reload()
    }

    private fun scrollToTopIfNeeded(firstVisiblePosition: Int, smooth: Boolean) {
        // Does nothing unless the change starts at position 0 and the first item is fully visible,
        // meaning the user is at the top. It scrolls right away and again after the posted delay
        // (200 ms when smooth, otherwise on the next message), so newly arrived top items stay in
        // view.
        if (firstVisiblePosition != 0) {
            return
        }
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            recyclerView?.postDelayed(this::scrollToTopDelayed, if (smooth) 200L else 0L)
            recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Second scroll, run after the data change has been laid out.
     */
    private fun scrollToTopDelayed() {
        recyclerView?.scrollToPosition(0)
    }

    private fun retryLoad(v: View) {
        // Called by the status view's retry action.
        viewModel.reload()
    }

    override fun submitList(pagedList: PagedList<ISession>?) {
        super.submitList(pagedList)
        // A detached list or an invalidated data source cannot load further pages, so a refresh is
        // requested to get a fresh list.
        if (pagedList?.isDetached == true || pagedList?.dataSource?.isInvalid == true) {
            (viewModel as SessionListViewModel).refresh()
        }
    }
}
