/*
 * Base fragment for paged feed lists: onCreate builds a FeedsAdapter, routes its row callbacks to
 * profile, detail, like, delete and popup actions, and registers a FeedBindingHelper that
 * configures the RecyclerView and supplies that adapter. When the lazy loadData runs, it fetches
 * the view model stored under "main", asks the subclass to load feeds, then subscribes without a
 * lifecycle to the like, comment and payload LiveData, whose values turn into partial row rebinds;
 * onDestroyView removes those subscriptions. Feed type 4 switches the list into a non-scrolling,
 * non-focusable mode and publishes numeric load states on statusLiveData. Deletions, like changes
 * and user-id events travel through the event center.
 */
package com.netease.bae.feed.impl

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.netease.appcommon.base.LazyInitFragment
import com.netease.appcommon.ui.AnimatedImageView
import com.netease.appcommon.ui.manager.CatchLinearLayoutManager
import com.netease.appcommon.ui.popup.CommonListPopWindow
import com.netease.appcommon.ui.popup.PopupWindowListItem
import com.netease.appservice.router.KRouter
import com.netease.bae.feed.impl.adapter.FeedsAdapter
import com.netease.bae.feed.impl.adapter.FeedsEmptyStatusViewHolder
import com.netease.bae.feed.impl.meta.FeedCommentPayload
import com.netease.bae.feed.impl.meta.FeedInfo
import com.netease.bae.feed.impl.meta.FeedLikePayload
import com.netease.bae.feed.impl.meta.FeedPayload
import com.netease.bae.feed.impl.meta.operation.FeedLikeRequest
import com.netease.bae.feed.impl.vm.FeedLikeViewModel
import com.netease.bae.feed.impl.vm.FeedsShieldViewModel
import com.netease.bae.feed.impl.vm.FeedsViewModel
import com.netease.bae.feed.meta.feed.FeedEventViewMeta
import com.netease.bae.feed.meta.feed.FeedViewMeta
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.core.framework.observeOnce
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.thumbnail.ThumbnailAdapter
import com.netease.cloudmusic.utils.DimensionUtils
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.cloudmusic.utils.appDisplayMetrics
import com.netease.play.ivideo.list.RecyclerViewPlayerHelper
import unnamed.BaseDataObserver
import unnamed.DataEventType
import unnamed.ActionTextItem
import unnamed.AlertDialogBuilder
import unnamed.DialogHolder
import unnamed.TextItem
import unnamed.DraweeViewPool
import unnamed.EventObservers
import unnamed.FeedLikeChangeEvent
import unnamed.Logger
import unnamed.R
import unnamed.ReportRouter
import unnamed.ResultObserver2
import unnamed.Resource
import unnamed.Resource2
import unnamed.RouteRequest
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import unnamed.StatusViewFactory
import unnamed.StyledTextItem
import unnamed.UserIdEvent
import widget.ChatupIcon

/**
 * T is the concrete view model type; the Class object from getViewModelClass is handed to the
 * binding helper.
 */
abstract class BaseFeedsFragment<T : FeedsViewModel<*>> : LazyInitFragment() {

    private val tag = "FeedsRecommendFragment"
    private var animatorSet: AnimatorSet? = null
    /**
     * Created in onCreate, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindingHelper: FeedBindingHelper
    /**
     * Stays null until loadData runs; every use goes through a safe call, so earlier actions
     * silently do nothing.
     */
    var viewModel: T? = null
        private set

    /**
     * Only written from handleState, with the author of the first post of a successful type-4
     * load.
     */
    private var nickname: String? = null

    /**
     * Assigned at the end of onCreate; the LiveData handlers check isInitialized before using it.
     */
    open lateinit var feedAdapter: FeedsAdapter

    /**
     * Assigned by FeedBindingHelper.setupRecyclerView; bindViews reads it afterwards.
     */
    protected lateinit var recyclerView: CommonRecyclerView

    /**
     * Fragment-scoped like view model, created on the first toggleLike call.
     */
    private val feedViewModel by lazy {
        ViewModelProviders.of(this).get(FeedLikeViewModel::class.java)
    }

    companion object

