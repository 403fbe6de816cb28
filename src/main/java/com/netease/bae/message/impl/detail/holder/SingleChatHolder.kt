/*
 * Connects the one-to-one chat's RecyclerView to the activity-scoped MessageDetailViewModel2. The
 * constructor maps message classes to holder types, turns text clicks and translation results into
 * row redraws, and loads older history when the list is scrolled to its top. It also renders every
 * message list the view model publishes and handles the revoke, copy and translate-settings
 * events. All observers use the host's view lifecycle owner, so the holder must be built while the
 * host's view exists, and the observers stop when that view is destroyed.
 */
package com.netease.bae.message.impl.detail.holder

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.manager.CatchLinearLayoutManager
import com.netease.bae.message.databinding.MessageDetailFragmentBinding
import com.netease.bae.message.impl.detail.MessageDetailFragment
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.bae.message.impl.message.AudioChatMessage
import com.netease.bae.message.impl.message.AudioMessage
import com.netease.bae.message.impl.message.CoinShopNoticeMessage
import com.netease.bae.message.impl.message.CommonTipsMessage
import com.netease.bae.message.impl.message.FamilyGuideMessage
import com.netease.bae.message.impl.message.FingerGuessInviteMessage
import com.netease.bae.message.impl.message.FingerGuessQuestionsMessage
import com.netease.bae.message.impl.message.FingerGuessResultMessage
import com.netease.bae.message.impl.message.FingerGuessTextMessage
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.bae.message.impl.message.ImageMessage
import com.netease.bae.message.impl.message.InviteCallMessage
import com.netease.bae.message.impl.message.MaleFreeVChatTipsMessage
import com.netease.bae.message.impl.message.MaskCharacterShareMessage
import com.netease.bae.message.impl.message.MessageCardNotice
import com.netease.bae.message.impl.message.NormalShareMessage
import com.netease.bae.message.impl.message.PartyShareMessage
import com.netease.bae.message.impl.message.PointTransferMessage
import com.netease.bae.message.impl.message.PrivacyRoomInviteMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.TemplateMessage
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.message.impl.message.UgcActivityShareMessage
import com.netease.bae.message.impl.message.VideoChatMessage
import com.netease.bae.message.impl.translate.TranslateSettingDialog
import com.netease.cloudmusic.eventcenter.IEventCenter
import unnamed.MessageEventCenter
import unnamed.MessageListAdapter
import unnamed.ServiceLocator
import unnamed.TranslateActions
import unnamed.showDialog

/**
 * The message list of the one-to-one chat: one holder type per message type, fed by the messages
 * that MessageDetailViewModel2 holds, oldest at the top.
 */
