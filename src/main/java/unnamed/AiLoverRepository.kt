package unnamed

import androidx.lifecycle.LifeLiveData
import com.netease.bae.message.impl.session2.AiFriendRepo
import com.netease.bae.message.impl.session2.AiResult

/**
 * The user's AI mate info for this process: requestAiResult loads it from the server and aiResult
 * hands on each successful answer.
 */
class AiLoverRepository private constructor() {

    val aiResult = LifeLiveData<AiResult?>()

    private val repo by lazy { AiFriendRepo(GlobalCoroutineScope) }

    fun aiResult(): LifeLiveData<AiResult?> = aiResult

    fun requestAiResult() {
        val result = repo.loadAiInfo()
        result.observeForever(object : androidx.lifecycle.Observer<Resource<String, AiResult>> {
            override fun onChanged(value: Resource<String, AiResult>) {
                // Only a finished load is handed on; the observer then goes.
                if (value.isSuccess) {
                    aiResult.postValue(value.data)
                }
                if (!value.isLoading) {
                    result.removeObserver(this)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        val instance: AiLoverRepository by lazy { AiLoverRepository() }
    }
}
