/*
 * Event channel for one key: values reach observers in this process through a LifeLiveData, and
 * broadcast also sends them to other processes as a system broadcast Intent. The Intent carries
 * the key, a process marker and the value encoded by EventIntentHelper. post only delivers
 * locally. broadcast does the local post first, then sends the Intent either on a background
 * thread or on the main thread, as chosen by broadcastInIO at construction.
 */
package com.netease.cloudmusic.eventcenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifeLiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.netease.cloudmusic.INoProguard;

import unnamed.EventIntentHelper;
import unnamed.EventLog;
import unnamed.ProcessUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class EventObserverImpl <T>  implements INoProguard , IEventObserver<T> {
    private LifeLiveData<T> lifeLiveData;
    private String key;
    private boolean broadcastInIO;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Writes the event value into the Intent's extras.
     */
    private EventIntentHelper ipcEventEncode = new EventIntentHelper();


    public EventObserverImpl(String key, boolean broadcastInIO) {
        this.lifeLiveData = new LifeLiveData<>();
        this.key = key;
        this.broadcastInIO = broadcastInIO;
    }

    private void sendBroadCast(T value) {
        // Any failure while building or sending the Intent is printed and swallowed, so it never
        // reaches the caller of broadcast.
        try {
            Intent intent = new Intent();
            intent.setAction(EventCenterCore.getAction(EventCenterCore.mContext));
            intent.putExtra("event_center_key", key);
            // Marks the sender with the hash code of the shared EventCenterCore instance.
            intent.putExtra("event_center_process", EventCenterCore.INSTANCE.hashCode());
            ipcEventEncode.putValueExtra(intent, value);
            EventCenterCore.mContext.getApplicationContext().sendBroadcast(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void broadcast(final T value) {
        EventLog.Companion.logEvent("【broadcast】:key:" + key + ", value:" + String.valueOf(value) + ", mainThread:" + ProcessUtils2.Companion.isMainThread());
        //发送本地消息
        post(value);
        //发送跨进程消息
        if (broadcastInIO) {
            ThreadLeakMonitor.runInBackground(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    sendBroadCast(value);
                    return null;
                }
            });
        } else {
            // Without background mode the Intent is always sent from the main thread, posting
            // there when called from elsewhere.
            if (ProcessUtils2.Companion.isMainThread()) {
                sendBroadCast(value);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendBroadCast(value);
                    }
                });
            }
        }
    }


    @Override
    public void post(final T value) {
        EventLog.Companion.logEvent("【post】:key:" + key + ", value:" + String.valueOf(value) + ", mainThread:" + ProcessUtils2.Companion.isMainThread());
        // setValue is used on the main thread and postValue from other threads, following the
        // LiveData threading rule.
        if (ProcessUtils2.Companion.isMainThread()){
            lifeLiveData.setValue(value);
        } else {
            lifeLiveData.postValue(value);
        }
    }

    @Override
    public T getValue() {
        return lifeLiveData.getValue();
    }

    @Override
    public void observeNoSticky(LifecycleOwner owner, Observer<T> observer) {
        // No-sticky observing goes through LifeLiveData's own methods; the sticky variants below
        // use the plain observe calls.
        lifeLiveData.observeWithNoStick(owner, observer);
    }

    @Override
    public void observeNoStickyForever(Observer<T> observer) {
        lifeLiveData.observeForeverWithNoStick(observer);
    }

    @Override
    public void observeSticky(LifecycleOwner owner, Observer<T> observer) {
        lifeLiveData.observe(owner, observer);
    }

    @Override
    public void observeStickyForever(Observer<T> observer) {
        // Forever observers are tied to no lifecycle, so they stay registered until removeObserver
        // is called.
        lifeLiveData.observeForever(observer);
    }

    @Override
    public void removeObserver(Observer<T> observer) {
        lifeLiveData.removeObserver(observer);
    }
}
