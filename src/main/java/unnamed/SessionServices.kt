/*
 * Registers the NIM business service, session context and session supervisor with ServiceFacade
 * under their interfaces.
 */
package unnamed

import com.netease.live.im.manager.ISessionService
import com.netease.live.im.manager.SessionSupervisor
import com.netease.live.im.nim.INimBizService
import com.netease.live.im.nim.NimBizService
import com.netease.live.im.session.context.ISessionContext
import com.netease.live.im.session.context.SessionContext

class SessionServices {
    companion object {
        /**
         * Must run before ServiceFacade is asked for these interfaces; NimBizService is passed as
         * an object, while the other two are new instances on every call.
         */
        fun registerServices() {
            ServiceFacade.registerService(INimBizService::class.java, NimBizService)
            ServiceFacade.registerService(ISessionContext::class.java, SessionContext())
            ServiceFacade.registerService(ISessionService::class.java, SessionSupervisor())
        }
    }
}
