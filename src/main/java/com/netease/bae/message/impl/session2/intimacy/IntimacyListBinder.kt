/*
 * Binds the horizontal intimacy strip on the session page to a paged list helper. bindViews wires
 * the recycler view, adapter, swipe refresh and app bar in that order. The adapter picks a view
 * holder for each item by its type and never shows status views. An adapter data observer scrolls
 * back to the start when changes begin at position 0 while the first item is fully visible.
 * handleState sets the page binding's empty flag. A shared click listener releases the list view
 * model.
 */
package com.netease.bae.message.impl.session2.intimacy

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
import com.netease.cloudmusic.common.framework2.base.StatusViewHolder
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.common.nova.autobind.TypeBindingViewHolder
import com.netease.cloudmusic.ui.swipelayout.CommonSwipeRefreshLayout
import unnamed.DataEventType
import unnamed.ItemSpacingDecoration
import unnamed.Resource2
import unnamed.RetryAutoBindAdapter
import unnamed.StatusViewFactory
import unnamed.ViewIds3

class IntimacyListBinder(private val sourceType: Int) : PagedListBindingHelper<IntimacyMeta>(
    "intimacy", IntimacyListViewModel::class.java, 0
) {

    /**
     * One listener is shared by the adapter and the status holder, so any click routed through
     * either calls release on the view model.
     */
    private val clickListener = View.OnClickListener {
        onActionClick()
    }

    /**
     * Items of type 1 use RecallItemViewHolder; any other type value falls back to
     * IntimacyItemViewHolder2.
     */
    object ItemTypeResolver : (IntimacyMeta) -> Class<out TypeBindingViewHolder<IntimacyMeta, *>> {
        override fun invoke(meta: IntimacyMeta): Class<out TypeBindingViewHolder<IntimacyMeta, *>> {
            return if (meta.type == 1) {
                RecallItemViewHolder::class.java
            } else {
                IntimacyItemViewHolder2::class.java
            }
        }
    }

    private fun scrollListToTop() {
        recyclerView?.scrollToPosition(0)
    }

    /**
     * Only acts when the change starts at 0, the layout manager is a LinearLayoutManager, and item
     * 0 is fully visible, so users scrolled further along are left in place. For example, an
     * insert at 0 while item 0 is fully shown scrolls to the start, but an insert at 3 does
     * nothing.
     */
    private fun scrollToTopIfNeeded(positionStart: Int, hasItemRangeChanged: Boolean = false) {
        if (positionStart != 0) return

        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (firstCompletelyVisible == 0) {
                // A second scroll to the start is posted after the immediate scroll below: 200 ms
                // later for a range change, 0 ms otherwise.
                recyclerView?.postDelayed(
                    { scrollListToTop() },
                    if (hasItemRangeChanged) 200 else 0
                )
                recyclerView?.scrollToPosition(0)
            }
        }
    }

    /**
     * The helper's own state handling runs first. SUCCESS passes true to setEmpty, ERROR and EMPTY
     * pass false, and other statuses leave the flag as it is.
     */
    override fun handleState(fk: Resource2<out List<IntimacyMeta?>?>?) {
        super.handleState(fk)
        when (fk?.status) {
            DataEventType.SUCCESS -> {
                val binding = binding as SessionPageBinding
                binding.setEmpty(true)
            }

            DataEventType.ERROR, DataEventType.EMPTY -> {
                val binding = binding as SessionPageBinding
                binding.setEmpty(false)
            }

            else -> {}
        }
    }

    /**
     * An existing binding is kept. The recycler view is set up before the adapter is attached to
     * it.
     */
    override fun bindViews(view: View, dataBinding: ViewDataBinding) {
        rootView = view
        if (binding == null) {
            binding = dataBinding
        }
        recyclerView = view.findViewById<CommonRecyclerView>(ViewIds3.intimacyRecyclerView).also {
            setupRecyclerView(it)
        }
        adapter = createAdapter().also {
            recyclerView?.adapter = it
        }
        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(ViewIds3.swipe).also {
            // A refresh listener is wired only when the layout is a CommonSwipeRefreshLayout;
            // other layouts get none here.
            if (it is CommonSwipeRefreshLayout) {
                it.setOnRefreshListener {
                    onRefresh()
                }
            }
        }
        bindAppBar(
            view.findViewById(ViewIds3.appbarLayout), swipeRefreshLayout
        )
    }

    override fun createAdapter(): RetryAutoBindAdapter<IntimacyMeta> {
        return RetryAutoBindAdapter<IntimacyMeta>(clickListener).apply {
            registerTypeSelector(IntimacyMeta::class.java, ItemTypeResolver)
            // shouldShowStatus returns false for every status, so the status holder built below is
            // never requested for display through this provider.
            setStatusProvider(object : StatusViewFactory() {

                override fun shouldShowStatus(status: DataEventType): Boolean {
                    return false
                }

                override fun createStatusViewHolder(context: Context): StatusViewHolder {
                    return SessionStatusHolder(
                        fragment.requireContext(), "", clickListener
                    )
                }

            })
            // onChanged is treated as a change at position 0 with no delay, and onItemRangeChanged
            // uses the 200 ms delayed scroll.
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    super.onItemRangeChanged(positionStart, itemCount)
                    scrollToTopIfNeeded(positionStart, true)
                }

                override fun onChanged() {
                    scrollToTopIfNeeded(0, false)
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    scrollToTopIfNeeded(positionStart, false)
                }
            })
        }
    }

    override fun setupRecyclerView(recyclerView: CommonRecyclerView) {
        // With no item animator, adapter updates are applied without change animations.
        recyclerView.itemAnimator = null
        // Horizontal and not reversed, so position 0 is the leftmost item that scrollToTopIfNeeded
        // returns to.
        recyclerView.layoutManager = LinearLayoutManager(
            fragment.requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerView.addItemDecoration(ItemSpacingDecoration())
    }

    private fun bindAppBar(appBar: AppBarLayout, swipe: SwipeRefreshLayout) {
        appBar.addOnOffsetChangedListener { appBarLayout, i ->
            setSwipeEnabled(
                swipe, appBarLayout, i
            )
        }
    }

    /**
     * An AppBarLayout offset of 0 means fully expanded, and collapsing makes it negative. So 0
     * enables pull-to-refresh, while -12 disables it.
     */
    private fun setSwipeEnabled(swipe: SwipeRefreshLayout, appbar: AppBarLayout, it: Int) {
        if (it >= 0) {
            swipe.isEnabled = true
        } else if (it < 0) {
            swipe.isEnabled = false
        }
    }

    private fun onActionClick() {
        getViewModel3<IntimacyListViewModel>().release()
    }
}
