/*
 * Supplies time as SystemClock.elapsedRealtime(), milliseconds since boot including deep sleep.
 */
package unnamed;

import android.os.SystemClock;

public class ElapsedRealtimeClock implements TimestampedItem {

    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
