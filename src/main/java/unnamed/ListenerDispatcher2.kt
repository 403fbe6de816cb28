/*
 * Fans each enter-room event out to every attached callback in the order they were attached.
 */
package unnamed

import com.netease.cloudmusic.live.demo.room.container.meta.EnterRequest

class ListenerDispatcher2 : EnterRequestListener {

    private val listeners = mutableListOf<RoomEnterCallback>()

    override fun attachListener(b: RoomEnterCallback) {
        // Duplicates are skipped by equality, so a callback attached twice still receives each
        // event once.
        if (b !in listeners) {
            listeners.add(b)
        }
    }

    override fun onEnterRoom2(visible: Boolean, request: EnterRequest) {
        // Callbacks run synchronously on the caller's thread.
        listeners.forEach { it.onEnterRoom2(visible, request) }
    }

    override fun onEnterRequest(request: EnterRequest) {
        listeners.forEach { it.onEnterRequest(request) }
    }

    override fun onVisibilityChanged2(visible: Boolean) {
        listeners.forEach { it.onVisibilityChanged2(visible) }
    }

}
