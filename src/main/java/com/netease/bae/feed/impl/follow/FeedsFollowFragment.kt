/*
 * Shows the feed of followed users as a swipe-refresh list and reports a BI log event for each
 * user action on it. Loading starts from loadFeeds, which submits an empty request to the view
 * model; ensureLoaded and the dataRequested flag keep a later trigger from requesting a second
 * time. When the parent is a FeedsTabFragment, its recycled view pool and drawee pool are shared
 * with this list. Each click override logs first and then hands off to the base class behaviour.
 */
package com.netease.bae.feed.impl.follow

import android.os.Bundle
import android.view.View
import com.netease.appcommon.bi.RecyclerBiScroll
import com.netease.appcommon.ui.AnimatedImageView
import com.netease.bae.feed.impl.BaseFeedsFragment
import com.netease.bae.feed.impl.FeedsTabFragment
import com.netease.bae.feed.impl.recommend.meta.EmptyFeedRequest
import com.netease.bae.feed.meta.feed.FeedsPostResult
import unnamed.ActionEvent
import unnamed.DraweeViewPool
import unnamed.FeedLayoutIds
import unnamed.FeedsRedDotManager
import unnamed.FeedsFollowViewModel
import unnamed.PositionListener2
import unnamed.typeToName
import widget.ChatupIcon

class FeedsFollowFragment : BaseFeedsFragment<FeedsFollowViewModel>() {

    override fun getViewModelClass(): Class<FeedsFollowViewModel> = FeedsFollowViewModel::class.java

    /**
     * Set by loadFeeds as well as by ensureLoaded, so either path stops ensureLoaded from
     * requesting again.
     */
    private var dataRequested = false

    override fun getLayoutRes(): Int {
        return FeedLayoutIds.biz_feeds_swipe_recycler
    }

    override fun getId(start: Boolean): String {
        return if (start) "26.P23.S24.M000.K0000.4372" else "26.P23.S24.M000.K0000.4376"
    }

    override fun getFeedType(): Int {
        return 2
    }

    override fun needLoadOnCreate(): Boolean {
        return true
    }

    override fun getNewBi(): Boolean {
        return true
    }

    /**
     * Requests the feed only if nothing has been requested yet; calling it again does nothing.
     */
    fun ensureLoaded() {
        if (!dataRequested) {
            loadFeeds()
            dataRequested = true
        }
    }

    /**
     * Asks the parent, if it implements PositionListener2, to move to position 0; any other parent
     * ignores the click.
     */
    override fun onEmptyClicked() {
        (parentFragment as? PositionListener2)?.onPositionChanged(0)
    }

    /**
     * The flag is set before submitting, so any load, including a refresh through the base class,
     * counts as already requested.
     */
    override fun loadFeeds() {
        dataRequested = true
        viewModel?.submitRequest(EmptyFeedRequest())
    }

    override fun loadData(savedInstanceState: Bundle?) {
        super.loadData(savedInstanceState)
        // Pull-to-refresh goes through refreshFeeds instead of loadFeeds, so the badge is cleared
        // as well.
        bindingHelper.getRefreshLayout()?.setOnRefreshListener {
            refreshFeeds(this)
        }
        val parentFragment = parentFragment
        // Only a FeedsTabFragment parent supplies a shared pool; other parents leave the list with
        // its own pool.
        if (parentFragment is FeedsTabFragment) {
            bindingHelper.getRecyclerView().setRecycledViewPool(parentFragment.getRecycledViewPool())
        }

        // Scroll logging is tied to the same recycler view that received the shared pool.
        RecyclerBiScroll.bindScrollLog(bindingHelper.getRecyclerView(), "26.P23.S24.M000.K0000.4342")
    }

    override fun createViewPool(): DraweeViewPool {
        val parentFragment = parentFragment
        // Returns the parent's data holder as the drawee pool, so sibling tabs reuse one pool;
        // otherwise the base class builds one.
        if (parentFragment is FeedsTabFragment) {
            return parentFragment.getDataHolder()
        }
        return super.createViewPool()
    }

    // Pull-to-refresh: clear the follow badge, then reload the page.
    private fun refreshFeeds(fragment: FeedsFollowFragment) {
        FeedsRedDotManager.clearFollowCount()
        fragment.viewModel?.onPageShow()
    }

    override fun onChatupStatusChanged(
        position: Int,
        meta: FeedsPostResult,
        targetView: View,
        status: ChatupIcon.ChatupStatus
    ) {
        // Only logs the new chat-up status, named by typeToName; no base behaviour follows.
        ActionEvent.instance.doLog(targetView) {
            setMspm("26.P23.S24.M000.K51.4240")
            appendBIResource(id = meta.id, type = "event")
            putExtra("_resource_3_type", "type")
            putExtra("_resource_3_id", status.typeToName())
        }
    }

    override fun openProfile(position: Int, meta: FeedsPostResult, targetView: View) {
        ActionEvent.instance.doLog(targetView) {
            setMspm("26.P23.S24.M000.K99.5831")
            appendBIResource(id = meta.event.user.userId, type = "user")
            // The logged position is 1-based: the item at adapter position 0 is reported as "1".
            putExtra("module_inner_position", (position + 1).toString())
        }
        // The log is written before super runs, so it is recorded even if the base call navigates
        // away.
        super.openProfile(position, meta, targetView)
    }

    override fun openFeedDetail(position: Int, meta: FeedsPostResult, targetView: View) {
        ActionEvent.instance.doLog(targetView) {
            setMspm("26.P23.S24.M000.K55.4248")
            appendBIResource(id = meta.id, type = "event")
        }
        super.openFeedDetail(position, meta, targetView)
    }

    override fun openTimelineDetail(position: Int, meta: FeedsPostResult, targetView: View) {
        ActionEvent.instance.doLog(targetView) {
            setMspm("26.P23.S24.M000.K49.4236")
            appendBIResource(id = meta.id, type = "event")
            putExtra("module_inner_position", (position + 1).toString())
        }
        super.openTimelineDetail(position, meta, targetView)
    }

    override fun toggleLike(
        position: Int,
        meta: FeedsPostResult,
        targetView: View,
        animateView: AnimatedImageView?
    ) {
        ActionEvent.instance.doLog(targetView) {
            setMspm("26.P23.S24.M000.K53.4244")
            appendBIResource(id = meta.id, type = "event")
        }
        super.toggleLike(position, meta, targetView, animateView)
    }

}
