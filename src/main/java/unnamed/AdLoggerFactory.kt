/*
 * Registers a provider lambda with ServiceFacade for IAdLogger that builds an AdLoggerWrapper over
 * four loggers: Facebook, AppsFlyer, Firebase and Pylong.
 */
package unnamed

import com.netease.appservice.logger.AdLoggerWrapper
import com.netease.appservice.logger.AppsflyerLogger
import com.netease.appservice.logger.FacebookLogger
import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.logger.PylongLogger
import com.netease.bae.logger.FirebaseLogger

class AdLoggerFactory {
    companion object {

        fun registerAdLogger() {
            ServiceFacade.registerServiceProvider(
                IAdLogger::class.java,
            ) {
                // Each run of the lambda builds a new wrapper and new loggers. How often it runs
                // is decided by ServiceFacade.
                AdLoggerWrapper(
                    listOf(
                        FacebookLogger(),
                        AppsflyerLogger(),
                        FirebaseLogger(),
                        PylongLogger(),
                    )
                )
            }
        }
    }
}
