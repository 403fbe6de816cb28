/*
 * Millisecond durations held as public static fields that are not final, so they can be
 * reassigned.
 */
package unnamed;

public final class TimeConstants {

    public static int SHORT_DELAY_MS = 100;
    public static int ONE_SECOND_MS = 1000;
    public static int ONE_MINUTE_MS = 60000;
    public static int TWO_MINUTES_MS = 120000;
}
