/*
 * Supplies the datatransport Clock with wall-clock milliseconds since the epoch, which jump
 * whenever the system time is changed.
 */
package unnamed;

public class WallClock implements com.google.android.datatransport.runtime.time.Clock {
    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
