/*
 * Base for queue items that handle PriorEnter data from UserEnterRoomImMsg messages. It passes the
 * queue, view host and lifecycle owner to QueuePlugin together with the fixed arguments 5_000L and
 * false.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.netease.cloudmusic.live.demo.chat.message.UserEnterRoomImMsg
import com.netease.cloudmusic.live.demo.enter.EnterRoomMsgHandler
import com.netease.cloudmusic.live.demo.enter.meta.PriorEnter
import com.netease.cloudmusic.queue.QueuePlugin

abstract class PriorEnterItem<BINDING : ViewDataBinding>(
    queue: EnterRoomMsgHandler,
    locator: ViewHost,
    input: LifecycleOwner
) : QueuePlugin<BINDING, PriorEnter, UserEnterRoomImMsg>(
    locator,
    queue,
    input,
    5_000L,
    false,
), QueueMetaHandler<PriorEnter>
