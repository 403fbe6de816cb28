/*
 * Extension helpers for LiveData: writing a value from any thread, skipping writes equal to the
 * current value, mirroring one LiveData into another, and observers that remove themselves once a
 * predicate returns true. Writes use setValue on the main thread and postValue on other threads.
 */
package com.netease.cloudmusic.utils.ext

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

inline fun <T, S> MediatorLiveData<T>.addSourceReplace(source: LiveData<S>, crossinline onChanged: (S?) -> Unit) {
    removeSource(source)// 防止重复注册监听
    addSource(source) {
        onChanged(it)
    }
}

fun <T> MutableLiveData<T>.diffSetValue(value: T, post: Boolean = false, comparator: ((T?, T) -> Boolean)? = null) {
    // With no comparator, the write happens only when the value differs by equals; a comparator
    // returning true counts the values as equal and skips the write.
    if (comparator == null && this.value != value || comparator != null && !comparator.invoke(this.value, value)) {
        when {
            post -> postValue(value)
            Looper.myLooper() == Looper.getMainLooper() -> setValue(value)
            else -> postValue(value)
        }
    }
}

fun <T> MutableLiveData<T>.threadSafeSetValue(value: T) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        postValue(value)
    } else {
        setValue(value)
    }
}

inline fun <T> LiveData<T>.observeForeverUtil(crossinline observer: (T) -> Boolean) {
    lateinit var innerObserver: Observer<T>
    // lateinit lets the lambda refer to its own Observer, so it can remove itself.
    innerObserver = Observer { t ->
        if (observer(t)) {
            removeObserver(innerObserver)
        }
    }
    observeForever(innerObserver)
}

fun <T> MutableLiveData<T>.watch(target: LiveData<T>) {
    // This observer is never removed, so target keeps updating this LiveData for as long as both
    // exist.
    target.observeForever {
        value = it
    }
}

fun <T, K> MutableLiveData<T>.watch(target: LiveData<K>, transform: (K?) -> T?) {
    target.observeForever {
        value = transform(it)
    }
}

/**
 * Re-emits the current value so that observers fire again.
 */
fun <T> MutableLiveData<T>.invalidate() {
    threadSafeSetValue(value as T)
}

inline fun <T> LiveData<T>.observeUntil(lifecycleOwner: LifecycleOwner, crossinline observer: (T) -> Boolean) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            if (observer.invoke(t)) {
                removeObserver(this)
            }
        }
    })
}