class SingleChatHolder(
    private val host: MessageDetailFragment,
    private val binding: MessageDetailFragmentBinding,
    source: Int
) {

    /**
     * Taken from the host's activity, so it is the same instance that other lookups on that
     * activity's ViewModelProvider return; paging, the message list and revoke all go through it.
     */
    val detailViewModel: MessageDetailViewModel2 =
        ViewModelProvider(host.requireActivity())[MessageDetailViewModel2::class.java]

    val adapter = MessageListAdapter()

    init {
        // Types are registered before the adapter is attached and before any message list is
        // observed, so the first list it gets already has its classes mapped.
        registerItemTypes()
        // a received text's one click is its translate action: the chat translates it at once, and the result (kept
        // in the message's local extension) redraws its row
        val translations = ServiceLocator.getService(TranslateActions::class.java)
        // Only TextMessage items react here; clicks on any other message type reach this listener
        // and are ignored.
        adapter.setItemClickListener { _, position, item ->
            if (item is TextMessage) {
                // The row is redrawn before translation is requested; when the result arrives, the
                // observer below redraws it again.
                adapter.notifyItemChanged(position)
                translations.translate(item.sessionId, item, true)
            }
        }
        translations.translateDataSource.observe2(host.viewLifecycleOwner) { result ->
            val at = adapter.items.indexOfFirst { it.uuid == result?.param2?.uuid }
            // A result is matched to a row by the uuid of the message it carries; a message not in
            // the loaded list gives -1 and redraws nothing.
            if (at >= 0) adapter.notifyItemChanged(at)
        }
        binding.msgDetailDataRv.apply {
            // stackFromEnd pins the content to the bottom, so a chat with few messages sits at the
            // bottom of the list with its latest line last.
            layoutManager = CatchLinearLayoutManager(host.requireContext()).apply { stackFromEnd = true }
            adapter = this@SingleChatHolder.adapter
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Reaching the top loads the next page of history.
                    if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
                        // Both tests are needed: an upward scroll alone fires anywhere in the
                        // list, and being at the top alone is also true for a short list that
                        // cannot scroll.
                        detailViewModel.loadMore(false)
                    }
                }
            })
        }
        // Each list the view model publishes replaces the adapter's list in onMessagesChanged; a
        // null list empties it.
        detailViewModel.messageHolder.messagesData.observe(host.viewLifecycleOwner, ::onMessagesChanged)
        val events = ServiceLocator.getService(IEventCenter::class.java).of(MessageEventCenter::class.java)
        events.revokeEvent.observeNoSticky(host.viewLifecycleOwner) { message ->
            detailViewModel.operator.revokeMessage(message.raw, null)
        }
        events.copyEvent.observeNoSticky(host.viewLifecycleOwner) { message ->
            val clipboard = host.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The copied text is what the row shows when showingContent is set, else the raw
            // content; "message" is only the clip's label.
            clipboard.setPrimaryClip(ClipData.newPlainText("message", message.showingContent ?: message.raw.content))
        }
        // a received message's menu offers the chat's translation settings
        events.translateEvent.observeNoSticky(host.viewLifecycleOwner) {
            host.requireActivity().showDialog(TranslateSettingDialog::class.java)
        }
    }

    /**
     * The old list still held by the adapter is compared with the new one before it is replaced,
     * since the comparison decides whether to jump to the bottom.
     */
    private fun onMessagesChanged(items: List<SingleMessage>?) {
        // Example: 20 rows ending in uuid A, then 21 ending in B, is an append and scrolls to
        // index 20; 40 rows still ending in A is an older page added above, so the position is
        // kept. A list changed only in place keeps its size and never scrolls.
        val appended = (items?.size ?: 0) > adapter.items.size &&
            items?.lastOrNull()?.uuid != adapter.items.lastOrNull()?.uuid
        adapter.items = items ?: emptyList()
        adapter.notifyDataSetChanged()
        // A new message at the bottom scrolls into view; older pages keep the position.
        if (appended && adapter.items.isNotEmpty()) {
            binding.msgDetailDataRv.scrollToPosition(adapter.items.size - 1)
        }
    }

    /**
     * Maps each message class to how its rows are made: fixed view-type objects for the first ten
     * classes, and for the rest a lambda that passes its argument to a per-class selector.
     */
    private fun registerItemTypes() {
        with(adapter) {
            registerTypeSelector(TextMessage::class.java, TextViewType)
            registerTypeSelector(ImageMessage::class.java, ImageViewType)
            registerTypeSelector(CoinShopNoticeMessage::class.java, CoinShopNoticeViewType)
            registerTypeSelector(FingerGuessInviteMessage::class.java, FingerGuessInviteViewType)
            registerTypeSelector(FingerGuessQuestionsMessage::class.java, FingerGuessQuestionsViewType)
            registerTypeSelector(FingerGuessResultMessage::class.java, FingerGuessResultViewType)
            registerTypeSelector(FingerGuessTextMessage::class.java, FingerGuessTextViewType)
            registerTypeSelector(InviteCallMessage::class.java, InviteCallViewType)
            registerTypeSelector(PointTransferMessage::class.java, PointTransferViewType)
            registerTypeSelector(PrivacyRoomInviteMessage::class.java, PrivacyRoomInviteViewType)
            // These selectors always pick a holder, though their type allows none.
            registerTypeSelector(AudioChatMessage::class.java) { AudioChatHolderSelector(it)!! }
            // A selector returning null makes !! throw NullPointerException here, so the adapter
            // never receives null.
            registerTypeSelector(AudioMessage::class.java) { AudioMessageHolderSelector(it)!! }
            registerTypeSelector(CommonTipsMessage::class.java) { CommonTipsHolderSelector(it)!! }
            registerTypeSelector(FamilyGuideMessage::class.java) { FamilyGuideHolderSelector(it)!! }
            registerTypeSelector(GiftMessage::class.java) { GiftHolderSelector(it)!! }
            registerTypeSelector(MaleFreeVChatTipsMessage::class.java) { MaleFreeVChatTipsHolderSelector(it)!! }
            registerTypeSelector(MaskCharacterShareMessage::class.java) { MaskShareHolderSelector(it)!! }
            registerTypeSelector(MessageCardNotice::class.java) { MessageCardHolderSelector(it)!! }
            registerTypeSelector(NormalShareMessage::class.java) { NormalShareHolderSelector(it)!! }
            registerTypeSelector(PartyShareMessage::class.java) { PartyShareHolderSelector(it)!! }
            registerTypeSelector(TemplateMessage::class.java) { TemplateHolderSelector(it)!! }
            registerTypeSelector(UgcActivityShareMessage::class.java) { UgcActivityShareHolderSelector(it)!! }
            registerTypeSelector(VideoChatMessage::class.java) { VideoChatHolderSelector(it)!! }
        }
    }
}
