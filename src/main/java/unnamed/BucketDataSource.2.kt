package unnamed

import com.netease.appcommon.picker.meta.Bucket
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource

abstract class BucketDataSource(scope: CoroutineContextHolder) :
    MediatorDataSource<Resource<String, ArrayList<Bucket>>>(scope) {
    abstract fun loadBuckets(keyword: String)
}
