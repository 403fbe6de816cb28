/*
 * Holds process-wide mutable settings: two feature switches, a sync interval and cache expiry.
 */
package unnamed;

public final class AppConfig {
    public static boolean featureEnabled = true;
    public static boolean analyticsEnabled = true;
    // one day in milliseconds
    public static long syncIntervalMillis = 86_400_000L;
    public static long cacheExpireMillis = 86_400_000L;
}
