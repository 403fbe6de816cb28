/*
 * Sends a message card string to the statistic service as a dev BI event under a fixed category
 * and action.
 */
package unnamed

import com.netease.cloudmusic.core.statistic.IStatistic

object MessageCardLogger {

    fun log(log: String) {
        val iStatistic = ServiceFacade.getService(IStatistic::class.java)
        iStatistic.logDevBI("message_card", "log", log)
    }
}
