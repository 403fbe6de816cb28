/*
 * Single-method callback that receives a possibly null ApiResult, so it can be written as a
 * lambda.
 */
package unnamed

import com.netease.cloudmusic.core.webcache.vo.ApiResult

fun interface ApiResultCallback2 {
    fun onResult(result: ApiResult?)
}
