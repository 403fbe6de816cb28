/*
 * Exposes a paged list stream, a mutable stream of the latest page result, and a retry hook.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.netease.cloudmusic.common.ktxmvvm.paging.ApiPageResult

interface PagedDataSource<T> {

    val pagedList: LiveData<PagedList<T>>

    val pageResult: MutableLiveData<DataSource2<ApiPageResult<T>?>>

    fun retry()
}
