/*
 * Exposes one observer for received session view metadata.
 */
package unnamed

import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta
import com.netease.cloudmusic.eventcenter.IEventObserver

interface SessionEventSource {

    val sessionObserver: IEventObserver<ReceivedSessionViewMeta>
}
