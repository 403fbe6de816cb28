package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.vchat.vm.VChatApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One RTC channel of a one-to-one call: the channel, the vendor, the token and both users' ids.
 * refreshToken asks the server for a new token of the channel (gmoyi/realtime/converse/token/update).
 */
open class DataSource4(
    private val channelId: String,
    private val engineType: EngineType,
    private var token: String,
    private val uid: Int,
    private val remoteUid: Int
) : DataSource3 {

    fun channelId(): String = channelId

    fun channel(): String = channelId

    fun voiceProvider(): EngineType = engineType

    fun token(): String = token

    fun uid(): Long = uid.toLong()

    fun remoteUid(): Long = remoteUid.toLong()

    /**
     * The new token arrives as the data of a successful resource and is kept for the next join.
     */
    fun refreshToken(scope: CoroutineScope, message: String): LiveData<Resource<String, String>> {
        val result = MutableLiveData<Resource<String, String>>()
        result.value = Resource.loading(channelId)
        scope.launch(Dispatchers.Main) {
            val response = withContext(Dispatchers.IO) {
                runCatching {
                    val retrofit = RetrofitFactory.getAppRetrofit()
                    retrofit.create(VChatApi::class.java).refreshToken(channelId)
                }
            }
            val newToken = response.getOrNull()?.takeIf { it.isSuccess }?.data?.token
            if (newToken.isNullOrEmpty()) {
                result.value = Resource.error(channelId, null, response.exceptionOrNull())
            } else {
                token = newToken
                result.value = Resource.success(channelId, newToken)
            }
        }
        return result
    }
}
