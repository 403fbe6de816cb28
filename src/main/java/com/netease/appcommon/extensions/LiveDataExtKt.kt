/*
 * LiveData helpers: one-shot observers that unregister after the first non-null value, observers
 * that skip nulls, and setters that call setValue directly on the main thread and defer delivery
 * from other threads, with isMainThread choosing the branch.
 */
package com.netease.appcommon.extensions

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import unnamed.MainThread2

inline fun <T> LiveData<T>.observeForeverOnce(crossinline invocation: (T) -> Unit) {
    // Removes itself after the first non-null value
    observeForever(object : Observer<T> {
        override fun onChanged(value: T?) {
            value?.let {
                invocation.invoke(it)
                removeObserver(this)
            }
        }
    })
}

/**
 * Posting a closure through MainThread2 makes each value its own setValue call. postValue differs,
 * because it keeps only the latest value pending until the main thread runs.
 */
inline fun <T> MutableLiveData<T>.notifyOnMain(value: T) {
    if (isMainThread()) {
        setValue(value)
    } else {
        MainThread2.post {
            setValue(value)
        }
    }
}

fun <T> MutableLiveData<T>.setValueOrPost(value: T) {
    if (isMainThread()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, invocation: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T?) {
            // A null value leaves the observer registered, so it keeps waiting for the first
            // non-null value.
            value?.let {
                invocation.invoke(it)
                this@observeOnce.removeObserver(this)
            }
        }
    })
}

/**
 * A thread without a Looper gets null from myLooper, so it does not count as the main thread.
 */
fun isMainThread(): Boolean {
    return Looper.getMainLooper() == Looper.myLooper()
}

inline fun <T : Any> LiveData<T>.observeForeverNonNull(crossinline invocation: (T) -> Unit) {
    observeForever(Observer {
        if (it != null) {
            invocation.invoke(it)
        }
    })
}

inline fun <T : Any> LiveData<T>.observeNonNull(
    owner: LifecycleOwner,
    crossinline invocation: (T) -> Unit
) {
    observe(owner, Observer {
        if (it != null) {
            invocation.invoke(it)
        }
    })
}
