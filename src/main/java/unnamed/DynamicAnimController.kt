/*
 * Contract for queuing dynamic animations and for creating an AnimTransformer in a fragment's
 * FrameLayout. tryShow attempts to display one animation using a factory map and optional size,
 * and returns a Boolean. It may also take a callback that receives the animation.
 */
package unnamed

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.play.gift.queue.dynamic.DynamicAnim

interface DynamicAnimController {
    fun enqueue(anim: DynamicAnim<out AbsMessage>?)
    fun createAnimView(host: Fragment, container: FrameLayout): AnimTransformer?
    fun tryShow(
        value: DynamicAnim<out AbsMessage>,
        anims: DynamicAnimFactoryMap,
        size: DisplaySize?,
        showCallback: ((DynamicAnim<out AbsMessage>) -> Unit)?
    ): Boolean
}
