/*
 * A RecyclerView base that ties a paged data source to the screen. Once the hosting context's
 * lifecycle reaches STARTED, it subscribes to the source's load state and paged list, then asks
 * the subclass for the first load. A load error installs a retry listener that calls the source's
 * retry. The context must be a LifecycleOwner, or the casts throw.
 */
package com.netease.cloudmusic.common.ktxmvvm.paging

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.cloudmusic.common.framework2.base.CommonRecyclerView
import com.netease.cloudmusic.common.ktxmvvm.easyObserve
import unnamed.BaseViewModel
import unnamed.PagedDataSource
import unnamed.VMHost

abstract class BasePagingRecyclerView<T : Any, VM : BaseViewModel> : CommonRecyclerView,
    VMHost<VM> {

    lateinit var vm: VM

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    abstract val pagingVM: PagedDataSource<T>

    override fun observePagingData() {
        // The source is read once for subscribing, while the retry lambda reads pagingVM again at
        // the moment retry is tapped.
        val dataSource = pagingVM
        (context as LifecycleOwner).let { owner ->
            dataSource.pageResult.easyObserve(
                owner,
                null,
                onError = {
                    it.error?.printStackTrace()
                    setRetryListener {
                        pagingVM.retry()
                    }
                }, onFinished = { _ ->
                    hideLoading()
                }, onLoading = { _ ->
                    hideError()
                    showReady()
                })
            // Each emitted paged list replaces the adapter contents through submitList, which
            // diffs against the previous list.
            dataSource.pagedList.observe(owner) { adapter.submitList(it) }
        }
    }

    init {
        (context as LifecycleOwner).lifecycleScope.launchWhenStarted {
            observePagingData()
            loadInitialData()
        }
    }

    abstract suspend fun loadInitialData()

    /**
     * The view is its own content, so a host that inflates through this method gets this instance
     * back.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = this

}
