package unnamed;

import java.util.Calendar;
import java.util.Date;

public final class TimeZoneCorrector
{
    private static long getTimeOfDay(final long n) {
        return n - getStartOfDay(n);
    }

    private static long getStartOfDay(final long time) {
        final Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(time));
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance.getTimeInMillis();
    }

    // Puts the time of day of n onto the date of reference, moving one day when the result is 23 hours or more away
    private static long alignToReferenceDay(final long n, final long reference) {
        final long timeOfDay = getTimeOfDay(n);
        long aligned = getStartOfDay(reference) + timeOfDay;
        final long abs = Math.abs(aligned - reference);
        final Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(aligned));
        final int hour = instance.get(11);
        if (hour == 23 && abs >= 82800000L) {
            aligned -= 86400000L;
        }
        return hour == 0 && abs >= 82800000L ? aligned + 86400000L : aligned;
    }

    public static long correctTimestamp(final long n, final long n2, final int n3) {
        try {
            long c = n;
            if (n3 > 0) {
                final long n4 = n3;
                c = n;
                if (Math.abs(n - n2) > 31536000000L * n4) {
                    c = alignToReferenceDay(n, n2);
                }
            }
            return c;
        }
        catch (Throwable t) {
            return n;
        }
    }
}
