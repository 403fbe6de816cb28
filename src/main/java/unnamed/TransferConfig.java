package unnamed;

/**
 * Switches and limits of the statistic log transfer: whether "sysdebug" events are sent, whether
 * the real-time channel is used, the upload delay range (seconds), the daily event cap and the
 * upload timeout (milliseconds). Zero or less keeps each built-in default.
 */
public class TransferConfig {
    public static boolean enabled;
    public static boolean debugEnabled;
    public static int interval;
    public static int maxSize = Integer.MAX_VALUE;
    public static int timeOut;
}
