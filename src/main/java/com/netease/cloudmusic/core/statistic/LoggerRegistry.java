/*
 * Binds a new LoggerServiceImpl to ILoggerService in ServiceFacade each time register runs.
 */
package com.netease.cloudmusic.core.statistic;

import unnamed.ServiceFacade;

/**
 * Register single service for Logger.
 */

class LoggerRegistry {
    public static void register() {
        ServiceFacade.registerService(ILoggerService.class, new LoggerServiceImpl());
    }
}
