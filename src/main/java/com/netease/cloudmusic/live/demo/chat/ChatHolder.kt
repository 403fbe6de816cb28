/*
 * Builds and drives the chat list of a live room. Init sets up the RecyclerView (stacked from the
 * end, no item animator, fixed size, item spacing and a fading edge) and subscribes to
 * ChatViewModel streams: incoming messages are appended, history pages are prepended, clear and
 * replace requests reset the adapter, and the unread count widens the fading edge. Appending
 * chooses between scrolling to the bottom and showing the new-message hint. autoScrolling and
 * hasPendingScroll, shared with BottomSmoothScroller, keep one smooth scroll running at a time
 * while still reaching messages that arrive during it. PK and game-mic state only change the slots
 * container's top margin, and reaching the first item asks for an older page.
 */
package com.netease.cloudmusic.live.demo.chat

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.buffer.ChatGiftBuffer
import com.netease.cloudmusic.live.demo.chat.keyboard.ChatKeyboardController
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.message.TextMessage
import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel
import com.netease.cloudmusic.live.demo.config.RoomNoticeImConfigViewModel
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.gift.meta.MysteryBoxMessage
import com.netease.cloudmusic.live.demo.mic.pk.meta.StateMeta
import com.netease.cloudmusic.live.demo.mic.pk.vm.PkInfoViewModel
import com.netease.cloudmusic.live.demo.room.gamemic.RoomGameMicViewModel
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.dp
import com.netease.cloudmusic.utils.setMarginTop
import unnamed.AppLogger
import unnamed.ChatRoomMessageAdapter
import unnamed.ItemClickListener
import unnamed.ViewHost
import java.io.Serializable

/**
 * 聊天控制器，负责管理聊天列表和消息分发
 */
