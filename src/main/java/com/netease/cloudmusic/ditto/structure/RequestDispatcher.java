/*
 * Drives FetchTasks through their processors one step at a time and merges duplicate work at two
 * levels. pendingTasks groups whole chains that share a task id behind the first one.
 * pendingCallbacks groups processor runs that share a cache key behind the first run. Each step
 * may be answered from the processor's cache, run inline, posted to the main thread or handed to
 * an executor chosen by type. A null result means go on to the next processor. A non-null one ends
 * the chain, reaches any merged tasks, and then reaches the request's callback, on the main thread
 * unless the request is sync.
 */
package com.netease.cloudmusic.ditto.structure;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.ImageLoadCallback;
import unnamed.ImageRequest2;
import unnamed.LoadResult;

import com.netease.cloudmusic.ditto.structure.timeout.LoadTimeoutWatchdog;

public class RequestDispatcher {

    public interface ResultListener {
        void onComplete(@NonNull LoadResult result);
    }

    /**
     * Maps a task id to the tasks waiting on the first chain with that id. An empty immutable list
     * marks a leader with no waiters yet, and the first waiter swaps in an ArrayList. The leader
     * itself is never in the list.
     */
    @GuardedBy("this")
    private final Map<String, List<Processor.FetchTask>> pendingTasks = new HashMap<>();

    /**
     * Uses the same marker scheme as pendingTasks, but is keyed by a processor's cache key. It
     * holds listeners for runs that arrived while a run with that key was already in flight.
     */
    @GuardedBy("this")
    private final Map<String, List<ResultListener>> pendingCallbacks = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final EditorPluginDelegate threadPools;

    public RequestDispatcher(EditorPluginDelegate pool) {
        this.threadPools = pool;
    }

