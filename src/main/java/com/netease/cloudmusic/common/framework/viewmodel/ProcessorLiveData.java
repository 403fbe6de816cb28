/*
 * LiveData of BaseViewModel snapshots that passes each value on to Subscriber wrappers around
 * RequestCallback2. The constructor attaches a permanent forwarder observer on the main thread.
 * postResult wraps each result and sets it or posts it. The forwarder calls deliver on every
 * subscriber. deliver runs BackgroundProcessor.dispatch, or marks the subscriber pending while it
 * is inactive. Subscribers follow lifecycle indices through onIndexSelected and replay the latest
 * value when they become active again with a delivery still pending.
 */
package com.netease.cloudmusic.common.framework.viewmodel;

import android.os.Looper;

import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.common.framework.processor.BackgroundProcessor;
import com.netease.cloudmusic.utils.IoUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.IntListener2;
import unnamed.LogWriter;
import unnamed.MainThread2;
import unnamed.RequestCallback2;
import unnamed.ServiceFacade;

/**
 * 将处理结果分发给订阅者的LiveData
 * <p>
 * 虽然继承自livedata,但setValue 方法不再对外部可见，更加规范的数据流向
 *
 * @param <P> 请求参数
 * @param <T> 结果
 * @param <M> 通知的附带信息
 */
public class ProcessorLiveData<P, T, M> extends LiveData<BaseViewModel<P, T, M>> {

    /**
     * Observes forever, so it receives every value whatever the lifecycle. Gating for each
     * subscriber happens in deliver.
     */
    private Observer<BaseViewModel<P, T, M>> forwarder = new Observer<BaseViewModel<P, T, M>>() {
        @Override
        public void onChanged(BaseViewModel<P, T, M> result) {
            for (Subscriber subscriber : subscribers) {
                subscriber.deliver(result);
            }
        }
    };

    /**
     * Copied into a subscriber's own active flag when that subscriber receives index 4.
     */
    private boolean active;

    private class Subscriber implements IntListener2 {
        //等待将结果分发到UI层
        private boolean pending;
        private final RequestCallback2<P, T, M> callback;
        private final long ownerHash;
        private boolean active;//是否可以将结果分发到UI层

        Subscriber(RequestCallback2<P, T, M> callback) {
            this.callback = callback;
            active = true;
            ownerHash = ProcessorLiveData.this.hashCode();
        }

        /**
         * Index 4 takes the outer active flag, 5 and 6 deactivate and remove the subscriber, and
         * any other index reactivates it. A replay is posted to the main thread because deliver is
         * UI-thread only. It sends whatever getValue() holds when it runs, which is the latest
         * value, not every missed one.
         */
        @Override
        public void onIndexSelected(int index) {
            switch (index) {
                case 4:
                    active = ProcessorLiveData.this.active;
                    if (active && pending) {
                        MainThread2.post(new Runnable() {
                            @Override
                            public void run() {
                                deliver(getValue());
                            }
                        });
                    }
                    break;
                case 5:
                case 6:
                    active = false;
                    ProcessorLiveData.this.removeSubscriber(this);
                    break;
                default:
                    active = true;
                    if (pending) {
                        MainThread2.post(new Runnable() {
                            @Override
                            public void run() {
                                deliver(getValue());
                            }
                        });
                    }
                    break;
            }
        }

        /**
         * 将结果分发给callback，不可分发时标记为待分发
         *
         * @param viewModel
         */
        @UiThread
        void deliver(BaseViewModel<P, T, M> viewModel) {
            // A null value also marks the subscriber pending. While inactive, only the flag is
            // kept, so several values missed in a row collapse into one later replay of the newest
            // value.
            if (!active || viewModel == null) {
                pending = true;
                return;
            } else {
                BackgroundProcessor.dispatch(callback, viewModel.state, viewModel.param, viewModel.result, viewModel.message, viewModel.error);
                pending = false;
            }
        }

        /**
         * Two subscribers are equal when they share the same callback instance and owner hash.
         * removeSubscriber relies on this, because List.remove matches by equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof ProcessorLiveData<?, ?, ?>.Subscriber
                    && callback == ((ProcessorLiveData<?, ?, ?>.Subscriber) obj).callback
                    && ownerHash == ((ProcessorLiveData<?, ?, ?>.Subscriber) obj).ownerHash;
        }

        /**
         * Uses the callback's hash, matching equals, which compares callbacks.
         */
        @Override
        public int hashCode() {
            if (callback != null) {
                return callback.hashCode();
            }
            return super.hashCode();
        }
    }

    /**
     * A copy-on-write list, so the forwarder's loop keeps working when a subscriber removes itself
     * during delivery.
     */
    private List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public ProcessorLiveData() {
        // observeForever must run on the main thread, so construction on another thread posts the
        // attach for later. It also logs the creating stack trace to the statistic service when
        // that service exists.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThread2.post(new Runnable() {
                @Override
                public void run() {
                    observeForever(forwarder);
                }
            });
            //非主线程创建时记录调用栈
            LogWriter statistic = ServiceFacade.getTypedServiceByName("statistic", LogWriter.class);
            if (statistic != null) {
                statistic.log("ObservableData", "type", "onThread", "stackTrace", IoUtils.serializeThrowable(new Throwable()));
            }
        } else {
            observeForever(forwarder);
        }
    }

    /**
     * 将结果传送到UI层处理
     *
     * @param result
     */

    public void postResult(T result, int state, M msg, P param, Throwable err) {
        BaseViewModel<P, T, M> model = new BaseViewModel<>(param, result, msg, state, err);
        // From a worker thread, postValue merges updates. For example, a processing notice
        // followed quickly by a result may reach observers only as the result. On the main thread,
        // setValue delivers at once.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            postValue(model);
        } else {
            setValue(model);
        }
    }

    private void removeSubscriber(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

}
