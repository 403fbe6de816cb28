package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netease.appservice.network.retrofit.RetrofitFactory
import com.netease.bae.message.impl.vchat.vm.VChatApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The after-call feedback screen's model: a thumbs-up ("OverPros") or thumbs-down ("OverCons")
 * is reported for the call's channel (/api/gmoyi/realtime/rtc/report). A failed report is only
 * dropped; the screen closes either way.
 */
class FeedbackViewModel : ViewModel() {

    private val api: VChatApi by lazy {
        val retrofit = RetrofitFactory.getAppRetrofit()
        runCatching {
            RetrofitFactory.getQuickRetrofit().create(retrofit, VChatApi::class.java)
        }.getOrElse {
            retrofit.create(VChatApi::class.java)
        }
    }

    fun reportFeedback(channel: String, type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { api.uploadPickCount(channel, type) }
        }
    }
}
