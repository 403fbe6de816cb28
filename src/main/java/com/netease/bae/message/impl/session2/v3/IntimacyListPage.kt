/*
 * Shows a horizontally scrolling, paged list of intimacy entries backed by
 * IntimacyListViewModelV3, on a page with an AppBarLayout and pull-to-refresh. bindViews must run
 * first, because it fills the inherited helper fields (binding, recyclerView, adapter,
 * swipeRefreshLayout) that the other methods read. handleState toggles the binding's empty flag.
 * An adapter data observer keeps the list on its first item when data changes at the start. Every
 * retry click goes to the view model.
 */
package com.netease.bae.message.impl.session2.v3

import android.content.Context
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.netease.bae.message.databinding.SessionPageBinding
import com.netease.bae.message.impl.session.SessionStatusHolder
import com.netease.bae.message.impl.session.item.intimacy.IntimacyItemViewHolder2
import com.netease.bae.message.impl.session.item.intimacy.IntimacyMeta
import com.netease.bae.message.impl.session.item.intimacy.RecallItemViewHolder
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout
import unnamed.DataEventType
import unnamed.ItemSpacingDecoration
import unnamed.Resource2
import unnamed.RetryAutoBindAdapter
import unnamed.StatusViewFactory
import unnamed.ViewIds3

class IntimacyListPage(private val source: Int) :
    PagedListBindingHelper<IntimacyMeta>("intimacy", IntimacyListViewModelV3::class.java, 0) {

    /**
     * Shared by the adapter and the status view holder, so every retry click in the list reaches
     * onRetryClick.
     */
    private val clickListener = View.OnClickListener { v -> onRetryClick(v) }

    override fun handleState(fk: Resource2<out List<IntimacyMeta>>?) {
        super.handleState(fk)
        // EMPTY and ERROR both pass false to setEmpty and SUCCESS passes true; any other status,
        // or a null resource, leaves the flag as it was.
        when (fk?.status) {
            DataEventType.EMPTY, DataEventType.ERROR -> {
                (binding as SessionPageBinding).setEmpty(false)
            }

            DataEventType.SUCCESS -> {
                (binding as SessionPageBinding).setEmpty(true)
            }

            else -> {}
        }
    }

    override fun bindViews(view: View, dataBinding: ViewDataBinding) {
        rootView = view
        // Keeps a binding the helper already holds and only falls back to the one passed in.
        binding = binding ?: dataBinding
        val list = view.findViewById<CommonRecyclerView>(ViewIds3.intimacyRecyclerView)
        recyclerView = list
        setupRecyclerView(list)
        adapter = createAdapter()
        list.adapter = adapter

        val swipe = view.findViewById<SwipeRefreshLayout>(ViewIds3.swipe)
        swipeRefreshLayout = swipe
        (swipeRefreshLayout as? CommonSwipeRefreshLayout)?.setOnRefreshListener { onRefresh() }
        val appbarLayout = view.findViewById<AppBarLayout>(ViewIds3.appbarLayout)

        appbarLayout.bindAppBar(swipe)
    }

    override fun createAdapter(): StatusPagedListAdapter<*, *> {
        return RetryAutoBindAdapter<IntimacyMeta>(clickListener).apply {
            // Entries with type 1 render as RecallItemViewHolder; any other type falls back to
            // IntimacyItemViewHolder2.
            registerTypeSelector(IntimacyMeta::class.java) { meta ->
                when (meta.type) {
                    1 -> RecallItemViewHolder::class.java

                    else -> IntimacyItemViewHolder2::class.java
                }
            }
            setStatusProvider(object : StatusViewFactory() {
                override fun shouldShowStatus(loadingStatus: DataEventType?): Boolean {
                    return false // 暂不需要loadingView
                }

                override fun createStatusViewHolder(context: Context?): StatusViewHolder {
                    // Uses the fragment's context, not the passed one, with an empty message and
                    // the shared retry listener.
                    return SessionStatusHolder(fragment.requireContext(), "", clickListener)
                }
            })
            // A full onChanged is treated as a change starting at 0, so it can trigger a scroll
            // like an insert or change at the head.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    refreshScroll(positionStart, needNotify = true)
                }

                override fun onChanged() {
                    refreshScroll(0, needNotify = false)
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    refreshScroll(positionStart, needNotify = false)
                }
            })
        }
    }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(ItemSpacingDecoration())
    }

    /**
     * Acts only when the change starts at index 0 and item 0 is fully visible, scrolling to 0 at
     * once and again in a posted call. For example, a range change at 0 with item 0 showing posts
     * after 200 ms; an insert at 0 posts with no delay; a change at position 3 does nothing.
     */
    private fun refreshScroll(positionStart: Int, needNotify: Boolean) {
        if (positionStart != 0) {
            return
        }
        val lm = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val firstVis = lm.findFirstCompletelyVisibleItemPosition()
        if (firstVis == 0) {
            // 说明当前列表还一直在顶部
            recyclerView?.postDelayed({
                scrollToTop()
            }, if (needNotify) 200L else 0L)
            recyclerView?.scrollToPosition(0)
        }
    }

    private fun AppBarLayout.bindAppBar(listSwipeRefreshLayout: SwipeRefreshLayout) {
        addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 仅在AppBarLayout完全展开时允许下拉刷新
            listSwipeRefreshLayout.isEnabled = verticalOffset >= 0
        }
    }

    private fun scrollToTop() {
        recyclerView?.scrollToPosition(0)
    }

    private fun onRetryClick(view: View) {
        // Retry from any row or status view calls the view model's release.
        getViewModel3<IntimacyListViewModelV3>().release()
    }
}
