/*
 * Builds a new AppEventsLogger from ApplicationWrapper.getInstance(). Its function type lets it
 * serve directly as a lazy initializer.
 */
package com.netease.appservice.logger

import com.facebook.appevents.AppEventsLogger
import com.netease.cloudmusic.common.ApplicationWrapper

internal object LoggerFactory : () -> AppEventsLogger {
    override fun invoke(): AppEventsLogger {
        return AppEventsLogger.newLogger(ApplicationWrapper.getInstance())
    }
}
