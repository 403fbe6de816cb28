/*
 * Shows the video chat's message list inside the bottom container and keeps it in step with the
 * shared message view model. onBind fills the binding, sets up the RecyclerView and adapter, and
 * starts observers. onUnbind removes the two observers that were added with observeForever. New
 * message lists are diffed against the adapter's current list. Translation progress from both
 * translate sources goes through a single callback, which finds the row by uuid, sets its
 * translateState and redraws it.
 */
package com.netease.bae.message.impl.vchat.msg

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.ui.manager.CatchLinearLayoutManager
import com.netease.bae.message.databinding.VchatMsgListBinding
import com.netease.bae.message.impl.message.GiftMessage
import com.netease.bae.message.impl.message.SingleMessage
import com.netease.bae.message.impl.message.TextMessage
import com.netease.bae.message.impl.message.chat.OfficialVChatMsg
import com.netease.bae.message.impl.translate.meta.TranslateResult
import com.netease.bae.message.impl.vchat.msg.holder.OfficialMsgHolder
import com.netease.bae.message.impl.vchat.msg.holder.VChatGiftHolder
import com.netease.bae.message.impl.vchat.msg.holder.VChatReceiveTextHolder
import com.netease.bae.message.impl.vchat.msg.holder.VChatSendTextHolder
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.structure.plugin.PluginHolder
import com.netease.cloudmusic.utils.dp
import unnamed.LayoutIds
import unnamed.MessageDiffCallback
import unnamed.MessageListAdapter
import unnamed.RecyclerListUpdateCallback
import unnamed.Resource
import unnamed.ResultObserver2
import unnamed.ServiceLocator
import unnamed.TranslateActions
import unnamed.ViewGroupHolder
import unnamed.ViewIds

