package unnamed

import com.netease.cloudmusic.core.statistic.IStatistic

/**
 * Traces the loading steps of the session list, as MessageCardLogger does for message cards.
 */
object TraceLogger {

    fun log(log: String) {
        val iStatistic = ServiceFacade.getService(IStatistic::class.java)
        iStatistic.logDevBI("session_list", "trace", log)
    }
}
