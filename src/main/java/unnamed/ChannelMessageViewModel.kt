/*
 * Starts an upload count request through a data source bound to this view model's coroutine scope
 * and observes the resulting stream with a handler that ignores each value.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.netease.bae.message.impl.vchat.vm.UploadPickCountDataSource

class ChannelMessageViewModel : BaseViewModel() {
    private val messageRepository: UploadPickCountDataSource = UploadPickCountDataSource(viewModelScope)

    private fun onMessageReceived(resource: Resource<String, Any>?) {
        // The result is not used
    }

    fun observeChannel(channel: String, type: String) {
        // observeForever takes no lifecycle owner, so the observer stays attached until it is
        // removed.
        messageRepository.uploadCount(channel, type).observeForever(::onMessageReceived)
    }
}
