/*
 * Looks up the session context from ServiceFacade first, and falls back to
 * MultiTypeFacade.getNotNull when that gives null.
 */
package unnamed

import com.netease.cloudmusic.core.nim2.facade.MultiTypeFacade
import com.netease.live.im.session.context.ISessionContext

object SessionContextProvider {
    @JvmStatic
    fun getSessionContext(): ISessionContext {
        return ServiceFacade.getService(ISessionContext::class.java) ?: MultiTypeFacade.getNotNull(ISessionContext::class.java)
    }
}
