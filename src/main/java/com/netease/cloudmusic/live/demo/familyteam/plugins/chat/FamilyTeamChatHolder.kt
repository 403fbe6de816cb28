/*
 * Shows a family team chat list in a RecyclerView and keeps it in step with two message streams.
 * Paged history from FamilyTeamMessageViewModel goes into ChatAdapter through submitList. Live
 * events from mergedMessages patch single rows (status, upload progress, removal), or add new
 * messages after a 200 ms delay. Position 0 is treated as the newest item at the bottom: prepends
 * land there, and the insert observer, scrollToBottom and the pre-draw listener coordinate through
 * mIsPendingScrollToBottom and mIsFabButtonClicked. Send and resend failures from
 * FamilyTeamViewModel go to handleSendError, which maps result codes to toasts, routed dialogs or
 * message updates.
 */
package com.netease.cloudmusic.live.demo.familyteam.plugins.chat

import android.graphics.Rect
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.FocusBottomLinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.attachment.CommonStyleTeamMessage
import com.netease.bae.message.impl.attachment.FamilyMysteryBoxMessage
import com.netease.bae.message.impl.attachment.FamilyStickerMessage
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketComingMessage
import com.netease.bae.message.impl.attachment.FamilyTeamBigRocketLaunchMessage
import com.netease.bae.message.impl.msgmeta.FamilyGiftMessage
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverOnce
import com.netease.cloudmusic.live.demo.chat.ScrollHintController
import com.netease.cloudmusic.live.demo.databinding.FamilyTeamFragmentBinding
import com.netease.cloudmusic.live.demo.familyteam.plugins.bottom.FamilyTeamInputPlugin
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.center.FamilyTeamBigRocketComingViewHolder
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.center.FamilyTeamBigRocketLaunchViewHolder
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.parent.FamilyTeamChatParentReceiveViewHolder
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.parent.FamilyTeamChatParentSendViewHolder
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub.FamilyCommonStyleChildViewHolder
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub.FamilyTeamChatChildStickerViewHolder
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub.FamilyTeamChatChildTextViewHolder
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub.FamilyTeamGiftViewHolder
import com.netease.cloudmusic.live.demo.familyteam.plugins.chat.viewholder.sub.FamilyTeamMysteryBoxHolder
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamMessageViewModel
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamViewModel
import com.netease.cloudmusic.live.demo.familyteam.vm.markViolation
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.netease.cloudmusic.network.cronet.NetworkStateHelper
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.cloudmusic.utils.attach
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sankuai.waimai.router.core.UriRequest
import team.message.TeamImageMessage
import team.message.TeamTextMessage
import team.meta.TeamMessage
import team.meta.TeamMessageParam
import team.repo.TeamMessageRepository
import unnamed.AppLogger
import unnamed.AttachmentProgressItem
import unnamed.ChatMessageItem
import unnamed.ImMessageWrapper
import unnamed.ItemClickListener
import unnamed.KeyValuePair
import unnamed.MessageItem
import unnamed.MessageStatusItem
import unnamed.Resource
import unnamed.RouteParamUtils
import unnamed.StringResourceIds5
import unnamed.TeamMessageAdapter
import unnamed.UserProfileNavigator
import unnamed.ViewHost
import unnamed.ViewIds5

/**
 * Must be built only after the fragment has a view, because initData reads
 * fragment.viewLifecycleOwner.
 */