    /**
     * Resolved on first use; messageObserver carries deleted post ids and seatObserver carries
     * like changes.
     */
    private val eventBus by lazy {
        ServiceFacade.getService(IEventCenter::class.java).of(EventObservers::class.java)
    }

    /**
     * These observers are kept in fields so unobserveViewModel can remove the very same instances
     * it registered.
     */
    private val likeObserver = Observer<FeedLikePayload> {
        onLikeChanged(it)
    }

    private val commentObserver = Observer<FeedCommentPayload> {
        onCommentChanged(it)
    }

    /**
     * Passing the payload as the second argument lets the adapter do a partial bind of the row at
     * it.position instead of a full rebind.
     */
    private fun onCommentChanged(it: FeedCommentPayload) {
        if (this::feedAdapter.isInitialized) {
            feedAdapter.notifyItemChanged(it.position, it)
        } else {
            Logger.e(tag, "feed adapter not init when like observe")
        }
    }

    private val feedObserver = Observer<FeedPayload> {
        onPostChanged(it)
    }

    private fun onPostChanged(it: FeedPayload) {
        if (this::feedAdapter.isInitialized) {
            feedAdapter.notifyItemChanged(it.position, it)
        } else {
            Logger.e(tag, "feed adapter not init when like observe")
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so each registration must be undone by
     * unobserveViewModel in onDestroyView. If viewModel is null nothing is registered.
     */
    private fun observeViewModel() {
        viewModel?.getLikeLiveData()?.observeForever(likeObserver)
        viewModel?.getCommentLiveData()?.observeForever(commentObserver)
        viewModel?.getPayloadLiveData()?.observeForever(feedObserver)
    }

    private fun unobserveViewModel() {
        viewModel?.getLikeLiveData()?.removeObserver(likeObserver)
        viewModel?.getCommentLiveData()?.removeObserver(commentObserver)
        viewModel?.getPayloadLiveData()?.removeObserver(feedObserver)
    }

    private fun onLikeChanged(it: FeedLikePayload) {
        if (this::feedAdapter.isInitialized) {
            feedAdapter.notifyItemChanged(it.position, it)
        } else {
            Logger.e(tag, "feed adapter not init when like observe")
        }
    }

    /**
     * Inner class so it can reach feedAdapter, recyclerView and getFeedType; its key "main" is the
     * same key loadData uses to fetch the view model.
     */
    inner class FeedBindingHelper(clazz: Class<T>, @LayoutRes layoutRes: Int = R.layout.layout_common_swipe_recycler) :
        PagedListBindingHelper<FeedViewMeta>("main", clazz, layoutRes) {

        private var floatText: TextView? = null

        /**
         * Runs the base state handling first; only for feed type 4 it then maps SUCCESS to 1,
         * EMPTY to 2 and ERROR to 3, and any other status leaves the value unchanged. On success
         * with a first item that is a FeedsPostResult, that author's nickname is stored, e.g. a
         * list starting with a post by "A" sets nickname to "A".
         */
        override fun handleState(it: Resource2<out List<FeedViewMeta>>?) {
            super.handleState(it)
            if (getFeedType() == 4) {
                when (it?.status) {
                    DataEventType.SUCCESS -> {
                        statusLiveData.value = 1
                        val list = it?.data
                        if (!list.isNullOrEmpty() && list.size > 0) {
                            val meta = list[0]
                            if (meta is FeedsPostResult) {
                                setNickname(meta.event.user.nickname)
                            }
                        }
                    }
                    DataEventType.EMPTY -> {
                        statusLiveData.value = 2
                    }
                    DataEventType.ERROR -> {
                        statusLiveData.value = 3
                    }
                    else -> {
                    }
                }
            }
        }

        /**
         * Replaces the adapter set by the base with a ThumbnailAdapter wrapping it, and attaches a
         * RecyclerViewPlayerHelper to the fragment and list without keeping a reference. It reads
         * the recyclerView field that setupRecyclerView assigns.
         */
        override fun bindViews(view: View?, binding: ViewDataBinding?) {
            super.bindViews(view, binding)
            floatText = view?.findViewById(R.id.float_text)
            recyclerView.adapter = ThumbnailAdapter(adapter)
            RecyclerViewPlayerHelper(
                this@BaseFeedsFragment,
                recyclerView
            )
        }

        /**
         * Type 4 turns off nested scrolling and focus on the list. Other types keep drawing into a
         * 120dp bottom padding (clipToPadding false), so the last rows can scroll above that
         * bottom strip.
         */
        override fun setupRecyclerView(rcv: CommonRecyclerView) {
            recyclerView = rcv
            if (getFeedType() == 4) {
                rcv.isNestedScrollingEnabled = false
                rcv.isFocusable = false
            } else {
                rcv.clipToPadding = false
                rcv.setPadding(rcv.paddingLeft, rcv.paddingTop, rcv.paddingRight, DimensionUtils.dpToPx(120f))
            }
            rcv.layoutManager = CatchLinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
        }

        fun getRefreshLayout(): SwipeRefreshLayout? {
            return swipeRefreshLayout
        }

        /**
         * Returns the adapter built in onCreate; since it is lateinit, any call before that
         * assignment throws.
         */
        override fun createAdapter(): StatusPagedListAdapter<*, *>? {
            return feedAdapter
        }

    }

    /**
     * Stateless singleton reused as the cancel handler of the delete dialog.
     */
    private object DismissDialogAction : (DialogHolder) -> Unit {
        override fun invoke(event: DialogHolder) {
            event.dialog.dismiss()
        }
    }

    /**
     * A value of 4 selects nested mode and status publishing; the value is also passed to the
     * adapter and to the empty status view.
     */
    abstract fun getFeedType(): Int

    @LayoutRes open fun getLayoutRes(): Int = R.layout.layout_common_swipe_recycler

    abstract fun getViewModelClass(): Class<T>

    abstract fun loadFeeds()

    open fun createViewPool(): DraweeViewPool = DraweeViewPool()

    /**
     * Order matters: viewModel must be set before loadFeeds and observeViewModel, which both
     * depend on it.
     */
    override fun loadData(savedInstanceState: Bundle?) {
        viewModel = getViewModel("main") as T?
        loadFeeds()
        observeViewModel()
    }

    /**
     * Routes to the profile page with both the user id and the whole user object as extras.
     */
    open fun openProfile(position: Int, data: FeedsPostResult, view: View) {
        KRouter.route(
            RouteRequest(requireActivity(), RouteParamUtils.buildPathUri(listOf("profile/detail"))).apply {
                putExtra("userId", data.event.user.userId)
                putExtra("profile", data.event.user)
            }
        )
    }

    open fun onChatupStatusChanged(position: Int, data: FeedsPostResult, view: View, uiStatus: ChatupIcon.ChatupStatus) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The helper is created and added before the adapter is built; each adapter listener delegates
     * to an open method, so subclasses change behavior by overriding those methods rather than the
     * wiring.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingHelper = FeedBindingHelper(getViewModelClass(), getLayoutRes())
        addHelper(bindingHelper)
        val adapter = FeedsAdapter(getFeedType(), createViewPool(), this)
        adapter.statusViewFactory = object : StatusViewFactory() {
            // Each status view holder receives the adapter's enabled value at the moment it is
            // created, plus the fragment's empty and retry listeners.
            override fun createStatusViewHolder(context: Context?): StatusViewHolder {
                return FeedsEmptyStatusViewHolder(
                    requireContext(),
                    getFeedType(),
                    adapter.enabled,
                    emptyClickListener,
                    emptyRetryListener
                )
            }
        }
        adapter.linkClickListener = { id, view ->
            showPopup(id, view)
        }
        adapter.likeClickListener = { position, data, view, avatar ->
            toggleLike(position, data, view, avatar)
        }
        adapter.chatupClickListener = { position, data, view, uiStatus ->
            onChatupStatusChanged(position, data, view, uiStatus)
        }
        adapter.actionClickListener = { position, data, view ->
            openProfile(position, data, view)
        }
        // Item clicks act only on FeedsPostResult rows; other row types are ignored.
        adapter.itemClickListener = { position, data, view ->
            if (data is FeedsPostResult) {
                openTimelineDetail(position, data, view)
            }
        }
        adapter.shareClickListener = { position, data, view ->
            openFeedDetail(position, data, view)
        }
        adapter.setOnDeleteClickListener { position, data, view ->
            confirmDeletePost(position, data, view)
        }
        // Adapter retry goes to onReload, which does nothing unless overridden.
        adapter.setOnRetryClickListener { onReload() }
        feedAdapter = adapter

        // Registered without sticky delivery and bound to the fragment lifecycle, so only user ids
        // posted after registration mark posts.
        ServiceFacade.getService(IEventCenter::class.java)
            .of(UserIdEvent::class.java).build().observeNoSticky(this) {
                markPostsTouchedByUser(userId = it)
            }
    }

    open fun onReload() {

    }

    // Marks every loaded post of the given user as touched and refreshes those rows
    private fun markPostsTouchedByUser(userId: String?) {
        // A null user id changes nothing.
        if (userId == null) return
        val updatedIndices = mutableListOf<Int>()

        // If the list is null or has no matching posts, nothing is updated.
        feedAdapter.currentList?.forEachIndexed { index, item ->
            if (item is FeedsPostResult && item.event.user.userId == userId) {
                updatedIndices.add(index)
            }
        }

        updatedIndices.forEach {
            (feedAdapter.currentList?.get(it) as? FeedsPostResult)?.event?.touch = true
            feedAdapter.notifyItemChanged(it)
        }
    }

    /**
     * Offers two choices: code 0 shields the post and code 1 reports it.
     */
    private fun showPopup(id: String, view: View) {
        val list = mutableListOf<PopupWindowListItem>()
        list.add(
                PopupWindowListItem(
                        getString(R.string.feeds_shieldContent),
                        0
                )
        )

        list.add(
                PopupWindowListItem(
                        getString(R.string.feeds_reportContent),
                        1
                )
        )
        val popWindow = CommonListPopWindow(requireContext(), list)
        popWindow.itemClickListener = object : CommonListPopWindow.OnItemClickListener {
            override fun onItemSelected(item: PopupWindowListItem) {
                when (item?.code) {
                    1 -> {
                        context?.let { context ->
                            ReportRouter().reportEvent(context, id, true)
                        }
                    }
                    0 -> {
                        // On a successful shield, a toast is shown and the post is removed from
                        // the view model's current source; the observer follows the view
                        // lifecycle.
                        ViewModelProvider(this@BaseFeedsFragment).get(FeedsShieldViewModel::class.java).observeShield(id)
                                .observe(viewLifecycleOwner) {
                                    // This acts once the shield request has succeeded. It
                                    // looks up the row by id for both FeedEventViewMeta and
                                    // FeedsPostResult.
                                    if (it.isSuccess) {
                                        ToastHelper.showToast(R.string.feeds_shieldSuccess)
                                        // indexOfFirst yields -1 when no row matches and the chain
                                        // yields null when the view model or source is missing, so
                                        // both cases are skipped.
                                        val index = viewModel?.currentSource?.getItems()
                                                ?.indexOfFirst { item ->
                                                    (item is FeedEventViewMeta && item.id == id) || (item is FeedsPostResult && item.id == id)
                                                }
                                        if (index != null && index >= 0) {
                                            viewModel?.currentSource?.remove(index)
                                        }
                                    }
                                }
                    }
                }
            }

        }
        // Moves the popup up by 24dp converted to pixels; at density 3 that is -72 + 0.5 = -71.5,
        // and toInt truncates it to -71.
        popWindow.showAtWithOffset(
            view, 0,
            (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -24f, appDisplayMetrics) + 0.5f).toInt()
        )

    }

