package com.netease.cloudmusic.core.framework

import androidx.lifecycle.LiveData
import unnamed.Resource

/**
 * observeForeverDefault for callers with no lifecycle owner: [onSuccess] gets the parameter and
 * the data (when both are set), [onSuccessParam] the parameter of every success, [onFail] an error.
 */
fun <P, R> LiveData<Resource<P, R>>.observeResult(
    once: Boolean = false,
    reportError: Boolean = true,
    onFail: ((Resource<P, R>) -> Unit)? = null,
    onSuccess: ((P, R) -> Unit)? = null,
    onSuccessParam: ((P) -> Unit)? = null
) {
    observeForeverDefault(
        once, reportError,
        onSuccess = { res -> res.param2?.let { onSuccessParam?.invoke(it) } },
        onError = onFail,
        onData = onSuccess
    )
}
