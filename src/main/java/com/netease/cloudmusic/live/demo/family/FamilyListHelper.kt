/*
 * Binds the family paged list to the "main" view model. It configures the RecyclerView, creates
 * FamilyListAdapter, and reacts to state changes and list submissions. The view model is always
 * fetched at activity scope as FamilyListVM, whatever class is passed in, so this helper and the
 * fragment share one instance. A SET state ends pull-to-refresh, and a detached or invalidated
 * list tells the view model that the page is hidden.
 */
package com.netease.cloudmusic.live.demo.family

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.framework2.base.StatusPagedListAdapter
import com.netease.cloudmusic.common.framework2.base.bindingHelper.PagedListBindingHelper
import com.netease.cloudmusic.live.demo.family.meta.FamilyMeta
import com.netease.cloudmusic.live.demo.family.vm.FamilyListVM
import unnamed.BaseViewModel4
import unnamed.DataEventType
import unnamed.Resource2

class FamilyListHelper(vm: Class<out BaseViewModel4>, layoutId: Int) :
    PagedListBindingHelper<FamilyMeta>("main", vm, layoutId) {
    override fun handleState(state: Resource2<out List<FamilyMeta>>?) {
        super.handleState(state)

        // Clearing the recycler view and stopping the spinner both happen only when a swipe
        // refresh layout exists.
        if (state?.status == DataEventType.SET) {
            swipeRefreshLayout?.let {
                recyclerView.clear()

                it.isRefreshing = false
            }
        }
    }

    override fun setupRecyclerView(view: CommonRecyclerView) {
        // Zero durations make inserts, changes, moves and removals apply at once, without
        // animation.
        view.itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        //禁用局部刷新
        (view.itemAnimator as? SimpleItemAnimator)?.run {
            this.supportsChangeAnimations = false
        }

        // The decoration relies on the adapter created below being a FamilyListAdapter; for any
        // other adapter it leaves offsets untouched.
        view.layoutManager = LinearLayoutManager(fragment.requireContext())
        view.addItemDecoration(FamilyItemDecoration())
    }

    override fun submitList(pagedList: PagedList<FamilyMeta>?) {
        super.submitList(pagedList)

        // Either flag means this PagedList will load no more data. The check runs after the base
        // submit and is reported as the page hiding.
        if (pagedList?.isDetached == true || pagedList?.dataSource?.isInvalid == true) {
            (getViewModel3() as FamilyListVM).onPageHide()
        }
    }

    override fun createViewModel(clazz: Class<out BaseViewModel4>?, context: Context): BaseViewModel4 {
        // Ignores both arguments. Activity scope makes this the same instance as the fragment's
        // familyVM.
        return ViewModelProvider(fragment.requireActivity()).get(FamilyListVM::class.java)
    }

    /**
     * No click listener is given, so the status view holder also receives null.
     */
    override fun createAdapter(): StatusPagedListAdapter<*, *> = FamilyListAdapter(fragment, null)
}
