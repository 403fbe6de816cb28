/*
 * Shows the detail page for one feed post: a header with the author, text, photo grid or video and
 * like button, a comment list, and a bottom input bar for writing comments. The activity-scoped
 * FeedDetailViewModel holds the feed, pictures, video meta, like state and input focus. The
 * fragment observes it to inflate the right media layout and to set the chat-up icons. One shared
 * click listener is bound into the title bar, header and photo bindings and branches on view id.
 * Comments live in a separate view model fetched as "main": loadData requests them, and a
 * successfully sent comment is inserted at the top. initViewModel seeds the view model from the
 * launching intent, either with a full serialized FeedInfo or with only an id.
 */
package com.netease.bae.feed.impl.detail

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.base.FragmentBase
import com.netease.appcommon.browser.ImageLocation
import com.netease.appcommon.dialog.show
import com.netease.appcommon.ui.popup.CommonListPopWindow
import com.netease.appcommon.ui.popup.PopupWindowListItem
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.adapter.viewholder.FeedsImageVideoPlugin
import com.netease.bae.feed.impl.comment.CommentListPresenter
import com.netease.bae.feed.impl.databinding.FeedDetailFragmentBinding
import com.netease.bae.feed.impl.databinding.FeedVideoPluginBinding
import com.netease.bae.feed.impl.databinding.FourPhotoDetailBinding
import com.netease.bae.feed.impl.databinding.MultiPhotoDetailBinding
import com.netease.bae.feed.impl.databinding.NinePhotoDetailBinding
import com.netease.bae.feed.impl.databinding.SinglePhotoDetailBinding
import com.netease.bae.feed.impl.databinding.SixPhotoDetailBinding
import com.netease.bae.feed.impl.detail.meta.CommentInfo
import com.netease.bae.feed.impl.detail.vm.CommentRequest
import com.netease.bae.feed.impl.detail.vm.FeedDetailViewModel
import com.netease.bae.feed.impl.detail.vm.LikeRequest
import com.netease.bae.feed.impl.meta.FeedInfo
import com.netease.bae.feed.impl.meta.FeedsBrowserInfo
import com.netease.bae.feed.meta.feed.FeedsImageMeta
import com.netease.bae.user.i.Session
import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.core.framework.observeDefault
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.core.router.IRouter
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.structure.plugin.PluginHolder
import com.netease.cloudmusic.utils.UIUtil
import com.netease.cloudmusic.utils.setPaddingBottom
import com.sankuai.waimai.router.core.UriRequest
import unnamed.ActionEvent
import unnamed.ActionTextItem
import unnamed.BILogEvent
import unnamed.BaseDataObserver
import unnamed.ChatUpBinding
import unnamed.ColorIds
import unnamed.AlertDialogBuilder
import unnamed.FeedBindingVariables
import unnamed.FeedCommentListViewModel
import unnamed.FeedDetailService
import unnamed.GiftItem
import unnamed.ImagePickerConfig
import unnamed.ItemClickListener
import unnamed.LoadingPlugin
import unnamed.MultiItemDialogBuilder
import unnamed.ChatupEvents
import unnamed.ReportRouter
import unnamed.Resource
import unnamed.RouteRequest
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.StringResourceIds
import unnamed.StyledTextItem
import unnamed.TextItem
import unnamed.ViewGroupHolder
import unnamed.ViewIds
import unnamed.typeToName
import widget.ChatupIcon

/**
 * Lifecycle hooks from FragmentBase drive the page: initViewModel seeds the feed, onCreate
 * registers the comment presenter, onCreateViewInner builds and wires the views, and loadData
 * requests the comments.
 */
class FeedDetailFragment : FragmentBase() {

