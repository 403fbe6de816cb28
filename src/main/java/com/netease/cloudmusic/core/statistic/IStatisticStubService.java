/*
 * Factory contract for ReportLogger stubs built from three kinds of config, with
 * closeStatisticStub to shut one down; StatisticStubServiceImpl implements it.
 */
package com.netease.cloudmusic.core.statistic;

import com.netease.cloudmusic.INoProguard;

import unnamed.ParseConfig;
import unnamed.ReportLogger;

public interface IStatisticStubService extends INoProguard  {

    ReportLogger newStatisticStub(StatisticConfig config);

    ReportLogger newStatisticStub(SimpleStatisticStub simpleStatisticStub);

    ReportLogger newStatisticStub(ParseConfig config);

    void closeStatisticStub(ReportLogger stub);

}
