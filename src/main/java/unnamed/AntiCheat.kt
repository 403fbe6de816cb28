/*
 * Creates a MultiAntiCheatServiceImpl, configures it with the given configs and registers it in
 * ServiceFacade under the TokenInterceptorProvider key. initService then fetches that registration
 * and initializes it, so install must run before initService.
 */
package unnamed

import com.netease.core.anticheat.MultiAntiCheatServiceImpl

class AntiCheat {

    companion object Installer {
        fun install(vararg tips: AntiCheatConfig) {
            MultiAntiCheatServiceImpl()
                .apply {
                    config(*tips)
                }
                .also {
                    ServiceFacade.registerService(
                        TokenInterceptorProvider::class.java,
                        it
                    )
                }
        }

        fun initService() {
            ServiceFacade.getService(TokenInterceptorProvider::class.java).init()
        }

    }

}
