/*
 * Corrects a timestamp that lies too far from a reference time: if they differ by more than
 * maxYears times 365 days, correctTimestamp keeps the timestamp's time of day but moves it onto
 * the reference's date. Day boundaries come from Calendar in the default time zone. Any exception
 * inside makes the original timestamp come back unchanged, and a maxYears of 0 or less turns the
 * correction off.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class TimeZoneCorrector
{
    /**
     * Milliseconds since local midnight of the same day.
     */
    private static long getTimeOfDay(final long time) {
        return time - getStartOfDay(time);
    }

    /**
     * Local midnight of the given day, using the default time zone and locale of
     * Calendar.getInstance.
     */
    private static long getStartOfDay(final long time) {
        final Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(time));
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        return instance.getTimeInMillis();
    }

    // Puts the time of day of `time` onto the date of reference, moving one day when the result is 23 hours or more away
    private static long alignToReferenceDay(final long time, final long reference) {
        final long timeOfDay = getTimeOfDay(time);
        long aligned = getStartOfDay(reference) + timeOfDay;
        final long abs = Math.abs(aligned - reference);
        final Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(aligned));
        final int hour = instance.get(Calendar.HOUR_OF_DAY);
        // Example: reference at 00:30 on day D and a time of day of 23:50 gives D 23:50, 23h20m
        // later; hour 23 and a gap of 23 hours or more move it back to D-1 23:50, only 40 minutes
        // away.
        if (hour == 23 && abs >= 82800000L) {
            aligned -= 86400000L;
        }
        // The mirror case: a result in hour 0 lying 23 hours or more before the reference is moved
        // forward one day.
        return hour == 0 && abs >= 82800000L ? aligned + 86400000L : aligned;
    }

    public static long correctTimestamp(final long timestamp, final long reference, final int maxYears) {
        try {
            long corrected = timestamp;
            if (maxYears > 0) {
                final long years = maxYears;
                corrected = timestamp;
                // 31536000000 ms is 365 days, so maxYears 2 triggers correction only beyond 730
                // days of difference.
                if (Math.abs(timestamp - reference) > 31536000000L * years) {
                    corrected = alignToReferenceDay(timestamp, reference);
                }
            }
            return corrected;
        }
        catch (Throwable t) {
            return timestamp;
        }
    }
}
