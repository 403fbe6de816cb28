/*
 * Two statistic stubs, created from log configs 2000 and 2002 through the stub service when this
 * object is first accessed.
 */
package unnamed

import com.netease.appservice.statistic.LogConfigFactory
import com.netease.cloudmusic.core.statistic.IStatisticStubService

object StatisticStubs {

    val stub2000: ReportLogger =
        ServiceFacade.getService(IStatisticStubService::class.java).newStatisticStub(
            LogConfigFactory.createConfig(2000)
        )

    val stub2002: ReportLogger =
        ServiceFacade.getService(IStatisticStubService::class.java).newStatisticStub(
            LogConfigFactory.createConfig(2002)
        )
}
