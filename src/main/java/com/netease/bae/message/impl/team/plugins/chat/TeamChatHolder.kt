/*
 * Drives a team chat message list: it wires a RecyclerView to a paged message adapter, keeps that
 * list in step with activity-scoped view models, and reacts to taps and send failures. Paged lists
 * from the detail view model are submitted whole to the adapter, while a separate event stream
 * adds, updates or removes single messages located by uuid. Each message class is mapped to a
 * child view holder wrapped in a sender, receiver or centered parent holder, and click listeners
 * are registered per child holder and view id. Send and resend failures become toasts, message
 * updates or routed dialogs, chosen by result code. Construction must happen once the fragment's
 * view exists, because observers use the view lifecycle owner, and the forever observer on
 * sourceLive is removed only through the block passed to fragment.attach.
 */
package com.netease.bae.message.impl.team.plugins.chat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.FocusBottomLinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.appcommon.browser.ImageLocation
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.netease.bae.message.databinding.TeamMessageDetailBinding
import com.netease.bae.message.impl.attachment.GroupBroadCastMessage
import com.netease.bae.message.impl.attachment.TeamCommonTipMessage
import com.netease.bae.message.impl.detail.holder.vh.sender.GroupBroadCastSendHolder
import com.netease.bae.message.impl.team.audio.TeamAudioHelper
import com.netease.bae.message.impl.team.plugins.chat.viewholder.parent.TeamParentCenterTeamParentViewHolder
import com.netease.bae.message.impl.team.plugins.chat.viewholder.parent.TeamParentParentReceiverViewHolder
import com.netease.bae.message.impl.team.plugins.chat.viewholder.parent.TeamParentParentSenderViewHolder
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.NormalTeamTextViewHolder
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.TeamChildAudioViewHolder
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.TeamChildCommonTipsViewHolder
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.TeamChildImageViewHolder
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.center.TeamChildTemplateImgViewHolder
import com.netease.bae.message.impl.team.plugins.chat.viewholder.sub.center.TeamChildTemplateTextViewHolder
import com.netease.bae.message.impl.team.vm.TeamInputViewModel
import com.netease.bae.message.impl.team.vm.TeamMessageDetailViewModel
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.live.demo.familyteam.vm.markViolation
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.attach
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.sankuai.waimai.router.core.UriRequest
import team.message.TeamAudioMessage
import team.message.TeamImageMessage
import team.message.TeamSysImageMessage
import team.message.TeamSysTipMessage
import team.message.TeamTextMessage
import team.meta.TeamMessage
import team.meta.TeamMessageParam
import team.repo.TeamMessageRepository
import unnamed.ChatMessageItem
import unnamed.GiftItem
import unnamed.ImagePickerConfig
import unnamed.ImMessageWrapper
import unnamed.getTeamImageUrl
import unnamed.MessageItem
import unnamed.MessageStatusItem
import unnamed.Resource
import unnamed.RouteParamUtils
import unnamed.StringResources3
import unnamed.TeamMessageAdapter
import unnamed.ItemClickListener
import unnamed.ViewIds3
import unnamed.Logger3
import unnamed.AttachmentProgressItem
import unnamed.KeyValuePair

class TeamChatHolder(val fragment: Fragment, val binding: TeamMessageDetailBinding) {

    private val tag = "TeamChatHolder"
    /**
     * Created eagerly with the holder; audio taps are handed to it together with the message and
     * its adapter position.
     */
    private val audioHelper = TeamAudioHelper(fragment)
    /**
     * Lazy, so the adapter is first created in setupRecyclerView during init, or in the detail
     * info observer if that fires first.
     */
    private val adapter: TeamMessageAdapter by lazy { TeamMessageAdapter() }
    /**
     * Scoped to the hosting activity, so other components of that activity share the same
     * instance; null when the fragment has no activity, which turns every teamViewModel?. call
     * here into a no-op.
     */
    private val teamViewModel by lazy {
        fragment.activity?.let { ViewModelProvider(it).get(TeamMessageDetailViewModel::class.java) }
    }
    /**
     * Activity-scoped like teamViewModel; it supplies the send and resend result streams,
     * resendMessage and the message api used by failure handling.
     */
    private val chatViewModel by lazy {
        fragment.activity?.let { ViewModelProvider(it).get(TeamInputViewModel::class.java) }
    }
    /**
     * Kept in a field so the same instance can be passed to removeObserver in detachObservers; it
     * is registered with observeForever, so no lifecycle removes it.
     */
    private val eventObserver = Observer<ChatMessageItem> { fp ->
        this.onTeamEvent(fp)
    }
    /**
     * Receives each new PagedList from the detail view model's status LiveData for as long as the
     * fragment's view lives.
     */
    private val pagedListObserver =
        Observer<PagedList<TeamMessage>> { list: PagedList<TeamMessage> ->
            this.onPagedListChanged(list)
        }