    /**
     * Assigned only at the end of onCreateViewInner, so callbacks that use binding?. do nothing
     * until the view exists.
     */
    private var binding: FeedDetailFragmentBinding? = null
    /**
     * Scoped to the activity, so the same instance is shared with the host activity and any other
     * fragment in it. Being lazy, requireActivity runs on first use, after the fragment is
     * attached.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(FeedDetailViewModel::class.java)
    }
    private val router by lazy { ServiceLocator.getService(IRouter::class.java) }
    /**
     * Bound into every clickable view of the main, title, header and photo bindings. Ids that no
     * branch matches fall through to the empty else and are ignored.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            ViewIds.back -> {
                activity?.finish()
            }

            ViewIds.more -> showMoreMenu(v)
            ViewIds.sendButton -> {
                // BaseDataObserver needs an activity, so a detached fragment sends nothing.
                val activity = this@FeedDetailFragment.activity ?: return@OnClickListener
                // observeOnce drops the observer after the first result, so repeated taps each get
                // their own one-shot observer.
                viewModel.sendComment().observeOnce(
                    this@FeedDetailFragment,
                    object : BaseDataObserver<CommentRequest, CommentInfo>(activity, false) {
                        override fun onResult(el: Resource<CommentRequest, CommentInfo>?) {
                            super.onResult(el)
                            // Without data the method returns early and the keyboard stays up. On
                            // success the new comment goes to position 0 of the list source, so it
                            // shows first.
                            val info = el?.data ?: return
                            (getViewModel("main") as FeedCommentListViewModel).currentSource?.addItem(0, info)
                            setInputFocused(false)
                        }
                    })
            }

            // Only hides the keyboard. The view model's inputFocused flag is updated by the layout
            // listener set in onCreateViewInner, not here.
            ViewIds.inputBackground -> {
                setInputFocused(false)
            }

            // All four author views open the profile page. Nothing happens when the feed, its user
            // or the user id is missing.
            ViewIds.avatar, ViewIds.name, ViewIds.titleAvatar, ViewIds.titleName -> {
                val feed = viewModel.distinctFeed.value ?: return@OnClickListener
                feed.user?.userId?.let { userId ->
                    activity?.let { activity ->
                        val request = UriRequest(activity, RouteParamUtils.buildPathUri(listOf("profile/detail")))
                        request.putExtra("userId", userId)
                        KRouter.route(request)
                    }
                }
            }

            ViewIds.commentButton -> {
                setInputFocused(true)
            }

            ViewIds.likeButton -> {
                // An unknown like state counts as not liked. The animation is always stopped first
                // and restarted only when going to liked, so unliking shows no animation. The
                // request carries the inverted state.
                val oldLiked = viewModel.distinctLiked.value ?: false
                binding?.let {
                    it.headerInfo.apply {
                        likeButton.stop()
                        if (!oldLiked) {
                            //点赞
                            likeButton.start()
                        }
                    }
                }
                viewModel.toggleLike(LikeRequest(viewModel.feedId, !oldLiked))
            }

            // The nine grid image views share one handler; the tapped id decides which picture the
            // browser opens on.
            ViewIds.image1, ViewIds.image2, ViewIds.image3, ViewIds.image4, ViewIds.image5,
            ViewIds.image6, ViewIds.image7, ViewIds.image8, ViewIds.image9 -> {

                val strategy = ImagePickerConfig(1)
                // Screen position and size of the tapped view go to the browser as an
                // ImageLocation.
                val location = IntArray(2)
                v.getLocationOnScreen(location)
                val items = arrayListOf<GiftItem>()
                // A picture with a null url still adds an entry with an empty url, so list
                // positions keep matching the image indexes.
                viewModel.pictures.value?.forEach { picture ->
                    items.add(GiftItem(url = picture.url ?: ""))
                }
                strategy.items = items
                strategy.strategy.visible = false

                // Example: tapping image3 gives index 2, so the browser opens on the third
                // picture. Any other id falls back to 0.
                val index = when (v.id) {
                    ViewIds.image1 -> 0
                    ViewIds.image2 -> 1
                    ViewIds.image3 -> 2
                    ViewIds.image4 -> 3
                    ViewIds.image5 -> 4
                    ViewIds.image6 -> 5
                    ViewIds.image7 -> 6
                    ViewIds.image8 -> 7
                    ViewIds.image9 -> 8
                    else -> 0
                }
                strategy.index = index
                // The browser is opened only when feed info is present. Its FeedsBrowserInfo
                // copies id, like count and liked, and uses an empty UserBase when the feed has no
                // user.
                viewModel.getFeedInfo()?.let { feedInfo ->
                    RouteRequest(
                        requireActivity(), RouteParamUtils.buildPathUri(listOf("commonindex/browser"))
                    ).putExtra("extra_show_image", strategy)
                        .putExtra("plugin_types", arrayListOf("biz_feed_browser"))
                        .putExtra("location", ImageLocation(v.width, v.height, location[0], location[1]))
                        .putExtra(
                            "browser_info",
                            FeedsBrowserInfo().apply {
                                postId = feedInfo.id
                                likeCount = feedInfo.likeCount
                                liked = feedInfo.liked
                                user = feedInfo.user ?: UserBase()
                            }).navigate(ServiceLocator.getService(
                            IRouter::class.java))
                }
            }

            else -> {
            }
        }
    }

    /**
     * A short click on another user's comment makes it the reply target and opens the keyboard; a
     * short click on one's own comment does nothing.
     */
    private val itemClick = ItemClickListener<CommentInfo> { _, _, commentInfo ->
        if (!commentInfo.isLongClick) {
            val user = commentInfo.user ?: return@ItemClickListener
            if (!user.isMe()) {
                viewModel.setReplyTarget(commentInfo)
                setInputFocused(true)
            }
        } else {
            // The long-click flag is reset first, so the next plain click on the same comment is
            // handled as a short click.
            commentInfo.isLongClick = false
            val user = commentInfo.user ?: return@ItemClickListener
            val feedUser = viewModel.getFeedInfo()?.user ?: return@ItemClickListener
            val activity = activity ?: return@ItemClickListener
            // The items depend on ownership. Someone else's comment gets reply and report. Delete
            // appears when the comment or the feed is the current user's. Example: another user's
            // comment on my feed shows reply, report and delete; my comment on another's feed
            // shows only delete. Each path adds at least one item, so the dialog is never empty.
            val builder = MultiItemDialogBuilder(activity).setCancelable(false)
            if (!user.isMe()) {
                builder.addItem(
                    TextItem(
                        res = StringResourceIds.common_reply,
                        onClick = { holder ->
                            // open the reply input only after the dialog is gone
                            holder.dialog.addOnDismissListener {
                                // The dismiss listener may run outside the UI thread's current
                                // frame, so focus and keyboard changes are posted to the UI
                                // thread.
                                activity.runOnUiThread {
                                    viewModel.setReplyTarget(commentInfo)
                                    setInputFocused(true)
                                }
                            }
                            holder.dialog.dismiss()
                        })
                )
                builder.addItem(
                    TextItem(
                        res = StringResourceIds.common_report,
                        onClick = { holder ->
                            ReportRouter().reportComment(
                                activity, viewModel.feedId, commentInfo.id
                            )
                            holder.dialog.dismiss()
                        })
                )
            }
            if (user.isMe() || feedUser.isMe()) {
                builder.addItem(
                    TextItem(
                        res = StringResourceIds.common_delete,
                        colorRes = ColorIds.k1,
                        onClick = { holder ->
                            showDeleteCommentDialog(activity, commentInfo)
                            holder.dialog.dismiss()
                        })
                )
            }
            builder.show()
        }
    }

