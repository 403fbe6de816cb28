/*
 * Routes each Resource2 to onLoading, onSuccess or onError by its status; a null resource or a
 * null status counts as an error.
 */
package unnamed

import androidx.lifecycle.Observer

open class ResourceObserver<R>(private val noisy: Boolean = true) : Observer<Resource2<out R>> {

    override fun onChanged(resource: Resource2<out R>?) {
        val status = resource?.status
        if (status == null) {
            onError(resource)
            return
        }
        when(status) {
            ResourceStatus.LOADING -> onLoading(resource!!)
            ResourceStatus.SUCCESS -> onSuccess(resource!!)
            else -> onError(resource)
        }
    }

    open fun onLoading(t: Resource2<out R>) {
    }

    open fun onError(resource: Resource2<out R>?) {
        resource?.error?.printStackTrace()
        // Errors always print their stack trace, but go to NetworkErrorHandler only when noisy,
        // which defaults to true.
        if (noisy) NetworkErrorHandler.reportApiResult(resource)
    }

    open fun onSuccess(t: Resource2<out R>) {
        val data = t.data
        // A success with null data never reaches onData.
        if (data != null) {
            onData(t.param, data)
        }
    }

    open fun onData(param: Any?, data: R) {
    }
}
