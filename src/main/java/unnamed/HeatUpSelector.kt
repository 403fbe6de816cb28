/*
 * Returns the first value when HeatUpVariant.isHeatUp is true, otherwise the second.
 */
package unnamed

object HeatUpSelector {
    fun <T> select(heatUpValue: T, similarValue: T): T {
        if (HeatUpVariant.isHeatUp) {
            return heatUpValue
        }
        return similarValue
    }
}
