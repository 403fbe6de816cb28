/*
 * Runs requests on the shared thread pool and reports a processing notice and then a success or
 * failure outcome for each one. A request with a callback gets its own TaskRunner, registered in
 * tasks under the callback's hash, and its notices reach the callback on the main thread through
 * dispatch. Requests without a callback share one reused runner, currentTask. While that runner is
 * busy, new parameters wait in pending and the same runner works through them in order, with
 * notices going to liveData. State values are 3 processing, 1 success, 2 failure and 4 cancelled,
 * and notifyResult drops state 4.
 */
package com.netease.cloudmusic.common.framework.processor;

import android.util.SparseArray;

import androidx.annotation.WorkerThread;

import com.netease.cloudmusic.common.framework.viewmodel.ProcessorLiveData;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.MainThread2;
import unnamed.RequestCallback2;

/**
 * 后台处理者，异步处理数据
 * <p>
 * 后台处理逻辑直接实现doInBackground，结果通过callback在主线程回调，没有callback时通过liveData传递到UI
 * <p>
 * 状态值: 1 成功，2 失败，3 处理中，4 取消
 *
 * @param <PARAM>   请求参数
 * @param <RESULT>  返回结果
 * @param <MESSAGE> 通知的附带信息
 */
public abstract class BackgroundProcessor<PARAM, RESULT, MESSAGE> {

    /**
     * Runners with a callback, keyed by callback.hashCode() and guarded by synchronized(tasks). A
     * later runner whose callback has the same hash replaces the earlier entry. An entry is
     * removed only when its runner finishes in run.
     */
    private SparseArray<TaskRunner> tasks = new SparseArray<>();
    private volatile boolean running = true;
    /**
     * 执行任务的线程池
     */
    public static final ExecutorService EXECUTOR = new ThreadPoolExecutor(4, 2000, 60L, TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>());
    /**
     * Reused runner for every callback-less submission, created lazily by enqueue with a null
     * callback so its notices go to liveData.
     */
    private TaskRunner currentTask;
    /**
     * When false, run skips both the processing and the result notifications, though the work and
     * onResult still run.
     */
    private boolean enabled = true;
    protected ProcessorLiveData<PARAM, RESULT, MESSAGE> liveData = new ProcessorLiveData<>();

    /**
     * Submits a request for background processing.
     *
     * @param param    request parameter
     * @param callback result callback on main-thread; if null, the result is posted to liveData
     */
    public void submit(PARAM param, RequestCallback2<PARAM, RESULT, MESSAGE> callback) {
        // Callback handling and queueing are decided in enqueue, not here.
        enqueue(param, callback);
    }

    /**
     * Process the request in background
     *
     * @param param request parameter
     * @return process result
     */
    @WorkerThread
    protected abstract RESULT doInBackground(PARAM param) throws Throwable;

    /**
     * Called on the worker thread only for results that isValidResult accepts, before the result
     * notification is sent.
     */
    @WorkerThread
    protected abstract void onResult(RESULT result);

    /**
     * Decides the outcome: true gives state 1 and triggers onResult, false gives state 2 with no
     * error attached.
     */
    @WorkerThread
    protected abstract boolean isValidResult(RESULT result);

    /**
     * TaskRunner 封装，将业务层回调与任务绑定
     */
    public class TaskRunner implements Runnable {

        /**
         * Tells enqueue whether to queue a parameter or restart this runner. Both sides change it
         * under the pending lock.
         */
        private volatile boolean running = false;
        private MESSAGE message;
        //请求参数
        private PARAM param;
        private RequestCallback2<PARAM, RESULT, MESSAGE> callback;
        /**
         * When true, the run loop stops and notifyResult drops anything still to be reported.
         */
        private volatile boolean cancelled = false;
        private Throwable error;
        private int state;

        /**
         * Registers the runner in tasks only when a callback is given, so the shared runner is
         * never in the map.
         */
        private TaskRunner(PARAM param, RequestCallback2<PARAM, RESULT, MESSAGE> callback) {
            this.callback = callback;
            this.param = param;
            if (callback != null) {
                synchronized (tasks) {
                    tasks.put(callback.hashCode(), this);
                }
            }
        }

        /**
         * State 4 is sticky: each branch writes 1 or 2 only if the state is not already 4. If
         * doInBackground throws, the result stays null, the throwable is kept in error and the
         * state becomes 2. An invalid result is still returned, with state 2 and error null.
         */
        private RESULT invoke(PARAM param) {
            RESULT result = null;
            try {
                result = doInBackground(param);
                if (isValidResult(result)) {
                    state = state == 4 ? state : 1;
                    onResult(result);
                    // This is the runner's own flag. The processor-wide flag is a separate field,
                    // reached through BackgroundProcessor.this.
                    if (running) {
                        BackgroundProcessor.this.running = false;
                    }
                    return result;
                } else {
                    state = state == 4 ? state : 2;
                    return result;
                }
            } catch (Throwable err) {
                error = err;
            }
            state = state == 4 ? state : 2;
            return result;
        }

