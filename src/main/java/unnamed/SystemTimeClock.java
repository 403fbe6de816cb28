/*
 * Gives the current system time, in milliseconds since the epoch, as the item's time.
 */
package unnamed;

public class SystemTimeClock implements TimestampedItem {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