internal class VChatMsgPlugin(locator: ViewGroupHolder<*>, host: FragmentActivity) :
    PluginHolder<VchatMsgListBinding, Unit>(locator, host) {

    /**
     * The registered type selectors and click listeners all live on this adapter, and it stays
     * attached to the RecyclerView from onBind onwards.
     */
    private var adapter = MessageListAdapter()
    /**
     * May be null; every use goes through ?., so with no view model the plugin adds no list
     * observers and translate taps do nothing.
     */
    private val viewModel = VChatViewModel.messageViewModel
    private val translateRepo = ServiceLocator.instance.getService(TranslateActions::class.java)
    private val messageListObserver = Observer<List<SingleMessage>?> { this.onMessagesChanged(it) }
    private val unreadObserver = Observer<Int>(this::onUnreadCountChanged)

    private fun initRecyclerView(binding: VchatMsgListBinding) {
        adapter.apply {
            // Whether a text message is drawn as a received row or a sent row depends on
            // isReceivedMsg, and only received rows get the translate click.
            registerTypeSelector(TextMessage::class.java) {
                return@registerTypeSelector if (it.isReceivedMsg)
                    VChatReceiveTextHolder::class.java else VChatSendTextHolder::class.java
            }
            registerTypeSelector(GiftMessage::class.java) { VChatGiftHolder::class.java }
            registerTypeSelector(OfficialVChatMsg::class.java) { OfficialMsgHolder::class.java }
            getClickListenerGroup(VChatReceiveTextHolder::class.java)
                .register(ViewIds.translateAction) { view, position, data ->
                    onTranslateAction(view, position, data)
                }
            getClickListenerGroup(VChatSendTextHolder::class.java)
                .register(ViewIds.send_fail) { view, position, data ->
                    onSendFailAction(view, position, data)
                }
        }

        // With stackFromEnd the items sit at the bottom of the list, so a short list hugs the
        // input area.
        val layoutManager = CatchLinearLayoutManager(binding.root.context).apply {
            stackFromEnd = true
        }
        // The height is the same one the bottom attacher gives this view, so the fade is half the
        // visible list: 84dp for audio and 170dp for video.
        val height = if (VChatViewModel.isAudio.value == true) dp(168) else dp(340)
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            setFadingEdgeLength(((height) * 0.5f).toInt())
            addItemDecoration(MessageSpacingDecoration())
            adapter = this@VChatMsgPlugin.adapter
        }
    }

    private fun onTranslateAction(view: View, position: Int, data: TextMessage) {
        // Translation is only requested when an accId exists; the row is redrawn first, and its
        // later states come back through translateCallback.
        viewModel?.accId?.let {
            adapter.notifyItemChanged(position)
            translateRepo.translate(it, data)
        }
    }

    private fun onSendFailAction(view: View, position: Int, data: TextMessage) {
        adapter.notifyItemChanged(position)
        viewModel?.observeRaw(data)
    }

    /**
     * Scans the list in order and returns the first index whose uuid matches, or (-1, null) if
     * none does; a null uuid matches the first item whose uuid is also null.
     */
    private fun findMessageByUuid(uuid: String?): Pair<Int, SingleMessage?> {
        val oldDataList = adapter.items
        if (oldDataList.isNotEmpty()) {
            oldDataList.forEachIndexed { index, any ->
                if (any.uuid == uuid) {
                    return Pair(index, any)
                }
            }
        }
        return Pair(-1, null)
    }

    private fun onUnreadCountChanged(count: Int?) {
        count ?: return
        // The value from scrollTo is used as an adapter position, and only that row is redrawn.
        adapter.notifyItemChanged(count)
    }

    private fun onMessagesChanged(items: List<SingleMessage>?) {
        items ?: return
        val binding = getBinding() ?: return
        val recyclerView = binding.recyclerView ?: return
        // The old list has to be read before items is replaced, otherwise DiffUtil would compare
        // the new list with itself and send no updates.
        val oldList = adapter.items
        adapter.items = items
        val result = DiffUtil.calculateDiff(MessageDiffCallback(oldList, items))
        result.dispatchUpdatesTo(RecyclerListUpdateCallback(recyclerView, adapter))
    }

    /**
     * translateState values: 1 while loading, 2 when the text has arrived, 3 on error. Each state
     * change redraws only the row that matches, and results for messages no longer in the list are
     * dropped.
     */
    private val translateCallback =
        object : ResultObserver2<TextMessage, TranslateResult>(false) {
            override fun onError(el: Resource<TextMessage, TranslateResult>?) {
                super.onError(el)
                val message = el?.param2?.uuid
                val result = findMessageByUuid(message)
                if (result.first > -1) {
                    val data = result.second
                    if (data is TextMessage) {
                        data.translateState = 3
                        adapter.notifyItemChanged(result.first)
                    }
                }
            }

            override fun onLoading(el: Resource<TextMessage, TranslateResult>?) {
                val message = el?.param2?.uuid
                val result = findMessageByUuid(message)
                if (result.first != -1) {
                    val data = result.second
                    if (data is TextMessage) {
                        data.translateState = 1
                        adapter.notifyItemChanged(result.first)
                    }
                }
            }

            override fun onData(param: TextMessage, data: TranslateResult) {
                super.onData(param, data)
                val result = findMessageByUuid(param.uuid)
                if (result.first > -1) {
                    val old = result.second
                    if (old is TextMessage) {
                        old.translateState = 2
                        old.translatedText = data.translatedText
                        adapter.notifyItemChanged(result.first)
                    }
                }
            }
        }

    /**
     * The observers added with observeForever are not tied to any lifecycle, so they have to be
     * removed here to keep a dead binding from getting updates.
     */
    override fun onUnbind(binding: VchatMsgListBinding) {
        super.onUnbind(binding)
        viewModel?.apply {
            messages.removeObserver(messageListObserver)
            scrollTo.removeObserver(unreadObserver)
        }

    }

    override fun onBind(binding: VchatMsgListBinding) {
        super.onBind(binding)
        binding.msgViewModel = viewModel
        binding.vchatViewModel = VChatViewModel
        binding.lifecycleOwner = lifecycleOwner()
        binding.clickListener = View.OnClickListener { this.onRefreshClick(it) }
        initRecyclerView(binding)
        viewModel?.let {
            // These two observers must be removed in onUnbind. The translate observers below use
            // lifecycleOwner() and are removed with it.
            it.messages.observeForever(messageListObserver)
            it.scrollTo.observeForever(unreadObserver)
        }
        translateRepo.apply {
            // Both translate sources send their resources to the same translateCallback, so single
            // and batch translations update rows the same way.
            translateDataSource.observe2(lifecycleOwner(), this@VChatMsgPlugin::onTranslateDataChanged)
            getManyTranslateSource().observe(lifecycleOwner(), this@VChatMsgPlugin::onManyTranslateChanged)
        }
    }

    override fun getLayoutId(): Int = LayoutIds.layout_vchat_message

    private fun onRefreshClick(view: View) {
        viewModel?.toggleTranslate()
    }

    private fun onTranslateDataChanged(el: Resource<TextMessage, TranslateResult>?) {
        translateCallback.onChanged(el)
    }

    private fun onManyTranslateChanged(el: Resource<TextMessage, TranslateResult>?) {
        translateCallback.onChanged(el)
    }

    internal class MessageSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every item, the last one included, gets 8dp of space below it.
            outRect.bottom = dp(8)
        }
    }

}
