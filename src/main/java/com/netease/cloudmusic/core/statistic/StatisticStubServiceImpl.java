/*
 * The argument type picks the ReportLogger class: StatisticConfig gives BasicStubWrapper,
 * SimpleStatisticStub gives StatisticManager, and ParseConfig gives RealTimeStatistic; closing a
 * stub calls its shutdown.
 */
package com.netease.cloudmusic.core.statistic;

import unnamed.ParseConfig;
import unnamed.ReportLogger;

class StatisticStubServiceImpl implements IStatisticStubService {

    @Override
    public ReportLogger newStatisticStub(StatisticConfig config) {
        return new BasicStubWrapper(config);
    }

    @Override
    public ReportLogger newStatisticStub(SimpleStatisticStub simpleStatisticStub) {
        return new StatisticManager(simpleStatisticStub);
    }

    @Override
    public ReportLogger newStatisticStub(ParseConfig config) {
        return new RealTimeStatistic(config);
    }

    @Override
    public void closeStatisticStub(ReportLogger stub) {
        // A null stub is ignored.
        if (stub != null) {
            stub.shutdown();
        }
    }

}
