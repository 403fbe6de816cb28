/*
 * Gives a millisecond time taken from the monotonic nanosecond clock.
 */
package unnamed

object NanoClock : TimestampSource() {
    /**
     * Integer division truncates; 2_500_900_000 ns gives 2500 ms. The value has no fixed origin,
     * so it is useful only for measuring intervals.
     */
    override fun getTimeMillis(): Long = System.nanoTime() / 1_000_000L

}
