package com.netease.cloudmusic.eventcenter;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * One event channel. post delivers in this process; broadcast also reaches the other processes.
 * "Sticky" observers get the last value on registering, "no sticky" ones only later values.
 */
public interface IEventObserver<T> {
    void broadcast(T value);

    void post(T value);

    T getValue();

    void observeNoSticky(LifecycleOwner owner, Observer<T> observer);

    void observeNoStickyForever(Observer<T> observer);

    void observeSticky(LifecycleOwner owner, Observer<T> observer);

    void observeStickyForever(Observer<T> observer);

    void removeObserver(Observer<T> observer);
}
