/*
 * Builds a gift queue manager from a vchat activity binding. The animation container serves as the
 * queue layout and the animation canvas as the drawing surface.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.databinding.ActivityVchatBinding
import com.netease.bae.message.impl.gift.queue.dynamic.GiftDynamicQueueManager

class GiftQueuePresenterFactory {
    fun createPresenter(host :FragmentActivity, binding : ActivityVchatBinding): GiftDynamicQueueManager {
        val queueLayout = binding.animationContainer
        val animCanvas = binding.animationCanvas
        // The activity fills two separate constructor parameters.
        return GiftDynamicQueueManager(host, host, queueLayout, animCanvas)
    }
}
