/*
 * Abstract base holding public start and end times, both zero until assigned.
 */
package unnamed;

public abstract class TimeSpan {
    public long startTime;
    public long endTime;
}
