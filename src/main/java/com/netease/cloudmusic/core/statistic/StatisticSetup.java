package com.netease.cloudmusic.core.statistic;

import unnamed.ServiceFacade;

/**
 * Gets the statistics module ready: registers the stub service that builds the loggers, which is
 * looked up right after.
 */
public final class StatisticSetup {
    private StatisticSetup() {
    }

    public static void prepare() {
        ServiceFacade.registerService(IStatisticStubService.class, new StatisticStubServiceImpl());
    }
}
