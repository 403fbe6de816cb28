package unnamed

import android.content.Context
import android.util.Log
import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.netease.cloudmusic.live.hybrid.webview.webcache.api.WebResApi
import com.netease.cloudmusic.network.INetworkService
import kotlinx.coroutines.runBlocking

/**
 * Loads one requested resource: the server tells the state of the requested id and version, and
 * the update task applies it, reporting the outcome to the loader's listeners.
 */
class WebResFetchTask(
    context: Context,
    private val info: WebResInfo,
    cache: WebResCacheManager
) : WebResUpdateTask(context, cache) {

    override fun loadResInfoPairs(): KeyValuePair<List<WebResInfo>, List<WebResInfo>?>? {
        val local = cache.resInfos
        val remote = try {
            val api = ServiceFacade.get(INetworkService::class.java).apiRetrofit.create(WebResApi::class.java)
            runBlocking { api.getResInfo(WebResInfo.toJson(listOf(info))) }.data
        } catch (e: Throwable) {
            Log.e("WebResFetchTask", e.message ?: "Exception")
            null
        }
        return KeyValuePair(local, remote)
    }
}
