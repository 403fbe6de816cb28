/*
 * A list view base that runs page loads in the view model's coroutine scope and blocks overlapping
 * loads with a volatile flag. load sets the flag, and onDataLoaded or onLoadFailed clears it. The
 * page cursor nextParam is built at construction and rebuilt on every refresh. The lifecycle owner
 * and its coroutine scope are resolved lazily on first access, and resolving the owner calls
 * onLifecycleOwnerReady.
 */
package com.netease.cloudmusic.common.ktxmvvm.ui.ktxrecycleview

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.netease.cloudmusic.common.ktxmvvm.paging.ApiPage
import com.netease.cloudmusic.common.nova.widget.NovaRecyclerView
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.AnyValueHolder
import unnamed.BaseViewModel
import unnamed.LifecycleAware
import unnamed.VMHost
import unnamed.findFragment
import unnamed.getLifecycleOwner

abstract class KtxRecycleView<VM : BaseViewModel> : NovaRecyclerView<Any>, VMHost<VM>, LifecycleAware {
    protected lateinit var vm: VM

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * Declared without an initializer; the init block assigns it through createNextParam.
     */
    var nextParam: ApiPage

    @Volatile
    protected var mListLoading = false

    private var loadImmediateWhenStarted = false
    protected abstract val loadListLiveData: AnyValueHolder

    /**
     * forceRefresh is not read. The flag is cleared only in onDataLoaded or onLoadFailed, so a
     * subclass load must end in one of them, or every later call returns early.
     */
    final override fun load(forceRefresh: Boolean) {
        // Ignore the request while a previous load is still running
        if (mListLoading) {
            Timber.w("loading")
            return
        }
        mListLoading = true
        vm.viewModelScope.launch {
            // isFirstLoad picks the path; by default loadMore simply delegates to loadNextPage, so
            // both paths run the same fetch unless a subclass overrides loadMore.
            if (isFirstLoad()) {
                loadNextPage()
            } else {
                loadMore()
            }
        }
    }

    protected final override fun onDataLoaded(list: MutableList<*>?) {
        // The flag is cleared before the parent callback runs, so a load triggered from inside
        // that callback is not rejected.
        mListLoading = false
        super.onDataLoaded(list)
    }

    protected final override fun onLoadFailed(e: Throwable) {
        mListLoading = false
        super.onLoadFailed(e)
    }

    override fun refresh() {
        super.refresh()
        // Resets the cursor to createNextParam's default values so the next request starts from
        // the first page again.
        nextParam = createNextParam()
    }

    // Falls back to the view's context when no fragment is found
    private fun getViewModelContext(): Any {
        return findFragment(this, context) ?: context
    }

    private val lifecycleOwnerLazy: Lazy<LifecycleOwner> =
        lazy(LazyThreadSafetyMode.PUBLICATION) {
            val lifecycleOwner = getLifecycleOwner(this, context)
            Timber.d("lifecycleOwner $lifecycleOwner")
            onLifecycleOwnerReady(lifecycleOwner)
            lifecycleOwner
        }
    val lifecycleOwner: LifecycleOwner by lifecycleOwnerLazy

    open var mLoadImmediateWhenStarted: Boolean
        get() = loadImmediateWhenStarted
        set(value) {
            loadImmediateWhenStarted = value
        }

    private val lifecycleScopeLazy: Lazy<LifecycleCoroutineScope> =
        lazy(LazyThreadSafetyMode.PUBLICATION) {
            // The first read of lifecycleScope forces lifecycleOwner to resolve, which in turn
            // triggers onLifecycleOwnerReady.
            val coroutineScoper = lifecycleOwner.lifecycleScope
            Timber.d("lifecycleScope $coroutineScoper")
            coroutineScoper
        }

    protected val lifecycleScope: LifecycleCoroutineScope by lifecycleScopeLazy

    init {
        // initViews runs during base construction, before any subclass property initializers, so
        // overrides must not rely on subclass fields.
        initViews()
        nextParam = createNextParam()
    }

    override fun onLifecycleOwnerReady(owner: LifecycleOwner) {
        super<LifecycleAware>.onLifecycleOwnerReady(owner)
    }

    protected abstract fun initViews()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = this

    open fun createNextParam(): ApiPage {
        // The default cursor is built from fixed values; override to use a different size or
        // starting state.
        return ApiPage(20, "", true)
    }

    protected abstract suspend fun loadNextPage()

    protected open suspend fun loadMore() {
        loadNextPage()
    }

    open fun getDelayContext(): Any? {
        return null
    }

    /**
     * Each lifecycle callback is annotated for observer dispatch and only forwards to the
     * LifecycleAware default.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super<LifecycleAware>.onCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super<LifecycleAware>.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        super<LifecycleAware>.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super<LifecycleAware>.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart() {
        super<LifecycleAware>.onStart()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop() {
        super<LifecycleAware>.onStop()
    }
}
