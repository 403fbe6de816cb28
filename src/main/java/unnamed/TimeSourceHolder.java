/*
 * Exposes one shared TimeSource, a SystemTimeSource created when the class loads. Nothing in this
 * class replaces it.
 */
package unnamed;

public final class TimeSourceHolder {

    private static TimeSource timeSource = new SystemTimeSource();

    public static TimeSource getTimeSource() {
        return timeSource;
    }
}
