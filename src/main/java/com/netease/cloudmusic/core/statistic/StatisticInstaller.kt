/*
 * Builds the statistic implementation from a required BI logger and up to three optional loggers,
 * and registers it as the IStatistic service so other code can look it up.
 */
package com.netease.cloudmusic.core.statistic

import unnamed.ReportLogger
import unnamed.ServiceFacade

class StatisticInstaller {
    companion object {
        fun register(
            biStub: ReportLogger,
            tapStub: ReportLogger? = null,
            tapLogTypeFile: ReportLogger? = null,
            apiStatThrowStub: ReportLogger? = null
        ) {
            ServiceFacade.registerService(
                IStatistic::class.java,
                StatisticImpl(biStub, tapStub, tapLogTypeFile, apiStatThrowStub)
            )
        }
    }
}
