/*
 * Paging factory that keeps a queue of pending list edits and replays them into each newly created
 * data source. Each edit method queues an operation under the queue lock, records the current
 * source as the one to copy from, and calls refresh on it. A later create copies the old source's
 * items into the new one with mergeFrom, drains the queue into it and makes it current.
 * mInvalidated limits this to one refresh per generation. Each created DataSource5 is also posted
 * to the LiveData.
 */
package unnamed;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.netease.cloudmusic.common.framework2.datasource.LimitOffsetDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/** {@link DataSource.Factory} for list data. Data can be append to the list. <br/><br/>
 * <b>This class is thread-safe.</b>
 *
 * @param <P>   The type of param passed to the {@link DataSource}
 * @param <K>   The type of the data's index. not used here
 * @param <T>   The type of the data
 *  */
@SuppressWarnings({"unchecked", "unused"})
public abstract class ListDataSourceFactory<P, K, T> extends DataSource.Factory<K, T> implements ListController<T> {
    // Filled with postValue, so create may run on any thread.
    private MutableLiveData<DataSource5<List<T>>> mLiveData;
    @Nullable
    private volatile ListController<T> mCurrentSource;
    private P mParam;
    @Nullable
    private volatile ListController<T> mPendingSource = null;
    // Also serves as the lock for every change to the source fields and the flag.
    private final Queue<ListResultCallback<T>> mPendingQueue;
    /*
    失效状态下不能再访问自己，一定要等待新的 DataSource创建好完成数据代理后，
    再访问新的 DataSource
    一次性
     */
    private volatile boolean mInvalidated = false;

    public ListDataSourceFactory(P param) {
        mParam = param;
        mLiveData = new MutableLiveData<>();
        mPendingQueue = new LinkedList<>();
    }

    @AnyThread
    @Override
    public void setItems(List<? extends T> list) {
        // The list is copied before locking, so later changes by the caller do not alter the
        // queued operation.
        final List<T> tmpList = new ArrayList<>(list);
        synchronized (mPendingQueue) {
            // Older queued edits are dropped, leaving the set-all as the first step that is
            // replayed.
            mPendingQueue.clear();
            mPendingQueue.offer(new SetAllOperation<T>(tmpList));

            if (mCurrentSource != null) mPendingSource = mCurrentSource;
            dispatchPending();
        }
    }

    @Override
    public void batchOperate(ChunkedList<T> list) {
        synchronized (mPendingQueue) {
            mPendingQueue.offer(new CompositeStep<T>(list.getItems()));
            if (mCurrentSource != null) mPendingSource = mCurrentSource;
            dispatchPending();
        }
    }

    @NonNull
    @Override
    public DataSource<K, T> create() {
        synchronized (mPendingQueue) {
            // The flag is cleared before createSource runs outside the lock. An edit that arrives
            // during the build therefore refreshes the old source again and sets the flag, which
            // the check below sees.
            mInvalidated = false;
        }
        DataSource<K, T> source = createSource(mParam);
        if (source instanceof DataSource5) {
            mLiveData.postValue((DataSource5<List<T>>) source);
        }

        // A source that is not a ListController gets no merge; the queue stays and mCurrentSource
        // is unchanged.
        if (source instanceof ListController) {
            synchronized (mPendingQueue) {
                //从之前的List复制数据
                ((ListController<T>) source).mergeFrom(mPendingSource);
                //把后续的操作应用到新的List
                while (!mPendingQueue.isEmpty()) {
                    ((ListController<T>) source).setLoader(mPendingQueue.poll());
                }

                mCurrentSource = (ListController<T>) source;
                // This is true only if an edit arrived while createSource ran. The new source is
                // then already behind, so it becomes the copy source for the next create.
                if (mInvalidated) {
                    //之后更新的 DataSource 如果也已经失效，则直接同步待处理数据到新的DataSource即可
                    mPendingSource = mCurrentSource;
                } else {
                    mPendingSource = null;
                }
                mInvalidated = false;
            }
        }
        return source;
    }

    @Override
    public void setLoader(@Nullable ListResultCallback<T> loader) {
        synchronized (mPendingQueue) {
            // A null loader is queued as well. Unlike the other edits, this refreshes the current
            // source every time, without reading or setting mInvalidated.
            mPendingQueue.offer(loader);
            if (mCurrentSource != null){
                mPendingSource = mCurrentSource;
                mCurrentSource.refresh();
            }

        }
    }

    @AnyThread
    public void postInsert(int index, List<? extends T> list) {
        final List<T> tmpList = new ArrayList<>(list);
        synchronized (mPendingQueue) {
            mPendingQueue.offer(new ListRangeReplacer<T>(index, tmpList));
            if (mCurrentSource != null) mPendingSource = mCurrentSource;
            dispatchPending();
        }
    }

    public List<T> getCurrentList() {
        // Returns null before the first create() or when the source is not a LimitOffsetDataSource.
        if (mCurrentSource instanceof LimitOffsetDataSource)
            return ((LimitOffsetDataSource<?, T>) mCurrentSource).getCurrentItems();
        return null;
    }

    @AnyThread
    public void postAppend(int index, List<? extends T> list) {
        final List<T> tmpList = new ArrayList<>(list);
        synchronized (mPendingQueue) {
            mPendingQueue.offer(new ListInsertion<T>(index, tmpList));
            if (mCurrentSource != null) mPendingSource = mCurrentSource;
            dispatchPending();
        }
    }

    @AnyThread
    public void postRemove(int startIndex, int range) {
        // A range of zero or less is logged and the method returns without queuing a trim; for
        // example, postRemove(3, 0) queues nothing.
        if (range <= 0) {
            try {
                CrashLogger.getInstance().logInfo("invalid remove range. range = " + range);
                return;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        synchronized (mPendingQueue) {
            mPendingQueue.offer(new ListTrimStep<T>(startIndex, range));
            if (mCurrentSource != null) mPendingSource = mCurrentSource;
            dispatchPending();
        }
    }

    @Override
    public void refresh() {
        // Before the first create there is no current source, so refresh and retry do nothing.
        if (mCurrentSource != null)
            mCurrentSource.refresh();
    }

    @Override
    public void retry() {
        if (mCurrentSource != null) {
            mCurrentSource.retry();
        }
    }

    @Override
    public List<T> getItems() {
        return getCurrentList();
    }

    @Override
    public void addItem(int index, T item) {
        // A single item is wrapped as a one-element list and queued through postInsert.
        postInsert(index, Collections.singletonList(item));
    }

    @Override
    public void remove(int index) {
        postRemove(index, 1);
    }

    @Override
    public void setItem(int index, T bannerData) {
        // Unlike addItem, this queues through postAppend.
        postAppend(index, Collections.singletonList(bannerData));
    }

    public MutableLiveData<DataSource5<List<T>>> getLiveData() {
        return mLiveData;
    }

    // Example: three postInsert calls before create. The first refreshes the source and sets the
    // flag; the next two only queue. create then applies all three in order.
    private void dispatchPending() {
        synchronized (mPendingQueue) {
            if (mCurrentSource != null) {
                mPendingSource = mCurrentSource;
                if (!mInvalidated) {
                    /*
                     标记 DataSource 切换，
                     一旦标记 DataSource 已经失效，则这个 Factory 不能再对老的对象继续操作了
                     一定要等新 DataSource 创建好才行
                     */
                    mCurrentSource.refresh();
                    mInvalidated = true;
                }
            }
        }
    }

    // Called by every create with the parameter given to the constructor.
    protected abstract DataSource<K, T> createSource(P param);
}