    /**
     * Asks for confirmation before deleting a comment. Confirm sends a CommentRequest built from
     * the comment's resource id and comment id through the view model. Cancel only closes the
     * dialog.
     */
    private fun showDeleteCommentDialog(activity: FragmentActivity, commentInfo: CommentInfo) {
        AlertDialogBuilder(activity).setNegativeButton(
            ActionTextItem(
                stringRes = StringResourceIds.common_cancel,
                onClick = { holder -> holder.dialog.dismiss() }
            )
        ).setPositiveButton(
            TextItem(
                res = StringResourceIds.common_confirm,
                colorRes = ColorIds.k1,
                onClick = { holder ->
                    viewModel.loadReplies(CommentRequest(commentInfo.resourceId, commentId = commentInfo.id))
                        .observeOnce(
                            this@FeedDetailFragment,
                            object : BaseDataObserver<CommentRequest, Any>(activity, false) {
                                override fun onResult(el: Resource<CommentRequest, Any>?) {
                                    super.onResult(el)
                                    // Dismissed from the result callback, so the dialog stays open
                                    // while the request is pending.
                                    holder.dialog.dismiss()
                                }
                            })
                })
        ).setContent(
            StyledTextItem(textRes = StringResourceIds.feeds_confirmDeleteComment)
        ).show()
    }

