/*
 * Collects enter-room callbacks and forwards each onEnterRoom event to all of them in the order
 * they were attached.
 */
package unnamed

import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest

import java.util.ArrayList

class RoomEnterListeners : ChildAwareNode {

    private val listeners = ArrayList<EnterRoomCallback>()

    override fun attachChild(callback: EnterRoomCallback) {
        // contains compares with equals, so an equal callback is kept and notified only once.
        if (!listeners.contains(callback)) {
            listeners.add(callback)
        }
    }

    override fun onEnterRoom(enter: Boolean, meta: EnterRequest) {
        listeners.forEach {
            it.onEnterRoom(enter, meta)
        }
    }
}
