/*
 * Ties a VChat floating window to the shared display queue. The plugin is queued whenever the view
 * model's floatWindow flag is true and dequeued otherwise. show and hide just forward to the
 * VChatFloatingView attached to the application at construction.
 */
package unnamed

import android.app.Application
import com.netease.bae.message.impl.vchat.floating.VChatFloatingView
import com.netease.bae.message.impl.vchat.vm.VChatViewModel

class VChatFloatingPlugin(application: Application) : FloatingView {

    private val floatingView = VChatFloatingView()

    private val viewModel = VChatViewModel

    private var priority = 11000

    override fun getPriority(): Int = priority

    override fun getTag(): String = "v_chat_tag"

    init {
        floatingView.attach(application)

        // observeForever has no lifecycle, so this observer stays registered for the life of the
        // LiveData. A null value is handled like false and dequeues the plugin.
        viewModel.floatWindow.observeForever {
            if (it == true) {
                ServiceLocator.getService(DisplayQueue::class.java).queue(this)
            } else {
                ServiceLocator.getService(DisplayQueue::class.java).dequeue(this)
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
