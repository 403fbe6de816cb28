package unnamed

import android.app.Application
import com.netease.bae.message.impl.vchat.floating.VChatFloatingView
import com.netease.bae.message.impl.vchat.vm.VChatViewModel

class VChatFloatingPlugin(application: Application) : DisplayQueueItem {

    private val floatingView = VChatFloatingView()

    private val viewModel = VChatViewModel

    override var priority = 11000

    override val tag = "v_chat_tag"

    init {
        floatingView.attach(application)

        // observeForever has no lifecycle owner, so this plugin stays subscribed for as long as
        // the view model emits.
        viewModel.vChatState.observeForever {
            // Null or false both dequeue. Only true queues the floating view.
            if (it == true) {
                ServiceRegistry.getService(DisplayQueue::class.java).queue(this)
            } else {
                ServiceRegistry.getService(DisplayQueue::class.java).dequeue(this)
            }
        }
    }

    override fun show() {
        floatingView.show()
    }

    override fun hide() {
        floatingView.hide()
    }
}