    /**
     * Removes the forever observers that loadData registered and cancels any running animator.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unobserveViewModel()
        animatorSet?.cancel()
    }

    /**
     * Builds the same timeline/detail route as openTimelineDetail; both are open so subclasses can
     * make them differ.
     */
    open fun openFeedDetail(position: Int, meta: FeedsPostResult, view: View) {
        meta.event.let { data->
            RouteRequest(view.context, RouteParamUtils.buildPathUri(listOf("timeline/detail"))).apply {
                putExtra("resourceId", data.id)
                putExtra("FEED_INFO", FeedInfo(data))
            }.navigate(KRouter)
        }
    }

    open fun openTimelineDetail(position: Int, meta: FeedsPostResult, view: View) {
        meta.event.let { data->
            RouteRequest(view.context, RouteParamUtils.buildPathUri(listOf("timeline/detail"))).apply {
                putExtra("resourceId", data.id)
                putExtra("FEED_INFO", FeedInfo(data))
            }.navigate(KRouter)
        }
    }

    /**
     * Cancel just dismisses. Delete observes viewModel.observePost once for this id; on success it
     * posts the id on messageObserver and dismisses the dialog. With a null viewModel no request
     * is made.
     */
    open fun confirmDeletePost(position: Int, data: FeedsPostResult, view: View) {
        AlertDialogBuilder(requireActivity())
                .setNegativeButton(ActionTextItem(stringRes = R.string.common_cancel, onClick = DismissDialogAction)).setPositiveButton(
                        TextItem(
                                res = R.string.common_delete,
                                colorRes = R.color.k1,
                                onClick = { event ->
                                    val observer = object : BaseDataObserver<String, Any>(
                                            requireActivity(),
                                            false,
                                            200L
                                    ) {
                                        override fun onSuccess(it: Resource<String, Any>?) {
                                            super.onSuccess(it)
                                            eventBus.messageObserver.post(data.id)
                                            event.dialog.dismiss()
                                        }
                                    }
                                    viewModel?.observePost(data.id)?.observeOnce(
                                            this@BaseFeedsFragment,
                                            observer
                                    )
                                })
                ).setContent(
                        StyledTextItem(textRes = R.string.feeds_confirmDeletePost)
                ).show()
    }

