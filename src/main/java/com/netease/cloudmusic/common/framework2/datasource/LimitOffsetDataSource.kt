/*
 * Feeds a positional paging source from page requests made through fetchPage, which shares one
 * PageData cursor with onLoadStart and onPageLoaded. Each loaded page is copied into a lazily
 * created PagedItemList on the main thread, and loading, success, empty, noMore and error states
 * are published through one LiveData of Resource2. loadInitial either fetches the first page or,
 * when local items exist or a clear was recorded, replays them with the last recorded event type.
 * loadRange fetches later pages only while hasMore is set. A failed load stores a retry action
 * that retry() re-runs, and mergeFrom lets one instance take over another's item list and paging
 * state.
 */
package com.netease.cloudmusic.common.framework2.datasource

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import com.netease.cloudmusic.common.framework2.meta.PageData
import kotlinx.coroutines.runBlocking
import unnamed.ChunkedList
import unnamed.CompositeStep
import unnamed.CoroutineContextHolder
import unnamed.DataEventType
import unnamed.DataSource5
import unnamed.IoDispatcher
import unnamed.ListController
import unnamed.ListInsertion
import unnamed.ListRangeReplacer
import unnamed.ListResultCallback
import unnamed.ListTrimStep
import unnamed.MainThread2
import unnamed.PagedItemList
import unnamed.PagedResponse
import unnamed.RefreshOperation
import unnamed.Resource2
import unnamed.SetAllOperation

/**
 * P is handed unchanged to every fetchPage call and is attached to success and error resources; T
 * is the item type.
 */
