package unnamed

/**
 * A slot that shows a rolling gift count; its number animator reports back through these calls.
 */
interface SlotHolder {

    /**
     * How much longer the slot stays visible for the count still rolling; 0 or less asks for the
     * default.
     */
    fun setPendingDuration(duration: Long)

    /**
     * The count now shown.
     */
    fun updateLevelByCount(count: Int)

    /**
     * holding is true while the count has not reached its target yet.
     */
    fun onHoldChanged(holding: Boolean, stack: Int)

    /**
     * big is false once the count animation has ended; stack is the time it started.
     */
    fun onRecovered(big: Boolean, stack: Long)

    /**
     * The slot's base show time, in ms.
     */
    fun getDuration2(): Long
}
