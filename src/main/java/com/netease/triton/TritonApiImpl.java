/*
 * Answers network-status queries through the Triton service hub. getNetworkStatusCache reads the
 * current status from the network-status module. getNetworkStatus returns that status unless it is
 * unknown, in which case it falls back to detectNetworkStatusSync. The sync path wraps the async
 * one: it passes a callback that signals a lock, waits up to the timeout, then reads the cache
 * again. The async path subscribes to detection results, schedules a timeout and invokes the
 * detection worker, and a shared flag lets its callback fire at most once, for whichever of result
 * or timeout comes first.
 */
package com.netease.triton;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionCallback;
import unnamed.Emitter;
import unnamed.ModuleSuidKeys;
import unnamed.NetworkDetectionStatus;
import unnamed.NetworkStatusHolder;
import unnamed.ResultCallback6;
import unnamed.ServiceHub;
import unnamed.TritonApi;
import unnamed.TritonHelper;

class TritonApiImpl implements TritonApi {
    @Override
    public NetworkDetectionStatus getNetworkStatus(int timeoutMillis) {
        NetworkDetectionStatus status = getNetworkStatusCache();

        // An unknown cached status blocks the caller for up to timeoutMillis while a fresh
        // detection runs.
        if (status.getNetworkStatus().isUnknown()) {
            return detectNetworkStatusSync(timeoutMillis);
        }

        return status;
    }

    @AnyThread
    public void detectNetworkStatusAsync(@Nullable final ResultCallback6 callback, final int timeoutMillis) {
        if(timeoutMillis<0){
            throw new IllegalArgumentException("TimeoutMillis can not be negative!");
        }

        // When Triton is not ready, the callback receives unknown straight away and nothing is
        // subscribed or scheduled.
        if(!TritonHelper.isReady()){
            ModuleSuidKeys.keyFactory.warn("[TritonApiImpl]detectNetworkStatusAsync, Triton is not running");
            if (callback!=null) {
                callback.onEvent(NetworkDetectionStatus.unknown);
            }
            return;
        }

        // Shared by the emitter and the timer task, and getAndSet(true) lets only the first of
        // them deliver a result.
        final AtomicBoolean called = new AtomicBoolean(false);

        final ServiceHub serviceHub = TritonHelper.getServiceKeeper();
        final ActionCallback action = serviceHub.getModule(ModuleSuidKeys.SuidKeys.MODULE_DETECTION_WORKER);

        if(action==null) {
            if (callback!=null) {
                callback.onEvent(NetworkDetectionStatus.unknown);
            }
            return;
        }

        // With a null callback, the worker is still invoked, but no subscription or timer is
        // created.
        if (callback!=null) {
            final Timer timer = new Timer();
            final Emitter target = new Emitter<NetworkDetectionStatus>() {
                @Override
                public void emit(NetworkDetectionStatus param) {
                    if (!called.getAndSet(true)) {
                        // Cancelling the timer stops the timeout task from running once a real
                        // result has been delivered.
                        timer.cancel();
                        serviceHub.unsubscribe(ModuleSuidKeys.SuidKeys.OBSERVABLE_DETECTION_RESULT, this);

                        callback.onEvent(param);
                    }
                }
            };

            // The subscription and the timer are set up before the worker call, so a result
            // emitted during that call still reaches target.
            serviceHub.subscribe(ModuleSuidKeys.SuidKeys.OBSERVABLE_DETECTION_RESULT, target);

            // on timeout, report the cached status if no result has arrived yet
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer is cancelled whether or not this task delivers a result, so its
                    // thread ends after this one run.
                    timer.cancel();
                    if (!called.getAndSet(true)) {
                        // The cached status is reported only when unsubscribe returns true;
                        // otherwise the callback is not invoked here.
                        if(serviceHub.unsubscribe(ModuleSuidKeys.SuidKeys.OBSERVABLE_DETECTION_RESULT, target)) {
                            callback.onEvent(getNetworkStatusCache());
                        }
                    }
                }
            }, timeoutMillis);
        }

        // This runs last, after the listener and the timeout are in place.
        action.dismiss();
    }

    @NonNull
    @WorkerThread
    public NetworkDetectionStatus detectNetworkStatusSync(int timeoutMillis) {
        if(timeoutMillis<0){
            throw new IllegalArgumentException("TimeoutMillis can not be negative!");
        }

        if(!TritonHelper.isReady()){
            ModuleSuidKeys.keyFactory.warn("[TritonApiImpl]detectNetworkStatusSync, Triton is not running");
            return NetworkDetectionStatus.unknown;
        }

        // The done flag prevents a lost notify. If the callback runs before the waiting thread
        // takes the lock, done is already true and the wait is skipped.
        final Object lock = new Object();
        final AtomicBoolean done = new AtomicBoolean(false);

        ResultCallback6 target = new ResultCallback6() {
            @Override
            public void onEvent(@NonNull NetworkDetectionStatus result) {
                try{
                    synchronized (lock){
                        done.set(true);
                        lock.notify();
                        if(ModuleSuidKeys.keyFactory.isDebugEnabled()){
                            ModuleSuidKeys.keyFactory.info("[Triton]detectNetworkStatus, notify success");
                        }
                    }
                }
                catch (Throwable throwable){
                    ModuleSuidKeys.keyFactory.error("[Triton]detectNetworkStatus, notify error: ", throwable);
                }
            }
        };

        detectNetworkStatusAsync(target, timeoutMillis);

        try{
            synchronized (lock) {
                if (!done.get()) {
                    // Object.wait(0) waits with no time limit. With timeoutMillis 0, the timer
                    // task is scheduled with no delay, and this wait ends only when the callback
                    // calls notify.
                    lock.wait(timeoutMillis);
                }
            }
            if(ModuleSuidKeys.keyFactory.isDebugEnabled()) {
                ModuleSuidKeys.keyFactory.info("[Triton]detectNetworkStatus, after wait");
            }
        }
        catch (InterruptedException e){
            ModuleSuidKeys.keyFactory.error("[Triton]detectNetworkStatus, wait error: ", e);
        }

        // The callback's own result is not used. The method returns whatever the network-status
        // module holds after the wait, whether or not the wait was interrupted.
        return getNetworkStatusCache();
    }

    @AnyThread
    @NonNull
    public NetworkDetectionStatus getNetworkStatusCache() {
        if(!TritonHelper.isReady()){
            ModuleSuidKeys.keyFactory.warn("[TritonApiImpl]getNetworkStatusCache, Triton is not running");
            return NetworkDetectionStatus.unknown;
        }

        final ServiceHub serviceHub = TritonHelper.getServiceKeeper();
        final NetworkStatusHolder networkStatusHolder = serviceHub.getModule(ModuleSuidKeys.SuidKeys.MODULE_NETWORK_STATUS);

        // A missing network-status module is reported as unknown instead of null, which keeps the
        // @NonNull contract.
        return networkStatusHolder!=null?networkStatusHolder.getStatus(): NetworkDetectionStatus.unknown;
    }
}
