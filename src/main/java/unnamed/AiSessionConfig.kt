package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The IM session of the user's AI mate, taken from the AI mate info that AiLoverRepository last
 * loaded; "" while none has come.
 */
object AiSessionConfig {

    fun aiSessionId(): LiveData<String> =
        MutableLiveData(AiLoverRepository.instance.aiResult.value?.rcmdUserVo?.userBase?.imAccId.orEmpty())
}