    open fun toggleLike(
        position: Int,
        meta: FeedsPostResult,
        view: View,
        avatarDraweeView: AnimatedImageView?
    ) {
        // The avatar animation is always stopped, and restarted only when the post is not yet
        // liked, i.e. when this tap likes it.
        avatarDraweeView?.let { drawee ->
            drawee.stop()
            if (!meta.event.liked) {
                drawee.start()
            }
        }

        // Requests the opposite of the current liked state. The local meta is not changed here;
        // the new state is broadcast as a FeedLikeChangeEvent.
        feedViewModel.likeFeed(
            !meta.event.liked,
            FeedLikeRequest(meta.id)
        ).observe(this, object :
            ResultObserver2<FeedLikeRequest, Any>() {
            override fun onError(it: Resource<FeedLikeRequest, Any>?) {
                // Error code 6 skips the base error handling; a null result or any other code goes
                // to super.
                if (it == null || it.code != 6) super.onError(it)
            }

            override fun onData(bindData: FeedLikeRequest, data: Any) {
                // Worked from the still-unchanged meta: when liked, the count drops by one with a
                // floor of 0 (5 to 4, 0 stays 0); when not liked, it rises by one (5 to 6).
                val count = if (meta.event.liked) (meta.event.likeCount - 1).coerceAtLeast(0L) else meta.event.likeCount + 1
                eventBus.seatObserver.post(
                    FeedLikeChangeEvent(
                        meta.id,
                        !meta.event.liked,
                        count,
                        position
                    )
                )

            }
        })
    }

    /**
     * Property initializers run during construction, so these listeners exist before onCreate
     * hands them to the status view factory.
     */
    private val emptyRetryListener = View.OnClickListener { v ->
        handleEmptyRetry(v)
    }

    private val emptyClickListener = View.OnClickListener { v ->
        handleEmptyClick(v)
    }

    private fun handleEmptyClick(v: View) {
        onEmptyClicked()
    }

    open fun onEmptyClicked() {
    }

    /**
     * Retrying from the empty view calls loadFeeds directly, unlike the adapter's retry, which
     * goes through onReload.
     */
    private fun handleEmptyRetry(v: View) {
        loadFeeds()
    }

    protected fun setNickname(name: String?) {
        nickname = name
    }

    /**
     * Created at construction and written only for feed type 4, with codes 1 success, 2 empty and
     * 3 error.
     */
    protected val statusLiveData = MutableLiveData<Int>()

}
