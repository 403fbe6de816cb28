/*
 * Wraps a LiveData of Resource values in observers that send each value to optional callbacks
 * according to its status. observeDefault and observeForeverDefault share one dispatch. On success
 * or error they detach first when once is set, then call the matching callback. Success also calls
 * onData, but only when both param2 and data are non-null. Error prints the stack trace and,
 * unless reportError is false, reports to NetworkErrorHandler. The top-level observeForeverDefault
 * moves to the main dispatcher before adding its observer. observeOnce and observeForeverOnce
 * detach after the first success or error and pass every value on to the caller's observer.
 */
package com.netease.cloudmusic.core.framework

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.IoDispatcher
import unnamed.NetworkErrorHandler
import unnamed.Resource
import unnamed.ResourceStatus

/**
 * The observer is bound to owner's lifecycle; null values and statuses other than success, error
 * and loading reach no callback.
 */
public inline fun <P, R> LiveData<Resource<P, R>>.observeDefault(
    owner: LifecycleOwner,
    once: Boolean = false,
    reportError: Boolean = true,
    noinline onSuccess: ((Resource<P, R>) -> Unit)? = null,
    noinline onError: ((Resource<P, R>) -> Unit)? = null,
    noinline onLoading: ((Resource<P, R>) -> Unit)? = null,
    noinline onData: ((P, R) -> Unit)? = null
) {

    // This is an anonymous object rather than a lambda, so this names the observer itself and
    // removeObserver(this) can detach it.
    observe(owner, object : Observer<Resource<P, R>> {
        override fun onChanged(el: Resource<P, R>?) {
            el?.also {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        // Removal comes before the callbacks, so with once set, a value that
                        // onSuccess sets again does not reach this observer.
                        if (once) removeObserver(this)
                        onSuccess?.invoke(it)
                        val param = it.param2
                        val data = it.data
                        // For example, a success with data but a null param2 still calls onSuccess
                        // but skips onData.
                        if (param != null && data != null) {
                            onData?.invoke(param, data)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        if (once) removeObserver(this)
                        onError?.invoke(it)
                        // The stack trace is printed for every error, whatever reportError says.
                        it.error?.printStackTrace()
                        if (reportError) {
                            NetworkErrorHandler.reportNetworkResult(it)
                        }
                    }

                    // Loading never detaches, even with once set, so a once observer sees every
                    // loading value before the final result.
                    ResourceStatus.LOADING -> {
                        onLoading?.invoke(it)
                    }
                    else -> {}
                }
            }
        }
    })

}

/**
 * This has the same dispatch as observeDefault but no owner, and the observer object is not
 * returned, so with once false it stays attached to this LiveData.
 */
public inline fun <P, R> LiveData<Resource<P, R>>.observeForeverDefault(
    once: Boolean = false,
    reportError: Boolean = true,
    noinline onSuccess: ((Resource<P, R>) -> Unit)? = null,
    noinline onError: ((Resource<P, R>) -> Unit)? = null,
    noinline onLoading: ((Resource<P, R>) -> Unit)? = null,
    noinline onData: ((P, R) -> Unit)? = null
) {

    observeForever(object : Observer<Resource<P, R>> {
        override fun onChanged(el: Resource<P, R>?) {
            el?.also {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        if (once) removeObserver(this)
                        onSuccess?.invoke(it)
                        val param = it.param2
                        val data = it.data
                        if (param != null && data != null) {
                            onData?.invoke(param, data)
                        }
                    }

                    ResourceStatus.ERROR -> {
                        if (once) removeObserver(this)
                        onError?.invoke(it)
                        it.error?.printStackTrace()
                        if (reportError) {
                            NetworkErrorHandler.reportNetworkResult(it)
                        }
                    }

                    ResourceStatus.LOADING -> {
                        onLoading?.invoke(it)
                    }
                    else -> {}
                }
            }
        }
    })

}


/**
 * observeForeverDefault for a caller on any thread: LiveData takes observers only on the main
 * thread, so the observer is added there (at once when called there). It hands each success,
 * error and loading value to its callback.
 */
public fun <P, R> observeForeverDefault(
    liveData: LiveData<Resource<P, R>>,
    successCallback: ((Resource<P, R>?) -> Unit)? = null,
    errorCallback: ((Resource<P, R>?) -> Unit)? = null,
    loadingCallback: ((Resource<P, R>?) -> Unit)? = null
) {
    // The defaults apply here: once is false and errors are reported, so the observer stays
    // attached after the first result.
    GlobalCoroutineScope.launch(IoDispatcher.main().immediate) {
        liveData.observeForeverDefault(onSuccess = successCallback, onError = errorCallback, onLoading = loadingCallback)
    }
}


/**
 * The wrapper detaches itself after the first success or error; loading leaves it attached.
 */
public inline fun <P, R> LiveData<Resource<P, R>>.observeForeverOnce(observer: Observer<Resource<P, R>>) {
    observeForever(object : Observer<Resource<P, R>> {
        override fun onChanged(el: Resource<P, R>?) {
            el?.also {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        removeObserver(this)
                    }

                    ResourceStatus.ERROR -> {
                        removeObserver(this)
                    }

                    ResourceStatus.LOADING -> {
                    }
                    else -> {}
                }
            }
            // Forwarding runs after any removal and for every value, including null and loading
            // ones.
            observer.onChanged(el)
        }
    })
}


/**
 * This is the lifecycle-bound form of observeForeverOnce; the owner's destruction also removes the
 * wrapper.
 */
public inline fun <P, R> LiveData<Resource<P, R>>.observeOnce(owner: LifecycleOwner, observer: Observer<Resource<P, R>>) {
    observe(owner, object : Observer<Resource<P, R>> {
        override fun onChanged(el: Resource<P, R>?) {
            el?.also {
                when (it.status) {
                    ResourceStatus.SUCCESS -> {
                        removeObserver(this)
                    }

                    ResourceStatus.ERROR -> {
                        removeObserver(this)
                    }

                    ResourceStatus.LOADING -> {
                    }
                    else -> {}
                }
            }
            observer.onChanged(el)
        }
    })
}
