/*
 * Shows the recommended feed list on top of BaseFeedsFragment: it loads with an empty request,
 * stores a per-user refresh time, and logs each click event before handing it to the base class.
 * Page start-up timing goes through a page monitor held by the activity-scoped FeedPageViewModel,
 * so it outlives this fragment. onCreate and onCreateView record sub-stages of the "lifecycle"
 * stage, onReload closes that stage and reports the page once, and the status observer starts an
 * LCP monitor once the list has items. When nested in FeedsTabFragment, the recycled view pool and
 * drawee pool come from that parent.
 */
package com.netease.bae.feed.impl.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.netease.appcommon.bi.RecyclerBiScroll
import com.netease.appcommon.ui.AnimatedImageView
import com.netease.bae.feed.impl.BaseFeedsFragment
import com.netease.bae.feed.impl.FeedPageViewModel
import com.netease.bae.feed.impl.FeedsTabFragment
import com.netease.bae.feed.impl.recommend.meta.EmptyFeedRequest
import com.netease.bae.feed.meta.feed.FeedsPostResult
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.lcp.createMonitor
import unnamed.ActionEvent
import unnamed.DraweeViewPool
import unnamed.FeedsPostCallback
import unnamed.LcpEntry2
import unnamed.LcpConfig
import unnamed.PreferenceProvider
import unnamed.RecommendFeedsViewModel
import unnamed.typeToName
import widget.ChatupIcon

class FeedsRecommendFragment : BaseFeedsFragment<RecommendFeedsViewModel>(), FeedsPostCallback {
    override fun getFeedType() = 1

    override fun getViewModelClass() = RecommendFeedsViewModel::class.java

    override fun getNewBi() = true

    /**
     * Saves the current time in milliseconds under "isRefresh" followed by the session user id, so
     * each user keeps a separate timestamp.
     */
    fun saveRefreshTime(isRefresh: Boolean) {
        // 刷新时间保存在本地，记录下刷新时间
        PreferenceProvider.putLong("isRefresh" + Session.userId, System.currentTimeMillis())
    }
    /**
     * Lazy, so requireActivity is only called after the fragment is attached; the activity store
     * returns the same FeedPageViewModel that onReload reads.
     */
    private val pageMonitor by lazy {
        ViewModelProvider(requireActivity()).get(FeedPageViewModel::class.java).pageMonitor
    }

    /**
     * The isLoaded flag lives on the activity-scoped view model, so the stage stop and page report
     * run at most once however many reloads follow.
     */
    override fun onReload() {
        val viewModel = ViewModelProvider(requireActivity()).get(FeedPageViewModel::class.java)
        if (!viewModel.isLoaded) {
            pageMonitor.stopStage("lifecycle")
            pageMonitor.reportPage()
            viewModel.isLoaded = true
        }
    }

    /**
     * A null result does nothing; otherwise the post replaces index 0 and the scroll to top is
     * posted 500 ms later rather than run at once.
     */
    override fun onFeedsPostResult(data: FeedsPostResult?) {
        if (data != null) {
            viewModel?.currentSource?.setItem(0, data)
            recyclerView.postDelayed({
                recyclerView.scrollToPosition(0)
            }, 500)
        }
    }

    override fun loadFeeds() {
        viewModel?.submitRequest(EmptyFeedRequest())
    }