abstract class LimitOffsetDataSource<P, T>(
    private val param: P,
    private val scope: CoroutineContextHolder
) : PositionalDataSource<T>(), DataSource5<List<T>>, ListController<T> {

    /**
     * Stays null until itemList is first read, at which point a PagedItemList bound to this source
     * is created.
     */
    private var pagedItemList: PagedItemList<T>? = null
    private val itemList: PagedItemList<T>
        get() {
            if (pagedItemList == null) {
                pagedItemList = PagedItemList(this)
            }
            return pagedItemList!!
        }
    /**
     * Unlike itemList, reading this never creates the list, so it is null until a load, setLoader
     * or mergeFrom has produced one.
     */
    val currentItems: List<T>? get() = pagedItemList?.getSnapshot()

    private val resourceLiveData = MutableLiveData<Resource2<List<T>>>()

    /**
     * Replaced with a fresh instance at the start of every initial load; loadRange keeps passing
     * the same instance to fetchPage.
     */
    private var pageData: PageData = PageData()

    /**
     * Gates loadRange, which fetches nothing while this is false; it only becomes true after a
     * page reports more data.
     */
    private var hasMore: Boolean = false

    /**
     * Records the kind of the last loader given to setLoader. loadInitial uses it to choose
     * between fetching and replaying, then resets it to READY after replaying.
     */
    private var eventType: DataEventType = DataEventType.READY

    /**
     * The item list is shared rather than copied and is rebound to this source; eventType and
     * retryAction are not carried over, and the unchecked cast assumes matching type arguments.
     */
    override fun mergeFrom(other: ListController<T>?) {
        if (other is LimitOffsetDataSource<*, *>) {
            @Suppress("UNCHECKED_CAST")
            other as LimitOffsetDataSource<P, T>
            this.hasMore = other.hasMore
            this.pageData = other.pageData
            this.pagedItemList = other.pagedItemList
            this.pagedItemList?.setDataSource(this)
        }
    }

    /**
     * Hands the current snapshot to the loader first (creating the list if needed), then maps the
     * loader's runtime type to an event; an unmatched type keeps the previous event, and a null
     * loader changes nothing.
     */
    override fun setLoader(loader: ListResultCallback<T>?) =
        loader?.also { o ->
            o.onResult(itemList.getSnapshot())
            eventType = when (o) {
                is ListInsertion<*> -> DataEventType.INSERTED
                is ListTrimStep<*> -> DataEventType.REMOVED
                is RefreshOperation<*> -> DataEventType.CLEAR
                is SetAllOperation<*> -> DataEventType.SET
                is ListRangeReplacer<*> -> DataEventType.CHANGE
                is CompositeStep<*> -> DataEventType.BATCH
                else -> eventType
            }
        }.let { }


    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<T>
    ) {
        try {
            val localItems = itemList.getSnapshot()
            // After a CLEAR that left the list empty, this skips the network and replays the empty
            // list with CLEAR instead.
            if (localItems.isEmpty()
                && eventType != DataEventType.CLEAR
            ) {
                // Blocks the calling thread until fetchPage finishes, so the paging callback is
                // delivered before loadInitial returns.
                runBlocking(scope.coroutineContext + IoDispatcher.dispatcher()) {
                    resourceLiveData.postValue(Resource2.loadingNoParam(null))
                    // Clears any retry from an earlier failure so a successful load cannot
                    // re-trigger it.
                    retryAction = null
                    var response: PagedResponse<T>? = null
                    try {
                        pageData = PageData()
                        onLoadStart(pageData)
                        response = fetchPage(param, pageData)
                        // 请求错误
                        if (response.error != null) {
                            throw response.error
                        }
                        // 非法码200
                        if (response.code !in 200 until 300) {
                            throw Throwable()
                        }
                        var items: List<T>? = response.data
                        // Example: empty data with isEmpty true posts success and keeps hasMore
                        // true; null data with isEmpty false posts empty and sets hasMore false.
                        if (!items.isNullOrEmpty() || response.isEmpty) {
                            hasMore = response.hasMore() || response.isEmpty
                            resourceLiveData.postValue(Resource2.success(items, param))
                        } else {
                            // 拉到空页面
                            items = emptyList()
                            hasMore = false
                            resourceLiveData.postValue(Resource2.empty())
                        }
                        // Gives the paging callback an open-ended count when the page has items
                        // and zero otherwise.
                        val totalCount = if (items.isNullOrEmpty()) 0 else Int.MAX_VALUE
                        val list = if (items == null) ArrayList<T>() else ArrayList(items)
                        // The list write is posted to the main thread and may run after
                        // callback.onResult; it is dropped if the source was invalidated in
                        // between.
                        MainThread2.post {
                            if (!isInvalid) {
                                // 使用itemList并且每次请求完成后通知更新全量
                                itemList.replaceItems(list, 0)
                            }
                        }
                        // When the response is flagged to skip (isSuccess, which PagedResult sets
                        // from avoidPaging) the paging callback is never invoked for this load.
                        if (!response.isSuccess) {
                            callback.onResult(list, 0, totalCount)
                        }
                        // Runs even when the paging callback was skipped above.
                        onPageLoaded(pageData, response)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        // Captures the same params and callback, so a retry re-delivers into the
                        // original paging request.
                        retryAction = Runnable {
                            loadInitial(params, callback)
                        }
                        // The code is 0 when fetchPage itself threw before a response existed.
                        resourceLiveData.postValue(
                            Resource2.error(
                                throwable,
                                null,
                                response?.code ?: 0,
                                response?.message,
                                param
                            )
                        )
                    }
                }
            } else {
                // Only these five events post a Resource2 with the local items; BATCH and READY
                // post nothing and leave eventType as it is.
                when (eventType) {
                    DataEventType.REMOVED,
                    DataEventType.INSERTED,
                    DataEventType.CLEAR,
                    DataEventType.CHANGE,
                    DataEventType.SET -> {
                        resourceLiveData.postValue(
                            Resource2(
                                eventType,
                                localItems,
                                null
                            )
                        )
                        eventType = DataEventType.READY
                    }
                    else -> {
                        // nothing to do
                    }
                }
                // Replays a copy starting at position 0 without a total count.
                callback.onResult(ArrayList<T>(localItems), 0)
            }
        } catch (throwable: Throwable) {
            // Errors escaping the blocking call are only logged, so the callback is not invoked.
            throwable.printStackTrace()
        }
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<T>
    ) {
        try {
            runBlocking(scope.coroutineContext + IoDispatcher.dispatcher()) {
                retryAction = null
                // With no more pages, this posts noMore and answers with an empty list without
                // calling fetchPage.
                if (!hasMore) {
                    val items = emptyList<T>()
                    resourceLiveData.postValue(Resource2.noMore())
                    callback.onResult(items)
                    return@runBlocking
                }

                resourceLiveData.postValue(Resource2.loadingNoParam(null))

                var response: PagedResponse<T>? = null

                try {
                    response = fetchPage(param, pageData)
                    // 请求错误
                    if (response.error != null) {
                        throw response.error
                    }
                    // 非法码200
                    if (response.code !in 200 until 300) {
                        throw Throwable()
                    }
                    val items = response.data ?: emptyList()
                    val responseHasMore = response.hasMore()
                    // 拉到空页面
                    if (items.isEmpty() && (!responseHasMore || !response.isEmpty)) {
                        hasMore = false
                        resourceLiveData.postValue(Resource2.noMore())
                    } else {
                        hasMore = responseHasMore
                        resourceLiveData.postValue(Resource2.success(items, param))
                    }
                    val list = ArrayList(items)
                    MainThread2.post {
                        if (!isInvalid) {
                            // Writes the page at the range's start position, so positions follow
                            // the paging library's indices.
                            itemList.replaceItems(list, params.startPosition)
                        }
                    }
                    if (!response.isSuccess) {
                        callback.onResult(list)
                    }
                    onPageLoaded(pageData, response)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    retryAction = Runnable {
                        loadRange(params, callback)
                    }
                    resourceLiveData.postValue(
                        Resource2.error(
                            throwable,
                            null,
                            response?.code ?: 0,
                            response?.message,
                            param
                        )
                    )
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Set only when a load fails and cleared at the start of each load.
     */
    private var retryAction: Runnable? = null

    @SuppressLint("CheckResult")
    override fun retry() {
        // Re-runs the failed load through MainThread2.execute; does nothing when no failure is
        // pending.
        retryAction?.also { MainThread2.execute(it) }
    }

    override fun getData(): LiveData<Resource2<List<T>>> = resourceLiveData

    override fun setItems(items: List<T>) {
        super.setItems(items)
    }

    override fun addItem(index: Int, item: T) {
        super.addItem(index, item)
    }

    override fun setItem(index: Int, item: T) {
        super.setItem(index, item)
    }

    override fun batchOperate(chunkedList: ChunkedList<T>) {
        super.batchOperate(chunkedList)
    }

    /**
     * Invalidating makes pending posted writes skip their replaceItems through the isInvalid
     * checks.
     */
    override fun refresh() {
        invalidate()
    }

    override fun remove(index: Int) {
        super.remove(index)
    }

    /**
     * 请求第一页数据之前需要做的事情
     */
    protected abstract fun onLoadStart(pageData: PageData)

    /**
     * 请求一页数据,成功后数据通过[data]发送到界面
     * @param pageData 第几页，用来辅助分页
     */
    protected abstract suspend fun fetchPage(param: P, pageData: PageData): PagedResponse<T>

    /**
     * 加载一页数据后需要做的事情
     */
    protected abstract fun onPageLoaded(pageData: PageData, response: PagedResponse<T>?)

}
