/*
 * LiveData observer that routes each DataSource2 result by status to overridable hooks. Null
 * results are dropped, and any unlisted status is treated as loading. Successes, and progress
 * results that already carry data, go to onCacheData or onServerData according to their origin.
 * Null data and any other origin are skipped.
 */
package unnamed

import androidx.lifecycle.Observer

open class ResultObserver<T> : Observer<DataSource2<out T>> {

    override fun onChanged(result: DataSource2<out T>?) {
        result ?: return
        when (result.status) {
            DataSource2.Status.SUCCESS -> onSuccess(result)
            DataSource2.Status.PROGRESS -> onProgress(result, result.progress)
            DataSource2.Status.LOADING -> onLoading(result)
            DataSource2.Status.ERROR -> onError(result)
            else -> onLoading(result)
        }
    }

    open fun onSuccess(result: DataSource2<out T>) {
        dispatchBySource(result)
    }

    open fun dispatchBySource(result: DataSource2<out T>) {
        when (result.origin) {
            DataSource2.Origin.CACHE -> result.data?.let(this::onCacheData)
            DataSource2.Origin.SERVER -> result.data?.let(this::onServerData)
            else -> {}
        }
    }

    /**
     * Partial data seen during progress goes through the same cache/server split as a success.
     */
    open fun onProgress(result: DataSource2<out T>, progress: Any?) {
        if (result.data != null) {
            dispatchBySource(result)
        }
    }

    open fun onError(result: DataSource2<out T>) {
    }

    open fun onLoading(result: DataSource2<out T>) {
    }

    open fun onServerData(data: T & Any) {
    }

    open fun onCacheData(data: T & Any) {
    }
}