class ChatHolder(
    private val owner: Fragment,
    private val parentBinding: LiveInfoLayoutBinding,
    private val recyclerView: RecyclerView,
    newMessageHint: TextView,
    keyboardLocator: ViewHost
) {

    /**
     * requireContext runs in a property initializer, so the holder must be constructed while the
     * fragment is attached.
     */
    private val context = owner.requireContext()

    private val chatViewModel: ChatViewModel = ChatViewModel.get(owner.requireActivity())

    /**
     * Created on first access, which happens in init when the observers are registered.
     */
    private val gamemicViewModel by lazy(GamemicViewModelLoader)

    private val pkInfoViewModel by lazy(PkInfoViewModelLoader)

    private val itemClickListener: ItemClickListener<Serializable> = ItemClickListener { v, id, item ->
        onItemClick(v, id, item)
    }

    private val adapter: ChatRoomMessageAdapter = ChatRoomMessageAdapter(itemClickListener)

    private val layoutManager: ChatHolderLayoutManager = ChatHolderLayoutManager(context)

    // 控制新消息提示的显示
    private val reqHelper: ScrollHintController = ScrollHintController(
        recyclerView = recyclerView,
        adapter = adapter,
        layoutManager = layoutManager,
        hint = newMessageHint
    )

    /**
     * True from the start of a smooth scroll until BottomSmoothScroller.onStop. While it is set,
     * addMessages only records a pending scroll instead of starting another.
     */
    private var autoScrolling = false

    /**
     * Marks that messages arrived during an auto scroll. Either the scroller's onStop or the next
     * addMessages then scrolls again to the newest last item.
     */
    private var hasPendingScroll = false

    /**
     * Items handed back by the buffer go to onMessageSend, which forwards only BaseChatMessage
     * instances to the view model.
     */
    private val messageCache = ChatGiftBuffer(owner) { item ->
        onMessageSend(item)
    }

    private val helper: ChatKeyboardController = ChatKeyboardController(owner, keyboardLocator)

    /**
     * Supplies the notice keys that addMessages uses to decide which messages may appear in the
     * room.
     */
    private val viewModel: RoomNoticeImConfigViewModel = ViewModelProvider(
        ViewModelStoreHolder(0)
    )[RoomNoticeImConfigViewModel::class.java]

    init {
        // 初始化列表
        layoutManager.stackFromEnd = true
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // 底部渐隐高度
        recyclerView.setFadingEdgeLength(dp(20))

        // 禁用Item动画
        recyclerView.itemAnimator = null

        recyclerView.setHasFixedSize(true)

        // 消息间距
        val dp6 = DimensionUtils.dpToPx(6.0f)
        // Every item gets 6dp above it; see SpacingDecoration.
        recyclerView.addItemDecoration(SpacingDecoration(spacing = dp6))

        // 监听消息列表变化
        chatViewModel.incomingMessages.observeWithNoStick(owner) { msgList ->
            onIncomingMessages(msgList)
        }

        chatViewModel.messages.observeWithNoStick(owner) { list ->
            onMessagesChanged(list)
        }

        // Only a true value clears the list; false is ignored.
        chatViewModel.clearRequest.observe(owner) { clear ->
            onClearRequested(clear)
        }

        chatViewModel.roomMessages.observe(owner) { list ->
            onRoomMessagesReplaced(list)
        }

        chatViewModel.unreadCount.observe(owner) { count ->
            onUnreadCountChanged(count)
        }

        gamemicViewModel.micEnabled.observe(owner) {
            onPkStateChanged(it)
        }

        pkInfoViewModel.stateLiveData.observe(owner) {
            onStateMetaChanged(it)
        }

        pkInfoViewModel.pkEnabledLiveData.observeWithNoStick(owner) {
            onPkStatusChanged(it)
        }

        // The list stacks from the end, so seeing position 0 means the oldest loaded message is on
        // screen. The loadingMore check skips the request while a load is flagged as running,
        // because onScrolled fires on every scroll step. onMessagesChanged clears the flag when a
        // page arrives.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val pos = manager.findFirstVisibleItemPosition()
                if (pos == 0 && chatViewModel.loadingMore.value != true) {
                    AppLogger.log("ChatHolder", "loadmore data $pos $dy")
                    // 加载更多数据
                    chatViewModel.loadMore(false)
                }
            }

        })
    }

    private fun scrollToBottom() {
        // With one item the target is 0 and the method returns, so a single message is never
        // smooth-scrolled. With 5 items it scrolls to position 4.
        val targetPosition = adapter.itemCount - 1
        if (targetPosition <= 0) {
            return
        }
        // Fragment 未附加时跳过
        if (owner.context == null) {
            return
        }
        val smoothScroller = BottomSmoothScroller(targetPosition, this, owner.requireContext())
        smoothScroller.targetPosition = targetPosition
        layoutManager.startSmoothScroll(smoothScroller)
        // Set after the scroll starts, so any batch that arrives before onStop is deferred through
        // hasPendingScroll.
        autoScrolling = true
    }

    /**
     * The margin is 2dp when the game mic is enabled or shouldFinishPk is true, and 18dp
     * otherwise. All three PK-related observers call this, so the margin reflects the latest value
     * of both sources.
     */
    private fun updateSlotsMargin() {
        val pkEnabled = gamemicViewModel.micEnabled.value ?: false
        val showPkInfo = pkInfoViewModel.shouldFinishPk()
        val topMargin = if (pkEnabled || showPkInfo) {
            dp(2)
        } else {
            dp(18)
        }
        parentBinding.slotsContainer.setMarginTop(topMargin)
    }

    /**
     * Handles a history page. loadingMore is cleared before any filtering, so the next scroll to
     * the top can request again even if the page adds nothing. A message is kept only when
     * preparedContent succeeds while the fragment is attached, while its split parts are added
     * regardless. Unlike addMessages, there is no room or notice-key filter, and no scrolling
     * happens.
     */
    private fun onMessagesChanged(list: ArrayList<BaseChatMessage>?) {
        if (list == null) {
            return
        }
        chatViewModel.loadingMore.value = false
        val temp = ArrayList<BaseChatMessage>()
        list.forEach {
            // owner.context is checked first because requireContext throws once the fragment is
            // detached.
            if (owner.context != null && it.preparedContent(owner.requireContext())) {
                temp.add(it)
            }
            val spList = it.split()
            if (spList != null) {
                temp.addAll(spList)
            }
        }
        if (temp.size == 0) {
            return
        }
        adapter.prependItems(temp)
    }

    private fun onClearRequested(clear: Boolean) {
        if (clear) {
            adapter.setItems(listOf())
        }
    }

    /**
     * After the clear, the adapter is empty, so findLastVisibleItemPosition returns -1, which is
     * at least itemCount - 1 (-1). isBottom is therefore true, and addMessages tries to scroll to
     * the bottom of the new list.
     */
    private fun onRoomMessagesReplaced(roomMessages: List<BaseChatMessage>) {
        adapter.setItems(listOf())
        addMessages(roomMessages)
    }

    /**
     * The fade is widened to 86dp while unread messages exist and returns to 20dp when the count
     * drops to 0.
     */
    private fun onUnreadCountChanged(unreadCount: Int) {
        if (unreadCount > 0) {
            recyclerView.setFadingEdgeLength(dp(86))
        } else {
            recyclerView.setFadingEdgeLength(dp(20))
        }
    }

    private fun onMessageSend(msg: AbsMessage) {
        if (msg is BaseChatMessage) {
            chatViewModel.sendMessage(msg)
        }
    }

    /**
     * A negative id opens the sender's user panel through the view model, and only for chat
     * messages. Any other id only shows a toast, naming either the message sender or the Profile
     * item.
     */
    private fun onItemClick(v: View, id: Int, item: Serializable?) {
        if (id < 0) {
            // 打开用户面板
            if (item is BaseChatMessage) {
                chatViewModel.openUserPanel(item.user)
            }
            return
        }

        if (item is BaseChatMessage) {
            val nick = item.user?.nickName ?: ""
            ToastHelper.showToast("打开用户${nick}的用户面板")
            return
        }

        if (item is Profile) {
            ToastHelper.showToast("打开用户${item.nickName}的用户面板")
        }
    }

    /**
     * A message is kept only if it is prepared while attached, isShowInRoom is true and the notice
     * keys allow it; split parts are added even when the parent is filtered out. needScroll is set
     * by the user's own text or gift message, or a mystery box the user presented, even if that
     * message itself was filtered.
     */
    private fun addMessages(list: List<BaseChatMessage>) {
        val temp = ArrayList<BaseChatMessage>()

        var needScroll = false
        list.forEach {
            if (owner.context != null && it.preparedContent(owner.requireContext())) {
                if (it.isShowInRoom() && it.isShowInRoomWithConfig(viewModel.getNoticeKeys())) {
                    temp.add(it)
                }
            }
            if ((it is TextMessage || it is ChatGiftMessage) && it.user?.isMe == true) {
                // 需要自动滚动到底部
                needScroll = true
            } else if (it is MysteryBoxMessage && it.presentUser?.isMe == true) {
                needScroll = true
            }
            val spList = it.split()
            if (spList != null) {
                temp.addAll(spList)
            }
        }
        if (temp.size == 0) {
            return
        }
        // Measured before addItems, so it reflects whether the last item was visible before the
        // new ones arrived. For example, with 10 items and position 9 visible, adding 3 scrolls to
        // position 12. If only position 5 is visible and none of the messages is the user's own,
        // the hint is shown instead.
        val isBottom = layoutManager.findLastVisibleItemPosition() >= (adapter.itemCount - 1)
        adapter.addItems(temp)
        // A scroll is already running; its onStop picks up the pending request, so two smooth
        // scrolls never overlap.
        if (autoScrolling) {
            hasPendingScroll = true
        } else if (hasPendingScroll || isBottom || needScroll) {
            hasPendingScroll = false
            scrollToBottom()
        } else {
            reqHelper.showHint()
        }
    }

    private fun onPkStateChanged(pkEnabled: Boolean) {
        updateSlotsMargin()
    }

    private fun onStateMetaChanged(pkState: StateMeta) {
        updateSlotsMargin()
    }

    private fun onPkStatusChanged(pkPanelEnabled: Boolean) {
        updateSlotsMargin()
    }

    private fun onIncomingMessages(incomingMessages: ArrayList<BaseChatMessage>?) {
        if (incomingMessages != null) {
            addMessages(incomingMessages)
        }
    }

    /**
     * Offsets ignore the position, so the first item also gets spacing above it and nothing else.
     */
    private class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            outRect.set(0, spacing, 0, 0)
        }
    }

    /**
     * Passed to lazy as the initializer; each object creates its view model on first use.
     */
    private object PkInfoViewModelLoader : Function0<PkInfoViewModel> {
        override fun invoke(): PkInfoViewModel = PkInfoViewModel.create()
    }

    private object GamemicViewModelLoader : Function0<RoomGameMicViewModel> {
        override fun invoke(): RoomGameMicViewModel = RoomGameMicViewModel.obtain()
    }

    /**
     * Scrolls to the last message; when it stops, the holder leaves the auto-scrolling state and
     * runs the scroll that new messages asked for meanwhile.
     */
    private class BottomSmoothScroller(
        position: Int,
        private val holder: ChatHolder,
        context: android.content.Context
    ) : androidx.recyclerview.widget.LinearSmoothScroller(context) {
        init {
            targetPosition = position
        }

        /**
         * Aligns the target item's bottom with the list's bottom edge, so the newest message sits
         * at the very end.
         */
        override fun getVerticalSnapPreference(): Int = SNAP_TO_END

        override fun onStop() {
            super.onStop()
            holder.autoScrolling = false
            if (holder.hasPendingScroll) {
                holder.hasPendingScroll = false
                // scrollToBottom sets autoScrolling again, so messages arriving during this
                // follow-up scroll are deferred in the same way. If the list has one item or
                // fewer, it returns early and the chain ends.
                holder.scrollToBottom()
            }
        }
    }

}
