/*
 * Observer that routes each Resource by status to the overridable onError, onLoading and onSuccess
 * hooks; a null Resource or any other status is ignored.
 */
package unnamed

import androidx.lifecycle.Observer

open class ResultObserver2<P, R>(private val noisy: Boolean = true) : Observer<Resource<P, R>> {
    override fun onChanged(el: Resource<P, R>?) {
        when (el?.status) {
            DataEventType.ERROR -> onError(el)
            DataEventType.LOADING -> onLoading(el)
            DataEventType.SUCCESS -> onSuccess(el)
            else->{

            }
        }
    }

    open fun onSuccess(el: Resource<P, R>?) {
        el?.data?.let {
            // onData fires only when data is non-null; param2 must then also be non-null, or !!
            // throws.
            onData(el.param2!!, it)
        }
    }

    open fun onLoading(el: Resource<P, R>?) {
    }

    open fun onError(el: Resource<P, R>?) {
        el?.error?.printStackTrace()
        // noisy is true by default and also passes the error Resource to NetworkErrorHandler.
        if (noisy) {
            NetworkErrorHandler.reportNetworkResult(el)
        }
    }

    open fun onData(param: P, data: R) {}
}