    /**
     * Does nothing without a binding. Showing requests focus first so the keyboard attaches to the
     * edit text; hiding leaves focus where it is.
     */
    private fun setInputFocused(focused: Boolean) {
        binding?.inputEdit?.apply {
            if (focused) {
                requestFocus()
                UIUtil.showKeyboard(context, this)
            } else {
                UIUtil.hideKeyboard(context, this)
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        // The delete inside afterTextChanged fires the watcher again with exactly 120 characters,
        // which skips the branch, so it does not recurse further. Example: pasting 130 characters
        // leaves 120, with the caret moved to position 120.
        override fun afterTextChanged(s: Editable) {
            // cut the input back to 120 characters
            if (s.length > 120) {
                s.delete(120, s.length)
                binding?.inputEdit?.apply {
                    // The caret is put at the end, since the delete could leave it past the new
                    // length.
                    setSelection(s.length)
                }
            }
        }
    }

    override fun initViewModel() {
        val intent = requireActivity().intent
        // A full FeedInfo passed under "FEED_INFO" is handed over with the extra true flag.
        // Otherwise a FeedInfo is built from the "resourceId" extra, or from an empty id when that
        // extra is missing.
        val data = intent.getSerializableExtra("FEED_INFO") as? FeedInfo
        if (data != null) {
            viewModel.setFeed(data, true)
        } else {
            viewModel.setFeed(FeedInfo(intent.getStringExtra("resourceId") ?: ""))
        }
    }

    /**
     * Built during construction. It can use itemClick because that property is declared, and so
     * initialized, earlier in the class. It is registered as a helper in onCreate, before any view
     * is created.
     */
    private val commentPresenter = CommentListPresenter(itemClick)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHelper(commentPresenter)
    }

    /**
     * Used only by deletePost.
     */
    private val feedService by lazy { ServiceFacade.get(FeedDetailService::class.java) }

    override fun onCreateViewInner(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
        mainBinding: ViewDataBinding?
    ): View {
        // Each sub-binding gets the view model, the lifecycle owner and the click listener. The
        // result is stored in binding only after all wiring is done, and its root container is
        // returned as the fragment view.
        return FeedDetailFragmentBinding.inflate(inflater, container, false).apply {
            titleBar.apply {
                lifecycleOwner = viewLifecycleOwner
                setViewModel(viewModel)
                setClickHandler(this@FeedDetailFragment.clickListener)
            }
            // The title bar starts fully transparent and becomes visible through the app bar
            // offset listener below.
            titleBar.setAlpha(0.0f)

            headerInfo.apply {
                lifecycleOwner = viewLifecycleOwner
                setViewModel(viewModel)
                setClickHandler(this@FeedDetailFragment.clickListener)
            }
            setViewModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
            setClickListener(this@FeedDetailFragment.clickListener)
            // A bottom padding above zero counts as the input being shown. The flag is written
            // only when it differs, so repeated layouts do not emit the same value again.
            inputRootContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val showEditView = inputRootContainer.paddingBottom > 0
                if (showEditView != viewModel.isInputFocused()) {
                    viewModel.inputFocused.value = showEditView
                }
            }

            // The bottom system-window inset becomes the input container's bottom padding, which
            // the layout listener above turns into the focus flag. The insets are returned
            // unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(rootContainer) { _, insets ->
                inputRootContainer.setPaddingBottom(insets.systemWindowInsetBottom)
                insets
            }

            // Alpha is the collapsed fraction. Example: range 300 and offset -150 give 0.5; offset
            // -300 gives 1. A zero range gives 0 instead of dividing by zero.
            appBar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
                val range = appBarLayout.totalScrollRange
                titleBar.setAlpha(if (range > 0) -verticalOffset.toFloat() / range else 0.0f)
            }

