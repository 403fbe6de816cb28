/*
 * Holds four IntArrays indexed by LeakingStatus ordinal, each giving the three statuses case
 * numbers 1 to 3 in its own order; an unassigned ordinal reads 0.
 */
package unnamed

object LeakTraceSwitchMap {
    @JvmField
    val `$EnumSwitchMapping$0`: IntArray = IntArray(LeakTraceObject.LeakingStatus.values().size).apply {
        this[LeakTraceObject.LeakingStatus.LEAKING.ordinal] = 1
        this[LeakTraceObject.LeakingStatus.UNKNOWN.ordinal] = 2
        this[LeakTraceObject.LeakingStatus.NOT_LEAKING.ordinal] = 3
    }

    /**
     * Same numbering as the table above.
     */
    @JvmField
    val `$EnumSwitchMapping$1`: IntArray = IntArray(LeakTraceObject.LeakingStatus.values().size).apply {
        this[LeakTraceObject.LeakingStatus.LEAKING.ordinal] = 1
        this[LeakTraceObject.LeakingStatus.UNKNOWN.ordinal] = 2
        this[LeakTraceObject.LeakingStatus.NOT_LEAKING.ordinal] = 3
    }

    /**
     * Here UNKNOWN is 1, NOT_LEAKING 2 and LEAKING 3.
     */
    @JvmField
    val `$EnumSwitchMapping$2`: IntArray = IntArray(LeakTraceObject.LeakingStatus.values().size).apply {
        this[LeakTraceObject.LeakingStatus.UNKNOWN.ordinal] = 1
        this[LeakTraceObject.LeakingStatus.NOT_LEAKING.ordinal] = 2
        this[LeakTraceObject.LeakingStatus.LEAKING.ordinal] = 3
    }

    /**
     * Here UNKNOWN is 1, LEAKING 2 and NOT_LEAKING 3.
     */
    @JvmField
    val `$EnumSwitchMapping$3`: IntArray = IntArray(LeakTraceObject.LeakingStatus.values().size).apply {
        this[LeakTraceObject.LeakingStatus.UNKNOWN.ordinal] = 1
        this[LeakTraceObject.LeakingStatus.LEAKING.ordinal] = 2
        this[LeakTraceObject.LeakingStatus.NOT_LEAKING.ordinal] = 3
    }
}
