/*
 * Logs a dev BI event via IStatistic, skipped if none is registered.
 */
package unnamed

import com.netease.cloudmusic.core.statistic.IStatistic

fun logBi(mspm:String,vararg values:Any?) {
    ServiceLocator.instance.getService(IStatistic::class.java)?.logDevBI(
        mspm,*values)
}