    /**
     * Opens the tip's jumpUrl through routeToUrl; nothing happens when the tip has no attachment,
     * and the view position is not used.
     */
    private fun handleCommonTipClick(
        view: View,
        position: Int,
        commonTipsContainer: TeamCommonTipMessage
    ) {
        val attachment = commonTipsContainer.attachment
        if (attachment != null) {
            routeToUrl(view, attachment.jumpUrl)
        }
    }

    /**
     * Avatar taps: a received message opens the team user card with the sender's userId and the
     * current groupId, and any other message opens the plain profile page for its userId.
     */
    private fun handleTeamItemClick(view: View, position: Int, item: TeamMessage) {
        if (item.isReceivedMsg) {
            // If detail info has not loaded yet, the groupId parameter becomes the text null,
            // since toString is called on a nullable value.
            val target = RouteParamUtils.buildPathUri(arrayListOf("team/userCard"))
                .buildUpon()
                .appendQueryParameter("userId", item.userId)
                .appendQueryParameter("groupId", teamViewModel?.detailInfoLive?.value?.groupId.toString())
                .build().toString()
            KRouter.routeInternal(view.context, target)
        } else {
            val target = RouteParamUtils.buildPathUri(arrayListOf("profile/detail"))
                .buildUpon()
                .appendQueryParameter("userId", item.userId)
                .build().toString()
            KRouter.routeInternal(view.context, target)
        }
    }


    /**
     * Observers and the RecyclerView are set up before bindParam, so the list is already attached
     * when parameters are bound.
     */
    init {
        // detachObservers runs from the block given to fragment.attach, and that is the only place
        // the forever observer on sourceLive is removed.
        fragment.attach {
            detachObservers()
        }
        observeViewModels()
        setupRecyclerView()

        // Missing arguments become empty strings rather than stopping setup.
        val sessionId = fragment.arguments?.getString("sessionId") ?: ""
        val groupId = fragment.arguments?.getString("groupId") ?: ""
        teamViewModel?.bindParam(TeamMessageParam(sessionId, groupId))
    }

    /**
     * Must run while the fragment has a view, because viewLifecycleOwner throws
     * IllegalStateException otherwise; only sourceLive is observed forever, and the rest stop with
     * the view lifecycle.
     */
    private fun observeViewModels() {
        teamViewModel?.status?.observe(
            fragment.viewLifecycleOwner,
            pagedListObserver
        )
        teamViewModel?.sourceLive?.observeForever(eventObserver)
        // Any non-null result on this stream is handled as a failure: it is logged and passed to
        // handleSendFailure, the same as the resend stream below.
        chatViewModel?.successSendResult?.observe(fragment.viewLifecycleOwner) { result ->
            if (result != null) {
                Logger3.error(tag, "send failed ${result.code} ${result.msg}")
                handleSendFailure(result)
            }
        }

        chatViewModel?.successSendStatus?.observe(fragment.viewLifecycleOwner) { result ->
            if (result != null) {
                Logger3.error(tag, "resend failed ${result.code} ${result.msg}")
                handleSendFailure(result)
            }
        }

        // updateDetailInfo reports whether the new record affects the rows; a true result triggers
        // a full refresh, which through onChanged also scrolls back to position 0.
        teamViewModel?.detailInfoLive?.observe(fragment.viewLifecycleOwner) { record ->
            val update = teamViewModel?.updateDetailInfo(record) ?: false
            if (update) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupRecyclerView() {
        // Without a context nothing below runs, so the list gets no layout manager, adapter, view
        // holders or click listeners.
        fragment.context ?: return

        // Built with vertical orientation and the reversed-layout argument of
        // LinearLayoutManager's constructor form; with stackFromEnd the items are laid out from
        // the bottom, and position 0 is what every scroll below targets.
        val linearLayoutManager =
            FocusBottomLinearLayoutManager(fragment.requireContext(), RecyclerView.VERTICAL, true)
        linearLayoutManager.stackFromEnd = true
        binding.messageList.layoutManager = linearLayoutManager
        binding.messageList.adapter = adapter
        // With no item animator, inserts and the status and progress updates made through
        // notifyItemChanged are applied without animation.
        binding.messageList.itemAnimator = null
        binding.messageList.addItemDecoration(BottomSpaceDecoration())

        // Keeps the list scrolled to position 0 whenever it changes at that end.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                // A change starting at position 0 scrolls only after a 200 ms delay posted on the
                // RecyclerView, rather than inside this callback.
                if (positionStart == 0) {
                    binding.messageList.postDelayed({
                        scrollToTop()
                    }, 200)
                }
            }

            // Fires on notifyDataSetChanged, including the one from the detail info observer.
            override fun onChanged() {
                binding.messageList.scrollToPosition(0)
            }

            // Only inserts at position 0 scroll; inserts at any other position leave the scroll
            // position alone.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding.messageList.scrollToPosition(0)
                }
            }

