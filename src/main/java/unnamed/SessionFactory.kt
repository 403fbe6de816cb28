/*
 * Factory contract that creates a typed session for an id from a SessionBuilder.
 */
package unnamed

import com.netease.cloudmusic.im.AbsMessage
import com.netease.live.im.session.ISession

interface SessionFactory<M : AbsMessage, T : ISession<M>> {

    fun createSession(id: String, builder: SessionBuilder): T

}
