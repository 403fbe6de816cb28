/*
 * Paging helpers. getPath reads a page's path from its PathConfig annotation. createListing builds
 * a ListingMeta whose paged list loads on MainThread2.FULL_TASK_EXECUTOR. Its resource state
 * follows the factory's current data source.
 */
package unnamed

import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.netease.cloudmusic.common.framework2.meta.ListingMeta

object PagingUtils {

    /**
     * 获取 target 配置的 path
     *
     * @param target target
     *
     * @return path
     */
    fun getPath(target: Any): String? {
        val annotation = target.javaClass.getAnnotation(PathConfig::class.java)
        // A missing annotation and an empty path both give null.
        return if (annotation == null || annotation.path.length <= 0) null else annotation.path
    }

    /**
     * The page's object id: the path that its [PathConfig] gives.
     */
    fun getObjectId(target: Any): String? = getPath(target)

    /**
     * Each page holds one item, and no placeholders are shown.
     */
    private fun createConfig(): PagedList.Config {
        return PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(1)
            .build()
    }

    /**
     * 根据数据源工厂创建 [ListingMeta]
     *
     * @param factory 数据源工厂
     *
     * @return [ListingMeta]，用于构造数据对象
     */
    fun <T> createListing(factory: ListDataSourceFactory<*, *, T>): ListingMeta<T> {
        val builder = LivePagedListBuilder(factory, createConfig())
            .setFetchExecutor(MainThread2.FULL_TASK_EXECUTOR)

        // switchMap follows the factory's latest data source, so the state LiveData moves to each
        // new source the factory emits.
        return ListingMeta(
            factory.liveData.switchMap { input: DataSource5<List<T>> ->
                getPagedData(input)
            },
            builder.build(),
            factory
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> getPagedData(dataSource: DataSource5<List<T>>): LiveData<Resource2<out List<T>>> {
        // The cast only adds the out projection; the data LiveData is passed through unchanged.
        return dataSource.data as LiveData<Resource2<out List<T>>>
    }
}