            private fun scrollToTop() {
                binding.messageList.scrollToPosition(0)
            }
        })

        // 注册viewHolder
        registerViewHolders()

        // 绑定消息事件
        bindItemClickListeners()
    }

    /**
     * Collects every image message in the current list, walking from the last adapter position
     * down to 0, and opens the image browser at the tapped one. For example, with images at
     * positions 4, 2 and 0 and a tap on position 2, iSize becomes 0 and then 1, so index is 1 and
     * items holds positions 4, 2, 0 in that order. If the tapped uuid is absent, index stays -1.
     */
    private fun showImageBrowser(
        imageMessage: TeamImageMessage,
        view: View
    ) {
        // Nothing opens while the adapter has no list yet.
        val list = adapter.currentList ?: return
        val size = list.size
        var index = -1
        var iSize = -1
        val items = ArrayList<GiftItem>()
        for (i in size - 1 downTo 0) {
            val msg = list[i]
            if (msg is TeamImageMessage) {
                iSize++
                if (msg.uuid == imageMessage.uuid) {
                    index = iSize
                }
                // Each entry pairs the URLs getTeamImageUrl returns for the false and true flags;
                // a null URL becomes an empty string.
                val item = GiftItem(
                    getTeamImageUrl(
                        fragment.requireContext(),
                        msg,
                        false
                    ) ?: "",
                    getTeamImageUrl(fragment.requireContext(), msg, true) ?: ""
                )
                items.add(item)
            }
        }
        // The tapped view's on-screen position and size go into the request as location, next to
        // the picker config.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val config = ImagePickerConfig(1)
        config.items = items
        config.index = index
        config.strategy.visible = false
        val request = UriRequest(
            fragment.requireContext(),
            RouteParamUtils.buildPathUri(listOf("common/image/browser"))
        )
        val intent = ImageLocation(view.width, view.height, location[0], location[1])
        request.putExtra("location", intent)
        request.putExtra("extra_show_image", config)
        KRouter.route(request)
    }

    /**
     * Prefers the mapped URL from WebUrlResolver; an empty result falls back to the raw jumpUrl
     * before routing.
     */
    private fun routeToUrl(view: View, jumpUrl: String) {
        var target = WebUrlResolver.instance.resolveMappedUrl(jumpUrl)
        if (target.isEmpty()) {
            target = jumpUrl
        }
        KRouter.routeInternal(view.context, target)
    }

    /**
     * Applies single-message events from sourceLive; lookups go through findMessageIndex, so
     * status, removal and progress events for messages not in the current list are dropped.
     */
    private fun onTeamEvent(fp: ChatMessageItem?) {
        when (fp) {
            is MessageItem -> {
                val msg = fp.message as? TeamMessage ?: return
                // Messages the repository does not allow for this scene are ignored.
                if (!TeamMessageRepository.isAllowed(msg, "scene_ggg")) {
                    return
                }
                // 列表延迟更新
                binding.messageList.postDelayed(Runnable {
                    if (fp.isSend()) {
                        teamViewModel?.addMessage(msg)
                    } else {
                        teamViewModel?.prependMessage(msg)
                    }
                }, 200)
            }
            is MessageStatusItem -> {
                val (index, msg) = findMessageIndex(fp.msgUuid)
                if (index > -1) {
                    if (msg != null) {
                        // The new status is written into the existing raw message in place, and
                        // only that row is rebound.
                        msg.raw.status = fp.message.status
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            is ImMessageWrapper -> {
                val (index, _) = findMessageIndex(fp.msgUuid)
                if (index > -1) {
                    // The adapter index found here is used directly as the index into the view
                    // model's current source.
                    teamViewModel?.currentSource?.remove(index)
                }
            }
            is AttachmentProgressItem -> {
                val (index, msg) = findMessageIndex(fp.msgUuid)
                if (index > -1) {
                    // Progress is stored only for image messages; other message types are found
                    // but left unchanged.
                    if (msg != null && msg is TeamImageMessage) {
                        msg.progress = fp.progress
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Each child selector pairs a child view holder with its message class, and its lambda picks
     * the parent holder that wraps it: received messages get the receiver parent, others the
     * sender parent, and system tip and system image messages always get the centered parent.
     * TeamTextMessage is also registered with a type selector that returns
     * NormalTeamTextViewHolder.
     */
    private fun registerViewHolders() {
        adapter.registerTypeSelector(TeamTextMessage::class.java) {
            NormalTeamTextViewHolder::class.java
        }
        adapter.addChildSelector(
            NormalTeamTextViewHolder::class.java,
            TeamTextMessage::class.java
        ) {
            if (it.isReceivedMsg) {
                TeamParentParentReceiverViewHolder::class.java
            } else {
                TeamParentParentSenderViewHolder::class.java
            }
        }
        adapter.addChildSelector(TeamChildImageViewHolder::class.java, TeamImageMessage::class.java) {
            if (it.isReceivedMsg) {
                TeamParentParentReceiverViewHolder::class.java
            } else {
                TeamParentParentSenderViewHolder::class.java
            }
        }
        adapter.addChildSelector(TeamChildAudioViewHolder::class.java, TeamAudioMessage::class.java) {
            if (it.isReceivedMsg) {
                TeamParentParentReceiverViewHolder::class.java
            } else {
                TeamParentParentSenderViewHolder::class.java
            }
        }
        adapter.addChildSelector(TeamChildTemplateTextViewHolder::class.java, TeamSysTipMessage::class.java) {
            TeamParentCenterTeamParentViewHolder::class.java
        }
        adapter.addChildSelector(TeamChildTemplateImgViewHolder::class.java, TeamSysImageMessage::class.java) {
            TeamParentCenterTeamParentViewHolder::class.java
        }
        adapter.addChildSelector(GroupBroadCastSendHolder::class.java, GroupBroadCastMessage::class.java) {
            if (it.isReceivedMsg) {
                TeamParentParentReceiverViewHolder::class.java
            } else {
                TeamParentParentSenderViewHolder::class.java
            }
        }
        adapter.addChildSelector(
            TeamChildCommonTipsViewHolder::class.java,
            TeamCommonTipMessage::class.java
        ) {
            if (it.isReceivedMsg) {
                TeamParentParentReceiverViewHolder::class.java
            } else {
                TeamParentParentSenderViewHolder::class.java
            }
        }
    }

    /**
     * Maps the result code to a reaction: 408, 415, 802, 20035 and 20036 show a fixed toast; 20001
     * has the api mark the message with the rule-violation text; 20010 sets the message status to
     * success and saves it through updateMessage; 20030 to 20034 route to a dialog or page path;
     * any other code shows the generic failure text with the code filled in.
     */
    private fun handleSendFailure(resource: Resource<IMMessage, Void>) {
        when (resource.code) {
            408 -> ToastHelper.showToast(StringResources3.message_sendMsgFailed)
            415 -> ToastHelper.showToast(StringResources3.common_networkError)
            802 -> ToastHelper.showToast(ApplicationWrapper.getInstance().getString(StringResources3.group_send_failed))
            20001 -> {
                // param2 carries the failed IMMessage; both message-based branches skip silently
                // when it is null.
                val raw = resource.param2
                if (raw != null) {
                    chatViewModel?.api
                        ?.markViolation(raw, fragment.requireContext().getString(StringResources3.message_messageViolateRule))
                }
            }
            20010 -> {
                val raw = resource.param2
                if (raw != null) {
                    raw.status = MsgStatusEnum.success
                    chatViewModel?.api?.updateMessage(raw)
                }
            }
            20030 -> {
                // requireActivity throws when the fragment has no activity; of the routing
                // branches, only 20034 checks for that and returns instead.
                val request = UriRequest(
                    fragment.requireActivity(),
                    RouteParamUtils.buildPathUri(arrayListOf("dialog/coins/not/enough"))
                )
                request.putField("source", "2")
                request.putField("sence", "singleChat")
                KRouter.route(request)
            }
            20031 -> {
                val request = UriRequest(
                    fragment.requireActivity(),
                    RouteParamUtils.buildPathUri(arrayListOf("dialog/fill/info"))
                )
                KRouter.route(request)
            }
            20032 -> {
                val request = UriRequest(
                    fragment.requireActivity(),
                    RouteParamUtils.buildPathUri(arrayListOf("dialog/upload/avatar"))
                )
                KRouter.route(request)
            }
            20033 -> {
                val request = UriRequest(
                    fragment.requireActivity(),
                    RouteParamUtils.buildPathUri(arrayListOf("dialog/realman/auth"))
                )
                KRouter.route(request)
            }
            20034 -> {
                val act = fragment.activity ?: return
                val request = UriRequest(
                    act,
                    RouteParamUtils.buildPathUri(arrayListOf("user/ban"))
                )
                KRouter.route(request)
            }
            20035 -> {
                ToastHelper.showToast(ApplicationWrapper.getInstance().getString(StringResources3.message_accountCancelled))
            }
            20036 -> {
                ToastHelper.showToast(ApplicationWrapper.getInstance().getString(StringResources3.group_baned))
            }
            else -> ToastHelper.showToast(
                fragment.requireContext().getString(
                    StringResources3.common_operationFailedWithCode,
                    resource.code.toString()
                )
            )
        }
    }

    /**
     * A detached list, or one whose data source is invalid, is never shown; instead bindParam is
     * called again with the ids held by the view model, and the method returns without touching
     * the adapter.
     */
    private fun onPagedListChanged(list: PagedList<TeamMessage>) {
        Logger3.info("p2pHistory", "pagedlist回调：${list.size}")
        if (list.isDetached || list.dataSource?.isInvalid == true) {
            teamViewModel?.bindParam(
                TeamMessageParam(
                    teamViewModel?.groupIdLive?.value ?: "'",
                    teamViewModel?.sessionIdValue?.value ?: ""
                )
            )
            return
        }
        // The notifications the adapter raises for this list reach the data observer registered in
        // setupRecyclerView, which decides whether to scroll.
        adapter.submitList(list)
    }

    /**
     * Linear scan of the adapter's current list by uuid, returning the first match with its
     * position, or (-1, null) when the list is null, empty or has no match; the cost grows with
     * list size on every event.
     */
    private fun findMessageIndex(uuid: String): KeyValuePair<Int, TeamMessage?> {
        val list = adapter.currentList
        if (!list.isNullOrEmpty()) {
            var idx = 0
            list.forEach {
                if (it.uuid == uuid) {
                    return KeyValuePair(idx, it)
                }
                idx++
            }
        }
        return KeyValuePair(-1, null)
    }

    /**
     * Listeners are keyed by child view holder class and view id, and one avatar listener instance
     * is shared by five holders. Retry icons resend the raw IMMessage, image taps open the
     * browser, the audio container plays through audioHelper, and tips and broadcasts route to
     * URLs carried in their attachments.
     */
    private fun bindItemClickListeners() {
        val msgAdapter = adapter

        val teamAvatarListener = ItemClickListener<TeamMessage> { view, position, item ->
            handleTeamItemClick(view, position, item)
        }

        msgAdapter.getClickListenerGroup(NormalTeamTextViewHolder::class.java)
            .register(ViewIds3.msg_detail_avatar, teamAvatarListener)
        msgAdapter.getClickListenerGroup(TeamChildImageViewHolder::class.java)
            .register(ViewIds3.msg_detail_avatar, teamAvatarListener)
        msgAdapter.getClickListenerGroup(TeamChildAudioViewHolder::class.java)
            .register(ViewIds3.msg_detail_avatar, teamAvatarListener)
        msgAdapter.getClickListenerGroup(TeamChildCommonTipsViewHolder::class.java)
            .register(ViewIds3.msg_detail_avatar, teamAvatarListener)
        msgAdapter.getClickListenerGroup(GroupBroadCastSendHolder::class.java)
            .register(ViewIds3.msg_detail_avatar, teamAvatarListener)

        msgAdapter.getClickListenerGroup(NormalTeamTextViewHolder::class.java)
            .register(ViewIds3.msg_detail_send_fail_iv,
                ItemClickListener<TeamTextMessage> { view, pos, item ->
                    onTextRetryClick(view, pos, item)
                })
        msgAdapter.getClickListenerGroup(TeamChildImageViewHolder::class.java)
            .register(ViewIds3.msg_detail_send_fail_iv,
                ItemClickListener<TeamImageMessage> { view, pos, item ->
                    onImageRetryClick(view, pos, item)
                })
        msgAdapter.getClickListenerGroup(TeamChildAudioViewHolder::class.java)
            .register(ViewIds3.msg_detail_send_fail_iv,
                ItemClickListener<TeamAudioMessage> { view, pos, item ->
                    onAudioRetryClick(view, pos, item)
                })

        msgAdapter.getClickListenerGroup(TeamChildImageViewHolder::class.java)
            .register(ViewIds3.msg_detail_img,
                ItemClickListener<TeamImageMessage> { view, _, item ->
                    showImageBrowser(item, view)
                })

        msgAdapter.getClickListenerGroup(TeamChildAudioViewHolder::class.java)
            .register(ViewIds3.msg_detail_audio_container,
                ItemClickListener<TeamAudioMessage> { view, pos, item ->
                    onAudioItemClick(view, pos, item)
                })

        msgAdapter.getClickListenerGroup(TeamChildCommonTipsViewHolder::class.java)
            .register(ViewIds3.commonTipsContainer,
                ItemClickListener<TeamCommonTipMessage> { view, pos, item ->
                    handleCommonTipClick(view, pos, item)
                })

        // 广播点击
        msgAdapter.getClickListenerGroup(GroupBroadCastSendHolder::class.java)
            .register(ViewIds3.jump,
                ItemClickListener<GroupBroadCastMessage> { view, pos, item ->
                    onGroupBroadcastClick(view, pos, item)
                })
    }

    /**
     * View and position are unused; only the raw message is resent.
     */
    private fun onAudioRetryClick(view: View, pos: Int, item: TeamAudioMessage) {
        resendMessage(item.raw)
    }

    /**
     * The adapter position goes to the audio helper along with the message.
     */
    private fun onAudioItemClick(view: View, pos: Int, item: TeamAudioMessage) {
        audioHelper.play(item, pos)
    }

    private fun onGroupBroadcastClick(
        view: View,
        pos: Int,
        item: GroupBroadCastMessage
    ) {
        // A missing attachment or url routes with an empty string.
        val localCallId = item.attachment?.url ?: ""
        KRouter.routeInternal(view.context, localCallId)
    }

    /**
     * Undoes the observeForever from observeViewModels; the other observers end with the view
     * lifecycle.
     */
    private fun detachObservers() {
        teamViewModel?.sourceLive?.removeObserver(eventObserver)
    }

    /**
     * Does nothing when the activity-scoped input view model is unavailable.
     */
    private fun resendMessage(msg: IMMessage) {
        chatViewModel?.resendMessage(msg)
    }

    private fun onTextRetryClick(view: View, pos: Int, item: TeamTextMessage) {
        resendMessage(item.raw)
    }

    private fun onImageRetryClick(view: View, pos: Int, item: TeamImageMessage) {
        resendMessage(item.raw)
    }
}
