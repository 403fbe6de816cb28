/*
 * Adapts an ApiResult to PagedResponse. Data, code, message and exception are copied at
 * construction. hasMore and getNextPageToken inspect the runtime wrapper type of the data to read
 * paging fields.
 */
package unnamed

import com.netease.cloudmusic.common.framework.meta.ListModel
import com.netease.cloudmusic.common.framework2.meta.IndexAmountListWrapper
import com.netease.cloudmusic.common.framework2.meta.KtListWallWrapper
import com.netease.cloudmusic.common.framework2.meta.KtListWrapper
import com.netease.cloudmusic.common.framework2.meta.NewListWrapper
import com.netease.cloudmusic.network.retrofit.ApiResult

class PagedResult<T> (apiResult: ApiResult<out List<T?>?>, private val avoidPaging: Boolean = false) : PagedResponse<T> {
    private var checked = false
    /**
     * The cast is unchecked, so element nullability is not verified here.
     */
    private val data = apiResult.data as List<T>?
    override fun getData() = data

    private val exception = apiResult.exception
    private val code = apiResult.code
    override fun getCode() = code

    private val message = apiResult.message
    override fun getMessage() = message
    override fun getError() = exception

    override fun isSuccess() = avoidPaging

    override fun hasMore(): Boolean {
        // Each wrapper type reads its own flag, and a null page counts as having no more. Null
        // data or an unknown type returns false.
        return when (data) {
            is KtListWrapper<*> -> {
                (data as KtListWrapper<*>).hasMore
            }
            is ListModel -> {
                (data as ListModel<*>).isHasMore()
            }

            is NewListWrapper<*> -> {
                (data as NewListWrapper<*>).page?.more == true
            }

            is IndexAmountListWrapper<*> -> {
                (data as IndexAmountListWrapper<*>).page?.hasMore() == true
            }
            is KtListWallWrapper<*> -> {
                (data as KtListWallWrapper<*>).page?.more == true
            }
            else -> false
        }
    }

    override fun getNextPageToken(): String {
        // Page-based wrappers fall back to "0" when there is no page. IndexAmountListWrapper has
        // no branch here, so it also yields "0", even though hasMore handles it.
        return when (data) {
            is KtListWrapper<*> -> {
                (data as KtListWrapper<*>).cursor
            }
            is ListModel -> {
                (data as ListModel<*>).cursor
            }
            is NewListWrapper<*> -> {
                (data as NewListWrapper<*>).page?.cursor ?: "0"
            }
            is KtListWallWrapper<*> -> {
                (data as KtListWallWrapper<*>).page?.cursor ?: "0"
            }
            else -> "0"
        }
    }

    override fun isEmpty(): Boolean {
       return checked
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}
