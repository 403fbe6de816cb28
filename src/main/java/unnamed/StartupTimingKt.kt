/*
 * Extensions that close startup modules and stages by setting endTime and a non-negative duration.
 * An entry counts as ended once its endTime is at least its startTime.
 */
package unnamed

import com.netease.cloudmusic.monitor.startup.Module
import com.netease.cloudmusic.monitor.startup.Stage
import com.netease.cloudmusic.utils.AppUtils
import kotlin.math.max

fun Module.endModule(realEndTime: Long?): String {
    if (isEnded()) return ""
    // Null means now. In debug builds an end earlier than the start throws; otherwise the value is
    // kept and the duration is clamped to 0, so start 100 with end 90 gives 0.
    val endTime = if (realEndTime == null) {
        System.currentTimeMillis()
    } else {
        if (AppUtils.isAppDebug() && realEndTime < startTime) {
            throw IllegalArgumentException("Module endTime invalid")
        }
        realEndTime
    }
    this.endTime = endTime
    this.during = max(this.endTime - this.startTime, 0L)
    return this.name
}

fun Stage.endStage(realEndTime: Long?) {
    // Uses the same ended test as Module.isEnded; an ended stage returns unchanged, while an ended
    // module returns an empty name.
    if (endTime >= startTime) return
    val endTime = if (realEndTime == null) {
        System.currentTimeMillis()
    } else {
        if (AppUtils.isAppDebug() && realEndTime < startTime) {
            throw IllegalArgumentException("Stage endTime invalid")
        }
        realEndTime
    }
    this.endTime = endTime
    this.during = max(this.endTime - this.startTime, 0L)
}

fun Stage.addModules(list: List<Module>) {
    for (m in list) {
        this.module.add(m)
    }
}

fun Module.endModule(): String {
    return endModule(null)
}

fun Stage.endStage() {
    endStage(null)
}

inline fun Module.isEnded(): Boolean =
    this.endTime >= this.startTime
