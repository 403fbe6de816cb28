/*
 * Holds four nanosecond timestamps: start, end, pause and resume.
 */
package unnamed;

public abstract class TimingSnapshot {
    public long startNanos;
    public long endNanos;
    public long pausedNanos;
    public long resumedNanos;
}