class FamilyTeamChatHolder(
    private val fragment: Fragment,
    val binding : FamilyTeamFragmentBinding,
    private val keyboardLocator: ViewHost
) {
    private val tag = "FamilyTeamChatHolder"
    /**
     * Stays null if initViews returns early because there is no context, which is why every use
     * goes through ?.
     */
    private var mScrollHelper: ScrollHintController? = null
    private val mBottomPlugin = FamilyTeamInputPlugin(fragment, keyboardLocator)
    private val mAdapter by lazy { ChatAdapter() }
    /**
     * Set to true once a smooth scroll to position 0 starts. ScrollToBottomPreDrawListener clears
     * it after the final jump, so it marks a scroll that is still running.
     */
    private var mIsPendingScrollToBottom = false
    /**
     * Set when a newest-item insert arrives while a scroll is pending. The next insert at 0 then
     * takes the scroll branch instead of the hint branch, and the flag is reset there.
     */
    private var mIsFabButtonClicked = false
    private val mMessageViewModel by lazy { FamilyTeamMessageViewModel.create() }
    private val mFamilyViewModel by lazy { FamilyTeamViewModel.create() }

    private val mLayoutManager = object : FocusBottomLinearLayoutManager(
        fragment.requireContext(),
        RecyclerView.VERTICAL,
        true,
    ) {
        // runCatching catches and drops any exception thrown by the base layout pass, so that pass
        // ends without rethrowing and without laying anything out past the failure.
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            runCatching {
                super.onLayoutChildren(recycler, state)
            }
        }
    }

    /**
     * Kept as a field so that removeMessageListener can remove this same instance. It is
     * registered with observeForever, so no lifecycle removes it.
     */
    private val mMessageEventObserver = Observer<ChatMessageItem> { fp -> handleChatEvent(fp) }
    private val mPagedListObserver = Observer<PagedList<TeamMessage>> { fp ->
        onPagedListChanged(fp)
    }

    /**
     * Cleanup is registered before anything is observed. initData must run before initViews, and
     * passing removeMessageListener to attach is the only path here that detaches the forever
     * observer.
     */
    init {
        fragment.attach { removeMessageListener() }
        initData()
        initViews()
    }

    private fun initData() {
        // viewLifecycleOwner throws if the fragment has no view, so this holder must be built
        // after onCreateView. A null status means no page observer is added.
        mMessageViewModel.status?.observe(fragment.viewLifecycleOwner, mPagedListObserver)
        // Unlike the observers bound to viewLifecycleOwner, this one keeps receiving events until
        // removeMessageListener runs.
        mMessageViewModel.mergedMessages.observeForever(mMessageEventObserver)

        // Every non-null value on this stream is treated as a send failure: it is logged and
        // passed to handleSendError. The cast is unchecked, so a value of another type fails only
        // when its fields are read.
        mFamilyViewModel.successResults.observe(fragment.viewLifecycleOwner, object : Observer<Any?> {
            override fun onChanged(e: Any?) {
                val envelope = e as Resource<IMMessage, Void>?
                if (e != null) {
                    AppLogger.log(tag, "send failed ${envelope?.code} ${envelope?.msg}")
                    handleSendError(envelope!!)
                }
            }

        })
        // Same handling as sends, but for resend results. postResendResult feeds statusSource from
        // onResendClick.
        mFamilyViewModel.statusResults.observe(fragment.viewLifecycleOwner, object :
            Observer<Any?> {
            override fun onChanged(e: Any?) {
                val envelope = e as Resource<IMMessage, Void>?
                if (envelope != null) {
                    AppLogger.log(tag, "resend failed ${envelope?.code} ${envelope?.msg}")

                    handleSendError(envelope!!)
                }
            }

        })
    }

    /**
     * Without a context the list gets no adapter, layout manager or click wiring, and
     * mScrollHelper stays null.
     */
    private fun initViews() {
        if (fragment.context == null) {
            return
        }
        mScrollHelper = ScrollHintController(
            binding.familyChatRecyclerView,
            mAdapter,
            mLayoutManager,
            binding.newMessageHint,
            true,
        )
        binding.familyChatRecyclerView.run {
            layoutManager = mLayoutManager
            // Converts 70 dp to pixels and rounds by adding 0.5 and then truncating. For example,
            // at density 3 this gives 210 + 0.5, which becomes 210 px.
            setFadingEdgeLength((TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, appDisplayMetrics) + 0.5f).toInt())
            adapter = mAdapter
            // With no item animator, notifyItemChanged calls for status and progress redraw rows
            // in place without cross-fades.
            itemAnimator = null
            setHasFixedSize(true)
            addItemDecoration(ChatItemSpacingDecoration())
        }
        // Only inserts at position 0, the newest item, are acted on. Older pages and
        // insertMessageByTime results that land elsewhere fall through the when.
        mAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                when (positionStart) {
                    0 -> {
                        // With position 0 at the bottom, a first visible position of 0 means the
                        // newest message is on screen.
                        val isLastItemShowed = mLayoutManager.findFirstVisibleItemPosition() == 0
                        // Holds the newly inserted item itself, not a count. If the item at 0 is
                        // null, the callback does nothing.
                        val count = mAdapter.getContentItem(0) as TeamMessage? ?: return
                        // There are three outcomes. If a scroll is pending, the next insert is
                        // marked to scroll. A received message that arrives while the user is
                        // reading older items shows the new-message hint. Every other case scrolls
                        // to the bottom.
                        if (mIsPendingScrollToBottom){
                            mIsFabButtonClicked = true
                        } else if (!mIsFabButtonClicked  && !isLastItemShowed && count.isReceivedMsg) {
                            mScrollHelper?.showHint()
                        } else {
                            mIsFabButtonClicked = false
                            scrollToBottom()
                        }
                    }
                }
            }
        })
        registerViewTypes()
        bindViewHolderClicks()


    }

    /**
     * Dispatches on the event type. Each lookup-based branch does nothing when findMessageByUuid
     * returns -1.
     */
    private fun handleChatEvent(event: ChatMessageItem) {
        when (event) {
            is MessageItem -> {
                val teamMessage = event.message ?: return
                if (teamMessage !is TeamMessage) {
                    return
                }

                // Messages that TeamMessageRepository does not allow for the "scene_family" scene
                // are dropped before any list change.
                if (!TeamMessageRepository.isAllowed(teamMessage, "scene_family")){
                    return
                }
                // The change is posted 200 ms later on the RecyclerView's handler, so it runs on
                // the view's thread after any pending layout.
                binding.familyChatRecyclerView.postDelayed({
                    applyMessageChange(event, teamMessage)
                }, 200)
            }
            is MessageStatusItem -> {
                val found = findMessageByUuid(event.msgUuid)
                if (found.first > -1){
                    found.second?.let {
                        // Mutates the status on the raw message already held by the list and only
                        // asks for a rebind; the paged list itself is not replaced.
                        it.raw.status = event.message.status
                        mAdapter.notifyItemChanged(found.first)
                    }

                }
            }
            is ImMessageWrapper -> {
                val (key, _) = findMessageByUuid(event.msgUuid)
                if (key > -1) {
                    // Removes by the index found in the adapter's currentList, which assumes
                    // currentSource keeps the same order.
                    mMessageViewModel.currentSource?.remove(key)
                }
            }
            is AttachmentProgressItem -> {
                val (index, message) = findMessageByUuid(event.msgUuid)
                // Progress is applied only to image messages; progress events for other types are
                // ignored.
                if (index > -1 && message is TeamImageMessage) {
                    message.progress =  event.progress
                    mAdapter.notifyItemChanged(index)
                }
            }
            else -> {}
        }
    }

    /**
     * Only called from the MessageItem branch, so the cast holds. Sent messages are prepended at
     * position 0, and the rest are placed by time.
     */
    private fun applyMessageChange(item: ChatMessageItem, message: TeamMessage) {
        // This is only called from the MessageItem branch, which is why the cast holds.
        // The newest messages are prepended at position 0; others are placed by time.
        when ((item as MessageItem).isSend()) {
            true -> mMessageViewModel.prependMessage(message)
            false -> mMessageViewModel.insertMessageByTime(message)
        }
    }

    /**
     * Registers two levels of holders. A type selector maps a message class to its child view
     * holder. A child selector then wraps that child in a receive or send parent, chosen by
     * isReceivedMsg. The two rocket message types get no child selector here.
     */
    private fun registerViewTypes() {
        mAdapter.registerTypeSelector(FamilyTeamBigRocketComingMessage::class.java) {
            FamilyTeamBigRocketComingViewHolder::class.java
        }

        mAdapter.registerTypeSelector(FamilyTeamBigRocketLaunchMessage::class.java) {
            FamilyTeamBigRocketLaunchViewHolder::class.java
        }
        //文本信息
        mAdapter.registerTypeSelector(TeamTextMessage::class.java) {
            FamilyTeamChatChildTextViewHolder::class.java
        }
        //礼物信息
        mAdapter.registerTypeSelector(FamilyGiftMessage::class.java) {
            FamilyTeamGiftViewHolder::class.java
        }
        //贴纸消息
        mAdapter.registerTypeSelector(FamilyStickerMessage::class.java) {
            FamilyTeamChatChildStickerViewHolder::class.java
        }
        //通用消息
        mAdapter.registerTypeSelector(CommonStyleTeamMessage::class.java) {
            FamilyCommonStyleChildViewHolder::class.java
        }
        mAdapter.registerTypeSelector(FamilyMysteryBoxMessage::class.java) {
            FamilyTeamMysteryBoxHolder::class.java
        }


        mAdapter.addChildSelector(FamilyTeamMysteryBoxHolder::class.java, FamilyMysteryBoxMessage::class.java){ data ->
            if (data.isReceivedMsg){
                FamilyTeamChatParentReceiveViewHolder::class.java
            } else {
                FamilyTeamChatParentSendViewHolder::class.java
            }
        }

        mAdapter.addChildSelector(FamilyCommonStyleChildViewHolder::class.java, CommonStyleTeamMessage::class.java){ data ->
            if (data.isReceivedMsg){
                FamilyTeamChatParentReceiveViewHolder::class.java
            } else {
                FamilyTeamChatParentSendViewHolder::class.java
            }
        }
        mAdapter.addChildSelector(FamilyTeamGiftViewHolder::class.java, FamilyGiftMessage::class.java){ data ->
            if (data.isReceivedMsg){
                FamilyTeamChatParentReceiveViewHolder::class.java
            } else {
                FamilyTeamChatParentSendViewHolder::class.java
            }
        }
        mAdapter.addChildSelector(FamilyTeamChatChildTextViewHolder::class.java, TeamTextMessage::class.java){ data ->
            if (data.isReceivedMsg){
                FamilyTeamChatParentReceiveViewHolder::class.java
            } else {
                FamilyTeamChatParentSendViewHolder::class.java
            }
        }

        mAdapter.addChildSelector(FamilyTeamChatChildStickerViewHolder::class.java, FamilyStickerMessage::class.java){ data ->
            if (data.isReceivedMsg){
                FamilyTeamChatParentReceiveViewHolder::class.java
            } else {
                FamilyTeamChatParentSendViewHolder::class.java
            }
        }

        // Only the send parent has the failed-send icon listener, and a tap on it starts a resend
        // of that row's message.
        mAdapter.getClickListenerGroup(FamilyTeamChatParentSendViewHolder::class.java)
            .register(ViewIds5.msg_detail_send_fail_iv, ItemClickListener<TeamMessage> { _, _, data ->
                onResendClick(data)
            })
    }

    /**
     * Starts a smooth scroll to position 0 and then sets the pending flag. When the scroller
     * stops, it jumps straight to 0 and adds a one-shot pre-draw listener that finishes the move
     * through mScrollHelper on the next frame.
     */
    private fun scrollToBottom() {
        val context = NetworkStateHelper.context
        val smoother = object : LinearSmoothScroller(context) {
            override fun onStop() {
                super.onStop()
                // layoutManager here is the scroller's own layout manager, which is null once the
                // scroller is detached, so the jump is skipped in that case.
                layoutManager?.scrollToPosition(0)
                val rv = binding.familyChatRecyclerView
                val vto = rv.viewTreeObserver
                val predrawListener = ScrollToBottomPreDrawListener(rv, this@FamilyTeamChatHolder)
                vto.addOnPreDrawListener(predrawListener)
            }
        }
        smoother.targetPosition = 0
        mLayoutManager.startSmoothScroll(smoother)
        mIsPendingScrollToBottom =true

    }


    /**
     * A detached list, or one whose data source has been invalidated, is not shown. Instead a
     * fresh request is made for the current room id. The id is empty when familyItemLiveData has
     * no value.
     */
    private fun onPagedListChanged(pagedList: PagedList<TeamMessage>) {
        AppLogger.log("p2pHistory", "pagedlist回调：" + pagedList.size)
        if (pagedList.isDetached || pagedList.dataSource?.isInvalid == true) {
            val familyTeamId = mMessageViewModel.familyItemLiveData.value?.yunxinRoomId ?: ""
            mMessageViewModel.submitRequest(TeamMessageParam(familyTeamId, ""))
        } else {
            mAdapter.submitList(pagedList)
        }
    }

    /**
     * Pairs with the observeForever in initData.
     */
    private fun removeMessageListener() {
        mMessageViewModel.mergedMessages.removeObserver(mMessageEventObserver)
    }


    /**
     * Codes lead to one of three outcomes: a toast, a routed dialog or page, or an update to the
     * failed message itself. Any unlisted code shows the generic failure text with the code filled
     * in; for example, 500 is formatted as "500".
     */
    private fun handleSendError(envelope : Resource<IMMessage, Void>) {
        when (envelope.code) {
            408 -> {
                ToastHelper.showToast(StringResourceIds5.message_sendMsgFailed)
            }
            802 -> {
                ToastHelper.showToast(
                    ApplicationWrapper.getInstance().getString(StringResourceIds5.chatRoom_familyTeamBaned))
            }
            20010 -> {
                // For this code the message is not treated as failed: its status is set to success
                // and it is handed back to the operator for updating.
                envelope.param2?.apply {
                    setStatus(MsgStatusEnum.success)
                    mFamilyViewModel.operator?.updateMessage(this)
                }
            }
            20030 -> {
                // requireActivity throws if the fragment is no longer attached, whereas the 20034
                // branch below uses activity and returns when it is null.
                val uri = UriRequest(fragment.requireActivity(), RouteParamUtils.buildPathUri(listOf("dialog/coins/not/enough")))
                uri.putField("source", "2")
                uri.putField("sence", "singleChat")
                KRouter.route(uri)
            }
            20031 -> {
                val uri = UriRequest(fragment.requireActivity(), RouteParamUtils.buildPathUri(listOf("dialog/fill/info")))
                KRouter.route(uri)
            }
            20033 -> {
                val uri =
                    UriRequest(fragment.requireActivity(), RouteParamUtils.buildPathUri(listOf("dialog/realman/auth")))
                KRouter.route(uri)
            }
            20032 -> {
                val uri =
                    UriRequest(fragment.requireActivity(), RouteParamUtils.buildPathUri(listOf("dialog/upload/avatar")))
                KRouter.route(uri)
            }
            415 -> ToastHelper.showToast(StringResourceIds5.common_networkError)

            20034 -> {
                val activity = fragment.activity ?: return
                val uri = UriRequest(activity, RouteParamUtils.buildPathUri(listOf("user/ban")))
                KRouter.route(uri)
            }
            20035 -> {
                val string = ApplicationWrapper.getInstance().getString(StringResourceIds5.message_accountCancelled)
                ToastHelper.showToast(string)
            }
            20036 -> {
                val string = ApplicationWrapper.getInstance().getString(StringResourceIds5.group_baned)
                ToastHelper.showToast(string)
            }

            20001 -> {
                // Marks the message through the operator with the rule-violation text instead of
                // showing a toast. Nothing happens if param2 or the operator is null.
                envelope.param2?.apply {
                    mFamilyViewModel.operator?.markViolation(this, fragment.requireContext().getString(StringResourceIds5.message_messageViolateRule))
                }
            }
            else -> ToastHelper.showToast(fragment.requireContext().getString(StringResourceIds5.common_operationFailedWithCode, envelope.code.toString()))
        }
    }


    /**
     * Returns without feedback if there is no operator, or if resend returns null. Only the first
     * result is forwarded, because observeForeverOnce observes once.
     */
    private fun onResendClick(from: TeamMessage) {
        val originMessage = from.raw
        val operator = mFamilyViewModel.operator
        val resend = operator?.resend(originMessage) ?: return
        resend.observeForeverOnce { e ->
            postResendResult(e)
        }
    }

    /**
     * postValue lets the result be sent from any thread; the statusResults observer then sees it
     * on the main thread.
     */
    private fun postResendResult(e : Resource<IMMessage, Void>) {
        mFamilyViewModel.statusSource?.postValue(e)
    }


    /**
     * Linear scan of the adapter's currentList that returns the first uuid match with its index. A
     * missing list or no match gives (-1, null).
     */
    private fun findMessageByUuid(uuid: String): KeyValuePair<Int, TeamMessage?> {
        var index = 0
        mAdapter.currentList?.forEach { data ->
            if (data.uuid == uuid) {
                return KeyValuePair(index, data)
            }
            index++
        }
        return KeyValuePair(-1, null)
    }


    /**
     * The same three listener instances are shared by receive and send parents, so avatar, family
     * tag and new-user taps behave the same for both.
     */
    private fun bindViewHolderClicks() {
        val avatarClick = ItemClickListener<TeamMessage> { view, position, data -> openUserDetail(view, position, data) }
        val familyTagClick = ItemClickListener<TeamMessage> { view, position, data -> openFamilyRoom(view, position, data) }
        val newUserClick = ItemClickListener<TeamMessage> { view, position, data -> openUserProfile(view, position, data) }

        mAdapter.getClickListenerGroup(FamilyTeamChatParentReceiveViewHolder::class.java).run {
            register(ViewIds5.avatar, avatarClick)
            register(ViewIds5.family_tag, familyTagClick)
            register(ViewIds5.newUserIV, newUserClick)
        }
        mAdapter.getClickListenerGroup(FamilyTeamChatParentSendViewHolder::class.java).run {
            register(ViewIds5.avatar, avatarClick)
            register(ViewIds5.family_tag, familyTagClick)
            register(ViewIds5.newUserIV, newUserClick)
        }
    }

    /**
     * Removes itself before doing anything else, so it runs at most once per scroll. It returns
     * true so the frame is still drawn.
     */
    private class ScrollToBottomPreDrawListener(
        private val rv: RecyclerView,
        private val holder: FamilyTeamChatHolder,
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            rv.viewTreeObserver.removeOnPreDrawListener(this)
            // Skips the final scroll if the pending flag was already cleared before this frame.
            if (holder.mIsPendingScrollToBottom) {
                holder.mIsPendingScrollToBottom = false
                holder.mScrollHelper?.scrollToBottom()
            }
            return true
        }
    }

    /**
     * Sticker holders are told to deatch whenever they leave the window; other holders get only
     * the default handling.
     */
    class ChatAdapter : TeamMessageAdapter() {
        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            super.onViewDetachedFromWindow(holder)
            (holder as? FamilyTeamChatChildStickerViewHolder)?.deatch()
        }
    }


    /**
     * Does nothing if the context is not a live FragmentActivity. A message without a user opens
     * the dialog with id "0".
     */
    private fun openUserDetail(v: View, position: Int, data: TeamMessage) {
        val activity = v.context as? FragmentActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        UserDetailDialog.show(activity, data.user?.userId ?: "0", "family")
    }
    private fun openFamilyRoom(v: View, position: Int, data: TeamMessage) {
        // A missing family id gives an empty liveRoomNo parameter, not a skipped navigation.
        val familyDetailwebUrl = Uri.parse(WebUrlResolver.resolveMappedUrl("h5_roomInfo"))
            .buildUpon()
            .appendQueryParameter("liveRoomNo", data.user?.family?.familyId?.toString() ?: "")
            .build()
        KRouter.routeInternal(v.context, familyDetailwebUrl)
    }

    private fun openUserProfile(v: View, i: Int, data: TeamMessage) {
        // data.user is passed as it is, even when null.
        UserProfileNavigator.openProfile(v.context, data.user)
    }


    /**
     * Adds a fixed 12 dp bottom offset to every item, whatever its type or position.
     */
    class ChatItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.bottom = DimensionUtils.dpToPx(12f)
        }
    }



}
