/*
 * Priority queue of video-chat prompts shown through a single PromptPanel. On construction it
 * enables itself, registers the panel as its server and observes the view model's prompt stream
 * for the host's lifecycle, so each new prompt is passed to handle. accepts returns false for
 * prompts with empty text.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.impl.vchat.meta.PromptInfo
import com.netease.bae.message.impl.vchat.ui.prompt.PromptPanel
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.cloudmusic.im.queue.PriorityQueue2
import com.netease.cloudmusic.utils.getAlwaysLifecycle

class VChatPromptQueue(host: FragmentActivity, locator: ViewHost) :
    PriorityQueue2<PromptInfo, PromptInfo, PromptPanel>(){

    private val promptViewModel = VChatViewModel

    init {
        setEnabled(true)
        servers.add(PromptPanel(locator, this, host))
        promptViewModel.prompt.observeWithNoStick(host.getAlwaysLifecycle()) {
            onPromptChanged(it)
        }
    }

    private fun onPromptChanged(info: PromptInfo){
        handle(info)
    }

    /**
     * A prompt serves as its own meta, so no conversion takes place.
     */
    override fun toMeta(msg: PromptInfo) = msg

    override fun accepts(msg: PromptInfo) = msg.text.isNotEmpty()

}
