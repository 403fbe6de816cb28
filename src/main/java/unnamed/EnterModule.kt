package unnamed

import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.demo.databinding.LiveInfoLayoutBinding
import com.netease.cloudmusic.live.demo.enter.EnterRoomMsgHandler
import com.netease.cloudmusic.live.demo.enter.LevelEnterFactory

/**
 * Module of the room's enter messages: their views go into the binding's slots container.
 */
class EnterModule {

    fun provideEnterRoomMsgHandler(host: Fragment, binding: LiveInfoLayoutBinding): EnterRoomMsgHandler {
        return EnterRoomMsgHandler(host, LevelEnterFactory(binding))
    }
}