    /**
     * The timing wraps the super call so the sub-stage covers only the base creation work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        pageMonitor.startSubStage("lifecycle", "recommend.onCreate")
        super.onCreate(savedInstanceState)
        pageMonitor.stopSubStage("lifecycle", "recommend.onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        pageMonitor.startSubStage("lifecycle", "recommend.onCreateView")
        val view = super.onCreateView(inflater, container, savedInstanceState)
        pageMonitor.stopSubStage("lifecycle", "recommend.onCreateView")
        return view
    }

    override fun loadData(savedInstanceState: Bundle?) {
        super.loadData(savedInstanceState)
        val fragment = parentFragment
        if (fragment is FeedsTabFragment) {
            bindingHelper.recyclerView.setRecycledViewPool(fragment.getRecycledViewPool())
        }
        // On pull-to-refresh the timestamp is stored first, then the view model is asked to show
        // the page.
        bindingHelper.getRefreshLayout()?.setOnRefreshListener {
            saveRefreshTime(true)
            viewModel?.onPageShow()
        }

        // Bound to viewLifecycleOwner, so it stops when the view is destroyed; each emission with
        // a non-empty status creates a monitor on the root view, and a null view is skipped.
        viewModel?.status?.observe(viewLifecycleOwner, Observer {
            // LCP is only measured once the list has items
            if (it.size != 0) {
                val rootView = view
                if (rootView != null) {
                    // Only entries that are LcpEntry2 reach the page monitor; others are dropped.
                    rootView.createMonitor(
                        LcpConfig(autoStop = false, customLazy = true)
                    ) { lcpEntry ->
                        if (lcpEntry is LcpEntry2) {
                            pageMonitor.reportLcp(lcpEntry)
                        }
                    }
                }
            }
        })
        RecyclerBiScroll.bindScrollLog(bindingHelper.recyclerView, "26.P23.S23.M000.K0000.4340")
    }

    /**
     * Uses the parent FeedsTabFragment's data holder when nested there, otherwise the base pool.
     */
    override fun createViewPool(): DraweeViewPool {
        val parent = parentFragment
        return if (parent is FeedsTabFragment) {
            parent.getDataHolder()
        } else super.createViewPool()
    }

    /**
     * The position is logged 1-based, so the first item (position 0) is sent as "1"; navigation
     * then goes through the base class.
     */
    override fun openTimelineDetail(
        position: Int,
        it: FeedsPostResult,
        view: View
    ) {
        ActionEvent.getInstance().doLog(view) {
            setMspm("26.P23.S23.M000.K48.4234")
            addResource(resourceId = it.id, resourceType = "event")
            putExtra("module_inner_position", (position + 1).toString())
        }
        super.openTimelineDetail(position, it, view)
    }

    /**
     * Returns one of two fixed ids, chosen by start.
     */
    override fun getId(start: Boolean): String {
        return if (start) {
            "26.P23.S23.M000.K0000.4370"
        } else {
            "26.P23.S23.M000.K0000.4374"
        }
    }

    /**
     * The logged resource is the post author's user id, not the post id.
     */
    override fun openProfile(
        position: Int,
        it: FeedsPostResult,
        view: View
    ) {
        ActionEvent.getInstance().doLog(view) {
            setMspm("26.P23.S23.M000.K98.5833")
            addResource(resourceId = it.event.user.userId, resourceType = "user")
            putExtra("module_inner_position", (position + 1).toString())
        }
        super.openProfile(position, it, view)
    }

    /**
     * Unlike the other click logs, no position extra is sent here.
     */
    override fun openFeedDetail(
        position: Int,
        it: FeedsPostResult,
        view: View
    ) {
        ActionEvent.getInstance().doLog(view) {
            setMspm("26.P23.S23.M000.K54.4246")
            addResource(resourceId = it.id, resourceType = "event")
        }
        super.openFeedDetail(position, it, view)
    }

    /**
     * The chat-up status is turned into a name by typeToName and sent as the third resource id;
     * this handler only logs and makes no super call.
     */
    override fun onChatupStatusChanged(
        position: Int,
        it: FeedsPostResult,
        view: View,
        uiStatus: ChatupIcon.ChatupStatus
    ) {
        ActionEvent.getInstance().doLog(view) {
            setMspm("26.P23.S23.M000.K50.4238")
            addResource(resourceId = it.id, resourceType = "event")
            putExtra("_resource_3_type", "type")
            val chatUpType = uiStatus.typeToName()
            putExtra("_resource_3_id", chatUpType)
        }

    }

    /**
     * Logs the like click, then delegates with the icon, which may be null.
     */
    override fun toggleLike(
        position: Int,
        it: FeedsPostResult,
        view: View,
        icon: AnimatedImageView?
    ) {
        ActionEvent.getInstance().doLog(view) {
            setMspm("26.P23.S23.M000.K52.4242")
            addResource(resourceId = it.id, resourceType = "event")
        }
        super.toggleLike(position, it, view, icon)


    }

    companion object

}
