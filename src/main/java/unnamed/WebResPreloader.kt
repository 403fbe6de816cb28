/*
 * WebResLoader whose preload posts a FastPreLoadTask, built from the same context, platform and
 * cache, to MainThread2 rather than doing the work in preload itself.
 */
package unnamed

import android.content.Context
import com.netease.cloudmusic.core.webcache.res.load.WebResLoader

class WebResPreloader(
    private val context: Context,
    private val platform: String,
    private val cache: WebResCacheManager,
    mainProcess: Boolean
) : WebResLoader(
    context,
    platform,
    cache,
    mainProcess
) {
    override fun preload() {
        // mainProcess is passed only to the base constructor and never reaches the task.
        MainThread2.post(
            FastPreLoadTask(
                context,
                platform,
                cache
            )
        )
    }
}
