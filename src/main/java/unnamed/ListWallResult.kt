/*
 * Wraps a network ApiResult as a PagedResponse. Code, exception, message and data are copied from
 * the ApiResult once, in the constructor, and the getters return those copies.
 */
package unnamed

import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.network.retrofit.ApiResult

class ListWallResult<T>(
    apiResult: ApiResult<out KtListWallWrapper<T>>
) : PagedResponse<T> {
    private val nextPageToken: String = ""
    private val code: Int = apiResult.code
    private val exception: Throwable? = apiResult.exception
    private val message: String? = apiResult.message
    private val data: List<T>? = apiResult.data
    override fun isSuccess(): Boolean = false
    override fun isEmpty(): Boolean = false
    /**
     * Reads page.more when data is a KtListWallWrapper, giving false if page or more is null; any
     * other data, null included, gives true.
     */
    override fun hasMore(): Boolean {
        val p = data
        if (p is KtListWallWrapper<*>) {
            return p.page?.more ?: false
        }
        return true
    }

    override fun getError(): Throwable? = exception

    override fun getNextPageToken(): String = nextPageToken

    override fun getCode(): Int = code

    override fun getData(): List<T>? = data

    override fun getMessage(): String? = message
}
