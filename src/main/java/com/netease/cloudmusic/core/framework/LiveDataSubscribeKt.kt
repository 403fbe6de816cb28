package com.netease.cloudmusic.core.framework

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import unnamed.Resource

/**
 * observeForeverDefault under the names the call screens use: onFail is told of an error.
 */
fun <P, R> LiveData<Resource<P, R>>.subscribeWith(
    once: Boolean = false,
    reportError: Boolean = true,
    onSuccess: ((Resource<P, R>) -> Unit)? = null,
    onFail: ((Resource<P, R>) -> Unit)? = null,
    onLoading: ((Resource<P, R>) -> Unit)? = null
) {
    observeForeverDefault(once, reportError, onSuccess, onFail, onLoading)
}

/**
 * Hands the finished result of this load, SUCCESS or ERROR, to [onResult] once.
 */
fun <P, R> LiveData<Resource<P, R>>.subscribe(onResult: (Resource<P, R>) -> Unit) {
    observeForeverDefault(once = true, reportError = false, onSuccess = onResult, onError = onResult)
}

/**
 * Observes this LiveData for as long as the owner lives.
 */
fun <T> LiveData<T>.observeWithOwner(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, observer)
}

/**
 * observeForeverDefault with the result split up: [onSuccess] gets the parameter and the data
 * (when both are set), [onFail] an error, and [onComplete] runs after either.
 */
fun <P, R> LiveData<Resource<P, R>>.subscribe(
    once: Boolean,
    reportError: Boolean,
    onFail: ((Resource<P, R>) -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    onSuccess: ((P, R & Any) -> Unit)? = null
) {
    observeForeverDefault(
        once, reportError,
        onSuccess = { res ->
            val param = res.param2
            val data = res.data
            if (param != null && data != null) {
                onSuccess?.invoke(param, data)
            }
            onComplete?.invoke()
        },
        onError = { res ->
            onFail?.invoke(res)
            onComplete?.invoke()
        }
    )
}
