package com.netease.cloudmusic.ditto.structure.timeout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import unnamed.DelegatingImageCallback;
import unnamed.ImageLoadCallback;
import unnamed.ImageRequest2;
import unnamed.ResultCallback15;
import unnamed.TimeoutDecorator;

/**
 * Timeout node for one request. All nodes form one linked list sorted by deadline. The list is
 * guarded by the class lock and served by a single watchdog thread.
 */
public class LoadTimeoutWatchdog implements ImageLoadCallback, ResultCallback15 {
    /**
     * The same 60 s is also how long the watchdog thread idles on an empty queue before it exits.
     */
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(60);
    private static final long timeoutNanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis);
    private final WeakReference<ImageRequest2> requestRef;
    private final Handler handler;
    @Nullable
    private LoadTimeoutWatchdog next;
    private long deadlineNanos;
    @Nullable
    static LoadTimeoutWatchdog head;
    private boolean cancelling = false;

    /**
     * 清除单个任务
     */
    private static synchronized void removeFromQueue(@NonNull LoadTimeoutWatchdog node) {
        for (LoadTimeoutWatchdog current = head; current != null; current = current.next) {
            if (current.next == node) {
                current.next = node.next;
                node.next = null;
            }
        }
        node.requestRef.clear();
    }

    /**
     * 按照时间顺序，将任务添加到链表中
     */
    private static synchronized void enqueue(@NonNull LoadTimeoutWatchdog node, long timeoutNanos) {
        // Start the watchdog thread when the first node is enqueued.
        if (LoadTimeoutWatchdog.head == null) {
            // The sentinel and the thread are created together, so a non-null head means a thread
            // is running.
            LoadTimeoutWatchdog.head = new LoadTimeoutWatchdog(null, null);
            new WatchdogThread().start();
        }

        long now = System.nanoTime();
        // Deadlines are compared only through differences from now, so the raw nanoTime value may
        // wrap without breaking the order.
        node.deadlineNanos = now + timeoutNanos;

        // Find the correct place in the list to insert the node.
        long remainingNanos = node.remainingNanos(now);
        LoadTimeoutWatchdog prev = head;
        while (true) {
            // Strict < places a node after existing nodes with equal remaining time, so equal
            // deadlines keep insertion order.
            if (prev.next == null || remainingNanos < prev.next.remainingNanos(now)) {
                // Insert the node in between 'prev' and 'prev.next'.
                node.next = prev.next;
                prev.next = node;
                break;
            }
            prev = prev.next;
        }

        // Only a new first node shortens the watchdog's wait, so only then is it woken.
        if (prev == head) {
            // Notify the watcher thread if we've inserted the node at the head
            LoadTimeoutWatchdog.class.notify();
        }
    }

    private static final class WatchdogThread extends Thread {
        WatchdogThread() {
            super("ImageLoader Watchdog");
        }
        @Override
        public void run() {
            while (true) {
                try {
                    LoadTimeoutWatchdog timedOut;
                    synchronized (LoadTimeoutWatchdog.class) {
                        // takeExpired waits inside this lock; wait releases it, so enqueue and
                        // removeFromQueue can run meanwhile.
                        timedOut = takeExpired();

                        if (timedOut == null) {
                            continue;
                        }
                        // Getting the sentinel back means the queue stayed empty for a full idle
                        // period. Clearing head under the lock makes the next enqueue start a new
                        // thread.
                        if (timedOut == head) {
                            head = null;
                            break;
                        }
                    }

                    // Handle the timeout outside of the lock.
                    timedOut.onTimeout();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    private LoadTimeoutWatchdog(ImageRequest2 request, Handler handler) {
        this.requestRef = new WeakReference<>(request);
        this.handler = handler;
    }

    /**
     * Runs on the watchdog thread, after takeExpired has already unlinked this node.
     */
    private void onTimeout() {
        ImageRequest2 request;
        synchronized (LoadTimeoutWatchdog.class) {
            // Read under the lock because removeFromQueue clears the reference under the same
            // lock.
            request = requestRef.get();
        }

        if (request == null) return;

        if (request.isDone()) {
            return;
        }

        // While cancel() runs, onResult skips removeFromQueue; the node is already off the list.
        cancelling = true;
        request.cancel();
        cancelling = false;
        final Throwable error = new Throwable("Load timeout");
        final ImageRequest2 finalRequest = request;
        // The failure is delivered on the request's handler, not on the watchdog thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ImageLoadCallback callback = ((DelegatingImageCallback) finalRequest.getCallback()).getDelegate();
                if (callback.isActive()) {
                    callback.onLoadFailed(finalRequest, error);
                }
            }
        });
    }

    /**
     * Attempts to remove the next timed-out node from the queue to process. This returns null if
     * processing should be retried, or the head node if the thread should exit.
     */
    @Nullable
    private static LoadTimeoutWatchdog takeExpired() throws InterruptedException {
        // Get the head of the active list (the one scheduled to timeout soonest).
        LoadTimeoutWatchdog timedOut = head.next;

        if (timedOut == null) {
            // There are no nodes to take, so wait.
            long start = System.nanoTime();
            LoadTimeoutWatchdog.class.wait(timeoutMillis);
            // wait can return early from notify or spuriously, so the thread exits only when the
            // queue is still empty and a full idle period has passed.
            if (head.next == null && (System.nanoTime() - start) >= timeoutNanos) {
                return head; // The idle timeout elapsed.
            }

            // Retry.
            return null;
        }

        long waitNanos = timedOut.remainingNanos(System.nanoTime());
        // The remainder is split into ms and ns for wait(long, int). For example, 2,500,000 ns
        // waits 2 ms plus 500,000 ns.
        if (waitNanos > 0) {
            // The head of the list hasn't timed out yet, so wait.
            LoadTimeoutWatchdog.class.wait(waitNanos / 1000000, (int) (waitNanos - (waitNanos / 1000000) * 1000000));

            // Retry.
            return null;
        }

        // Unlinks the expired first node and clears its next, so the node no longer links into the
        // list.
        head.next = timedOut.next;
        timedOut.next = null;
        return timedOut;
    }

    public static void watch(@NonNull ImageRequest2 request, Handler handler) {
        long timeoutMs = request.getTimeoutMillis();
        // A zero or negative timeout means no watching. A request without a callback is also
        // skipped, since there is nothing to decorate.
        if (timeoutMs <= 0) return;

        ImageLoadCallback callBack = request.getCallback();
        if (callBack == null) return;

        LoadTimeoutWatchdog watchdog = new LoadTimeoutWatchdog(request, handler);
        // The node is installed as decorator and completion listener before it is enqueued. For
        // example, 1500 ms becomes 1,500,000,000 ns in the queue.
        request.setCallback(new TimeoutDecorator(watchdog, callBack))
                .setCompletionListener(watchdog);

        // The timeout is given in milliseconds; the queue works in nanoseconds.
        enqueue(watchdog, timeoutMs * 1000000);
    }

    @Override
    public void onLoaded(final ImageRequest2 request, final Drawable drawable) {
        removeFromQueue(this);
    }

    @Override
    public void onLoadFailed(ImageRequest2 request, Throwable t) {
        removeFromQueue(this);
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Nullable
    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onResult(ImageRequest2 task) {
        if (cancelling) return;
        removeFromQueue(this);
    }

    private long remainingNanos(long now) {
        return deadlineNanos - now;
    }
}
