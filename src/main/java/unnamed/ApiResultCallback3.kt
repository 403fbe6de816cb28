/*
 * Posts a network result to onResult on the main thread via NetworkFacade; dispatchResult passes
 * json as the method argument, and does nothing when no facade instance exists.
 */
package unnamed

import com.netease.cloudmusic.network.retrofit.ApiResult

interface ApiResultCallback3 {
    fun getListenerIds(): Set<Int>

    fun onResult(result: ApiResult<*>?, method: String?)

    /**
     * 分发结果到主线程的异步方法
     */
    fun dispatchResult(apiResult: ApiResult<*>, json: String) {
        val instance =
            NetworkFacade.getInstance()
        instance?.postToMain {
            onResult(
                apiResult,
                json
            )
        }
    }
}