            inputEdit.addTextChangedListener(textWatcher)

            // Null or empty lists are ignored. The layout follows the count: 1 single, 2–3 multi,
            // 4 four, 5–6 six, 7 or more nine. Each is inflated attached to photoContainer.
            viewModel.pictures.observe(viewLifecycleOwner) { pictures ->
                if (pictures.isNullOrEmpty()) return@observe
                when (pictures.size) {
                    1 -> SinglePhotoDetailBinding.inflate(inflater, headerInfo.photoContainer, true)
                    2, 3 -> MultiPhotoDetailBinding.inflate(inflater, headerInfo.photoContainer, true)
                    4 -> FourPhotoDetailBinding.inflate(inflater, headerInfo.photoContainer, true)
                    5, 6 -> SixPhotoDetailBinding.inflate(inflater, headerInfo.photoContainer, true)
                    else -> NinePhotoDetailBinding.inflate(inflater, headerInfo.photoContainer, true)
                }.apply {
                    // The layouts are different binding classes, so the variables are set through
                    // the generic setVariable.
                    setVariable(FeedBindingVariables.viewModel, viewModel)
                    setVariable(FeedBindingVariables.clickListener, this@FeedDetailFragment.clickListener)
                    lifecycleOwner = viewLifecycleOwner
                }
            }
            // Only a non-empty video url is shown. The plugin gets a FeedsImageMeta built from the
            // current feed info, with this meta as its only video.
            viewModel.videoMeta.observe(viewLifecycleOwner) { meta ->
                if (meta?.videoUrl.isNullOrEmpty()) return@observe
                val imageContainer = headerInfo.photoContainer
                val plugin: PluginHolder<FeedVideoPluginBinding, FeedsImageMeta> = FeedsImageVideoPlugin(
                    requireActivity(),
                    4,
                    ViewGroupHolder(imageContainer)
                )
                viewModel.getFeedInfo()?.let { feedInfo ->
                    plugin.show(
                        FeedsImageMeta(
                            id = feedInfo.id,
                            liked = feedInfo.liked,
                            likeCount = feedInfo.likeCount,
                            _user = feedInfo.user ?: UserBase(),
                            videos = listOf(meta!!)
                        )
                    )
                }
            }
            // The feed request is observed with error reporting turned off, so the only error
            // handling is the onError callback.
            viewModel.feedInfoSource.mediator
                .observeDefault(viewLifecycleOwner, reportError = false, onError = {
                    // close the page when the feed request answers with code 1002
                    if (it?.code == 1002) {
                        activity?.finish()
                    }
                })
            val contentContainer = headerInfo.contentContainer
            LoadingPlugin(this@FeedDetailFragment, ViewGroupHolder(contentContainer))
            // Observed with the fragment as lifecycle owner, not the view lifecycle. The status is
            // ToChat when the feed is marked touched and Chatup otherwise.
            viewModel.distinctFeed.observe(this@FeedDetailFragment) { feed ->
                val chatType = if (feed.touch) ChatupIcon.ChatupStatus.ToChat else ChatupIcon.ChatupStatus.Chatup
                // The flag is true only when a profile exists and is not female; a null profile
                // gives false.
                headerInfo.chatupIcon.setStatus(chatType, Session.profile?.isFemale == false)
                titleBar.chatupIcon.setStatus(chatType, Session.profile?.isFemale == false)
                // Both icons log the click with the status current at binding time and return the
                // feed user.
                headerInfo.chatupIcon.setClickable(
                    ChatUpBinding(
                        { contentLayout },
                        { view, _, _ ->
                            logChatupClick(view, chatType)
                            viewModel.getFeedInfo()?.user
                        })
                )
                titleBar.chatupIcon.setClickable(
                    ChatUpBinding(
                        { contentLayout },
                        { view, _, _ ->
                            logChatupClick(view, chatType)
                            viewModel.getFeedInfo()?.user
                        })
                )
            }
            // A completed chat-up marks the feed touched through the view model. Going by the
            // no-sticky observer, only events posted after registration are handled.
            ServiceFacade.get(IEventCenter::class.java)
                .of(ChatupEvents::class.java).chatupDone().observeNoSticky(this@FeedDetailFragment) {
                    viewModel.markTouched()
                }
        }.also {
            binding = it
        }.rootContainer
    }

    /**
     * Adds the feed id, typed as an event, to the page view log.
     */
    override fun onExtraViewLog(bi: BILogEvent, fromCache: Boolean) {
        super.onExtraViewLog(bi, fromCache)
        bi.appendBIResource(id = viewModel.feedId, type = "event")
    }

    /**
     * Logs a chat-up click with the feed as resource and the icon status name as the third
     * resource id.
     */
    private fun logChatupClick(view: View, chatType: ChatupIcon.ChatupStatus) {
        ActionEvent.getInstance().doLog(view) {
            setMspm("26.P22.S000.M000.K86.4354")
            appendBIResource(id = viewModel.feedId, type = "event")
            putExtra("_resource_3_type", "type")
            putExtra("_resource_3_id", chatType.typeToName())
        }
    }

    /**
     * Returns one of two fixed ids, chosen by whether the start or the end is being logged.
     */
    override fun getId(start: Boolean): String = if (start) {
        "26.P22.S000.M000.K0000.4105"
    } else "26.P22.S000.M000.K0000.4142"

    override fun getNewBi(): Boolean = true

    /**
     * Starts the comment request for this feed on the shared comment list view model registered as
     * "main".
     */
    override fun loadData(args: Bundle?) {
        (getViewModel("main") as FeedCommentListViewModel).submitRequest(viewModel.feedId)
    }

    /**
     * The menu always holds one item: delete for the user's own feed, report otherwise, including
     * when no feed is loaded yet. Each item's code is its string resource id, which the selection
     * handler compares against.
     */
    private fun showMoreMenu(anchor: View) {
        val list = arrayListOf<PopupWindowListItem>()
        val feed = viewModel.distinctFeed.value
        if (feed?.isMe() == true) {
            list.add(
                PopupWindowListItem(
                    anchor.context.getString(StringResourceIds.common_delete),
                    StringResourceIds.common_delete
                )
            )
        } else {
            list.add(
                PopupWindowListItem(
                    anchor.context.getString(StringResourceIds.common_report),
                    StringResourceIds.common_report
                )
            )
        }
        val popMenu = CommonListPopWindow(requireContext(), list)
        popMenu.itemClickListener = object : CommonListPopWindow.OnItemClickListener {
            override fun onItemSelected(item: PopupWindowListItem) {
                when (item?.code) {
                    StringResourceIds.common_delete -> run {
                        deletePost()
                    }

                    StringResourceIds.common_report -> run {
                        // Reporting is skipped when the fragment is detached.
                        ReportRouter().reportEvent(activity ?: return@run, viewModel.feedId)
                    }

                    else -> {}
                }
            }
        }
        popMenu.showAt(anchor, 5)
    }

    /**
     * Returns early when detached. Confirm asks feedService to delete the feed by id and closes
     * the dialog; cancel is added without an extra handler.
     */
    private fun deletePost() {
        val activity = activity ?: return
        AlertDialogBuilder(requireActivity())
            .setPositiveButton(
                TextItem(
                    res = StringResourceIds.common_confirm,
                    onClick = { holder ->
                        feedService.deleteFeed(activity, viewModel.feedId)
                        holder.dialog.dismiss()
                    })
            )
            .setNegativeButton(ActionTextItem(stringRes = StringResourceIds.common_cancel))
            .setContent(StyledTextItem(textRes = StringResourceIds.feeds_confirmDeletePost))
            .show()
    }
}