        /**
         * The values are passed in as parameters so the posted Runnable reports them as they were
         * at call time, even if reset later clears the fields. Without a callback, the notice goes
         * to liveData, which posts it from this worker thread.
         */
        private void notifyResult(final RESULT result, final int state, final MESSAGE message, final PARAM param, final Throwable error) {
            if (state == 4 || cancelled) {
                return;
            }
            if (callback == null) {
                liveData.postResult(result, state, message, param, error);
                return;
            }
            MainThread2.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(callback, state, param, result, message, error);
                }
            });
        }

        /**
         * Clears the per-request fields before the runner is reused. The callback and cancelled
         * flag are kept.
         */
        private void reset() {
            this.running = false;
            this.message = null;
            this.param = null;
            this.error = null;
            this.state = 0;
        }

        /**
         * Each pass handles one parameter: a state 3 notice, invoke, then the result notice. After
         * that, a callback runner stops, and the shared runner takes the next queued parameter or
         * ends.
         */
        @Override
        public void run() {
            Object mParam;
            while (!cancelled) {
                this.running = true;
                mParam = param;
                this.state = 3;
                //通知UI层正在处理
                if (enabled) {
                    // The processing notice carries a null result and the state 3.
                    notifyResult(null, state, message, this.param, error);
                }
                RESULT result = invoke((PARAM) mParam);
                if (!running) {
                    break;
                }
                if (cancelled) {
                    break;
                }
                //通知结果到UI层
                if (enabled) {
                    notifyResult(result, state, message, this.param, error);
                }
                // Only currentTask loops. A callback runner is never currentTask, so it handles
                // its one parameter, removes itself from tasks and stops.
                if (this != currentTask) {
                    if (callback != null) {
                        synchronized (tasks) {
                            tasks.remove(callback.hashCode());
                        }
                    }
                    running = false;
                    break;
                }
                //寻找待执行的参数,如果有则继续执行,没有则结束
                boolean shouldExecuteMore;
                // Polling, and clearing running when the queue is empty, happen under the same
                // lock that enqueue uses for its check. So a parameter offered by enqueue is
                // either picked up here, or enqueue sees running false and starts the runner
                // again.
                synchronized (pending) {
                    if (pending.size() > 0) {
                        shouldExecuteMore = true;
                        mParam = pending.poll();
                    } else {
                        shouldExecuteMore = false;
                        running = false;
                    }
                }
                if (!shouldExecuteMore) {
                    break;
                }
                // reset clears running, so it is set back to true under the lock to keep enqueue
                // queuing while the next parameter is handled.
                synchronized (pending) {
                    reset();
                    running = true;
                    param = (PARAM) mParam;
                }
            }
        }
    }

    /**
     * Maps a state to a callback method: 3 to onUpdate, 2 to onFailure and 1 to onSuccess. Each is
     * skipped if callback.isCancelled() is true. States 0 and 4 do nothing.
     */
    public static <P, T, M> void dispatch(RequestCallback2<P, T, M> callback, int state, P param, T result, M message, Throwable error) {
        switch (state) {
            case 3:
                if (callback.isCancelled()) {
                    return;
                }
                callback.onUpdate(param, result, message);
                break;
            case 2:
                if (callback.isCancelled()) {
                    return;
                }
                callback.onFailure(param, result, message, error);
                break;
            case 1:
                if (callback.isCancelled()) {
                    return;
                }
                callback.onSuccess(param, result, message);
                break;
            default:
                break;
        }
    }

    /**
     * 待执行的请求参数
     */
    private final Queue<PARAM> pending = new LinkedList<>();

    /**
     * 任务入栈 执行
     *
     * @param param
     * @param callback
     */
    private void enqueue(PARAM param, RequestCallback2<PARAM, RESULT, MESSAGE> callback) {
        // Each request with a callback gets a fresh runner, so such requests may run at the same
        // time on different pool threads.
        if (callback != null) {
            final TaskRunner mTaskRunner = new TaskRunner(param, callback);
            execute(mTaskRunner);
            return;
        }

        /**
         * 如果 currentTask 为空，将新创建一个
         */
        if (currentTask == null) {
            currentTask = new TaskRunner(param, null);
        }
        synchronized (pending) {
            // Example: submitting A, B and C quickly without callbacks runs A. B and C wait in
            // pending, and the same runner then handles B and then C on its thread, in FIFO order.
            if (currentTask.running) {
                pending.offer(param);
            } else {
                currentTask.reset();
                currentTask.running = true;
                currentTask.param = param;
                execute(currentTask);
            }
        }
    }

    /**
     * 提交任务到线程池
     *
     * @param mTaskRunner
     */
    protected void execute(TaskRunner mTaskRunner) {
        // EXECUTOR keeps 4 core threads and allows up to 2000. Its SynchronousQueue holds nothing,
        // so each submission goes to an idle thread or a new one. Extra idle threads end after 60
        // ms.
        EXECUTOR.submit(mTaskRunner);
    }

}
