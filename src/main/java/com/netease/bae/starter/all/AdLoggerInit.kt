/*
 * The four logger classes (AppsFlyer, Facebook, Firebase, Pylong) are put behind the single
 * IAdLogger key of ServiceFacade in one init call.
 */
package com.netease.bae.starter.all

import com.netease.appservice.logger.AdLoggerWrapper
import com.netease.appservice.logger.AppsflyerLogger
import com.netease.appservice.logger.FacebookLogger
import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.logger.PylongLogger
import com.netease.bae.logger.FirebaseLogger
import com.netease.init.InitTask
import unnamed.ServiceFacade

/**
 * Registers IAdLogger: one logger that hands each event to every ad and analytics logger.
 */
class AdLoggerInit : InitTask() {

    override fun init() {
        // Lookups by IAdLogger get the wrapper, not one of the four loggers. The list sets which
        // loggers it holds and in what order.
        ServiceFacade.registerService(
            IAdLogger::class.java,
            AdLoggerWrapper(listOf(AppsflyerLogger(), FacebookLogger(), FirebaseLogger(), PylongLogger()))
        )
    }

    override val name: String get() = "AdLoggerInit"
}