    /**
     * Followers are resolved first, so they get the same result even when this task has no
     * callback. The callback then runs in place for sync requests or when already on the main
     * thread, and is posted to mainHandler otherwise.
     */
    private void dispatchResult(@NonNull final Processor.FetchTask task,
            @NonNull final LoadResult result) {
        resolvePending(task, result);
        final ImageRequest2 requestData = task.request();
        final ImageLoadCallback callback = requestData.getCallback();
        if (callback == null) {
            return;
        }
        boolean sync = requestData.isSync();
        if (sync) {
            notifyListener(task, result);
        } else {
            if (mainHandler.getLooper().getThread() == Thread.currentThread()) {
                notifyListener(task, result);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListener(task, result);
                    }
                });
            }
        }
    }

    /**
     * onResultDelivered is called before any of the checks below, so it runs for inactive and
     * cancelled requests too.
     */
    private void notifyListener(@NonNull Processor.FetchTask task, @NonNull LoadResult result) {
        ImageRequest2 requestData = task.request();
        ImageLoadCallback callback = requestData.getCallback();
        requestData.onResultDelivered();
        if (callback == null) {
            return;
        }
        if (!callback.isActive() || requestData.isCancelled()) {
            return;
        }
        // If onLoaded or onLoadFailed throws, the callback then gets onLoadFailed with that
        // throwable. A second throw is only printed, so nothing escapes this method.
        try {
            if (result.isLoaded()) {
                callback.onLoaded(requestData, result.getDrawable());
            } else {
                callback.onLoadFailed(requestData, result.getError());
            }

        } catch (Throwable e) {
            e.printStackTrace();
            try {
                callback.onLoadFailed(requestData, e);
            } catch (Throwable e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * A dead callback or a cancelled request stops the chain here without a result. resolvePending
     * with null re-dispatches each waiting follower so that one of them can take over the fetch.
     */
    private void startFetch(@NonNull final Processor.FetchTask task, @NonNull final Processor processor) {
        final String cacheKey = processor.getCacheKey(task);
        ImageRequest2 requestData = task.request();
        ImageLoadCallback callback = requestData.getCallback();
        if ((callback != null && !callback.isActive()) || requestData.isCancelled()) {
            resolvePending(task, null);
            return;
        }
        List<ResultListener> callbacks = null;
        // A null or empty cache key turns merging off and leaves callbacks null, so the result
        // callback skips the waiter lookup.
        if (!TextUtils.isEmpty(cacheKey)) {
            synchronized (this) {
                callbacks = pendingCallbacks.get(cacheKey);
                // A run with this key is already in flight. This registers a listener that feeds
                // that run's result into this task's chain and returns without calling process.
                if (callbacks != null) {
                    ResultListener resultCallback = new ResultListener() {
                        @Override
                        public void onComplete(@NonNull LoadResult result) {
                            onResultReceived(task, result);
                        }
                    };
                    if (callbacks.size() == 0) {
                        callbacks = new ArrayList<>();
                        pendingCallbacks.put(cacheKey, callbacks);
                    }
                    callbacks.add(resultCallback);
                    return;
                }
                // No run is in flight, so this one becomes the owner. The empty list marks the key
                // as busy, and the non-null callbacks value tells the code below that this run
                // owns the key.
                callbacks = Collections.emptyList();
                pendingCallbacks.put(cacheKey, callbacks);
            }
        }

        try {
            final List<ResultListener> listeners = callbacks;
            // Waiters get the result before this task's own chain goes on. A null result is passed
            // to them too, so each waiting task moves on to its next processor.
            processor.process(task, new Processor.ResultCallback() {
                @Override
                public void onResult(@NonNull LoadResult result) {
                    if (listeners != null) {
                        // waiters are added to the list stored in the map, not to the captured one
                        List<ResultListener> waiting;
                        synchronized (RequestDispatcher.this) {
                            waiting = pendingCallbacks.remove(cacheKey);
                        }
                        if (waiting != null) {
                            for (ResultListener l : waiting) {
                                l.onComplete(result);
                            }
                        }
                    }
                    onResultReceived(task, result);
                }
            });
        } catch (Throwable e) {
            LoadResult result = LoadResult.ofError(e);
            if (callbacks != null) {
                List<ResultListener> waiting;
                synchronized (this) {
                    waiting = pendingCallbacks.remove(cacheKey);
                }
                if (waiting != null) {
                    for (ResultListener l : waiting) {
                        l.onComplete(result);
                    }
                }
            }
            dispatchResult(task, result);
        }
    }

    /**
     * A null result means this processor produced nothing. The same task is dispatched again
     * without the pending check, and next() moves to the following processor.
     */
    private void onResultReceived(Processor.FetchTask task, @Nullable LoadResult result) {
        if (result == null) {
            dispatch(task, false);
        } else {
            dispatchResult(task, result);
        }
    }

    /**
     * Called when a task finishes or gives up. With a result, each follower gets that same result.
     * With null, each follower is posted back to dispatch with checkPending. Because the entry was
     * removed, the first follower to run becomes the new leader.
     */
    private void resolvePending(final Processor.FetchTask task, @Nullable LoadResult result) {
        String id = task.getId();
        if (TextUtils.isEmpty(id)) {
            return;
        }
        List<Processor.FetchTask> o;
        synchronized (this) {
            o = pendingTasks.remove(id);
        }
        if (o == null) {
            return;
        }
        for (Processor.FetchTask tsk : o) {
            if (result == null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(tsk, true);
                    }
                });
            } else {
                dispatchResult(tsk, result);
            }
        }
    }

    /**
     * Returns false when the task should run itself and true when it was queued behind an earlier
     * task with the same id. Example with id "x": A finds nothing, stores the empty marker and
     * runs. B finds the marker, swaps in [B] and waits. C makes the list [B, C].
     */
    private boolean addToPending(@NonNull Processor.FetchTask task) {
        String id = task.getId();
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        synchronized (this) {
            List<Processor.FetchTask> o = pendingTasks.get(id);
            if (o == null) {
                o = Collections.emptyList();
                pendingTasks.put(id, o);
                return false;
            }
            if (o.size() == 0) {
                o = new ArrayList<>();
                pendingTasks.put(id, o);
            }
            o.add(task);
            // add to pending
            return true;
        }
    }

    /**
     * checkPending is true for new entries and for re-posted followers. Step-to-step calls from
     * onResultReceived pass false, so the watchdog and the merge apply only on entry.
     */
    public void dispatch(Processor.FetchTask task, boolean checkPending) {
        ImageRequest2 requestData = task.request();
        if (checkPending) {
            LoadTimeoutWatchdog.watch(requestData, mainHandler);
        }
        if (checkPending) {
            boolean pending = addToPending(task);
            if (pending) {
                return;
            }
        }
        final Processor next = task.next();
        // Running out of processors counts as success with a status-only result, not as a failure.
        if (next == null) {
            dispatchResult(task, LoadResult.ofStatus(true));
            return;
        }
        LoadResult result = next.getCachedResult(task);
        // A loaded cache hit with no drawable counts as a miss for this step and moves on. Any
        // other hit, including a cached failure, ends the chain.
        if (result != null) {
            if (result.isLoaded()) {
                onResultReceived(task, result.getDrawable() == null ? null : result);
            } else {
                dispatchResult(task, result);
            }
            return;
        }
        // Any task that gets past the cache check must be a RequestChain, or this cast fails.
        final RequestChain processor = (RequestChain) task;
        final int type = processor.getType();
        // Background requests always target type 5, whatever the processor asks for.
        final int targetType = requestData.isBackground() ? 5 : next.getType();
        // The step runs inline when the request is sync, when the chain is already on the wanted
        // type, or when the target is type 3. Example: a chain made on the main thread has type 0.
        // A type 0 processor then runs inline, while a type 1 processor sets the type to 1 and
        // goes to the type 1 executor.
        if (requestData.isSync() || type == targetType || targetType == 3) {
            startFetch(task, next);
            return;
        }
        // The type is recorded before the hop, so a later step wanting the same type runs inline.
        processor.setType(targetType); // change type
        // type 0 runs on the main thread
        if (targetType == 0 && Thread.currentThread() != mainHandler.getLooper().getThread()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    startFetch(task, next);
                }
            });
            return;
        }
        Executor executor = threadPools.getExecutor(targetType);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                startFetch(task, next);
            }
        });
    }

    public Handler getHandler() {
        return mainHandler;
    }
}
